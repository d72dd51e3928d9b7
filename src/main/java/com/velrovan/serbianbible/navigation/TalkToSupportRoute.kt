/*
 * Presents talktosupport for its route, giving it the activity and controller supplied at
 * construction; the scope and back-stack entry exist only to fit the call SetUpNavigation makes.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.talktosupport

/**
 * Parameter order is activity, then controller.
 */
class TalkToSupportRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController) {
    
    
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // Composes talktosupport with no utils assignments first, so shared utils state stays
        // unchanged on entry.
        talktosupport(mainActivity,navController)
    }
}
