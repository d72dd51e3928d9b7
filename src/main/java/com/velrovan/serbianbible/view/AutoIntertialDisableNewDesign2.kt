/*
 * A function-typed object: each invoke passes the activity, the loadinDialogAds state and the
 * coroutine scope unchanged to AutoIntertialDisableState.
 */
package com.velrovan.serbianbible.view

import androidx.compose.runtime.MutableState
import com.velrovan.serbianbible.MainActivity
import kotlinx.coroutines.CoroutineScope

class AutoIntertialDisableNewDesign2 (
    private val mainActivity: MainActivity,
    private val loadinDialogAds: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
):() -> Unit{
    override fun invoke() { AutoIntertialDisableState(mainActivity,loadinDialogAds,coroutineScope) }
}
