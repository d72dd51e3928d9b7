/*
 * Sets launchSingleTop, so navigating to the destination already on top adds no duplicate copy.
 */
package com.velrovan.serbianbible.view.bibleProduct

import androidx.navigation.NavOptionsBuilder

object NavigateSingleTop : (NavOptionsBuilder) -> Unit {
    override fun invoke(opt: NavOptionsBuilder) {
        opt.launchSingleTop = true
    }

}
