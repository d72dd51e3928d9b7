/*
 * Implements () -> Unit so it can be passed as a plain callback; each call forwards its stored
 * activity, dialog state and scope to AutoIntertialDisableState.
 */
package com.velrovan.serbianbible.view

import androidx.compose.runtime.MutableState
import com.velrovan.serbianbible.MainActivity
import kotlinx.coroutines.CoroutineScope

class AutoIntertialDisableNewDesign1(
    private val mainActivity: MainActivity,
    private val loadinDialogAds: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() { AutoIntertialDisableState(mainActivity, loadinDialogAds, coroutineScope) }
}
