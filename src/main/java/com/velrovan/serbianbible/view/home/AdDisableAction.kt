/*
 * A reusable no-argument callback that passes the activity, the loading-dialog flag and the
 * coroutine scope to AutoIntertialDisableState each time it is invoked.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.runtime.MutableState

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AutoIntertialDisableState

import kotlinx.coroutines.CoroutineScope

internal class AdDisableAction(
    private val mainActivity: MainActivity,
    private val loadinDialogAds: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        AutoIntertialDisableState(mainActivity, loadinDialogAds, scope)
    }
}
