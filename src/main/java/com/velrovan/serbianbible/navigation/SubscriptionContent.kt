/*
 * Serves as the content function for the subscription destination. Unlike the other content
 * classes here, it holds only the activity, so subscription gets no NavHostController.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.subscription.subscription
import com.velrovan.serbianbible.view.utils

class  SubscriptionContent(private val MainActivity: MainActivity) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        // Records the subscription route and label in utils before the screen is rendered.
        utils.setReadingplanScreenHandler(Screen.subscription.route)
        utils.setScreenBackCondition("subscription")
        subscription(MainActivity, composer, 8)
    }
}
