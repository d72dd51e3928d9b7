/*
 * Shows settingMenuprivacyandterms for its settings route, forwarding the activity and controller.
 * The destination has no path arguments, and the back-stack entry handed in by SetUpNavigation is
 * ignored.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.settingMenuprivacyandterms

/**
 * Activity first, matching the call in SetUpNavigation.
 */
class PrivacyAndTermsRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController) {
    
    
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // No utils fields are set here, so settingMenuprivacyandterms sees whichever values were
        // last assigned to them.
        settingMenuprivacyandterms(mainActivity,navController)
    }
}
