/*
 * Options for navigate(), passed as the NavOptionsBuilder lambda. launchSingleTop reuses a
 * matching destination already on top of the back stack.
 */
package com.velrovan.serbianbible.view.home

import androidx.navigation.NavOptionsBuilder

/** Opens verse compare once: a second tap does not stack another copy. */
internal object VersecompareNavigation : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.launchSingleTop = true
    }
}
