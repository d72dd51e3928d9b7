/*
 * A no-argument callback object that prints a log line, then hands the activity, dialog state and
 * scope it was built with to AutoIntertialDisableState.
 */
package com.velrovan.serbianbible.view

import androidx.compose.runtime.MutableState
import com.velrovan.serbianbible.MainActivity
import kotlinx.coroutines.CoroutineScope

class AutoIntertialDisableLoadedNewDesign1 (
    private val mainActivity: MainActivity,
    private val loadinDialogAds: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
):() -> Unit{
    override fun invoke() {
        println("onSuccess Loaded Else Call")
        AutoIntertialDisableState(mainActivity,loadinDialogAds,coroutineScope)
    }
}
