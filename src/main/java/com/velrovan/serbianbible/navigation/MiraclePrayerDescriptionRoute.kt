/*
 * Shows the detail view for one miracle prayer, picked by the "index" string argument of the
 * back-stack entry, after recording the description route and back tag with utils.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.MiraclePrayersDetailed
import com.velrovan.serbianbible.view.utils

class MiraclePrayerDescriptionRoute (
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        utils.setReadingplanScreenHandler(Screen.description.route)
        utils.setScreenBackCondition("miracleprayerdescription")
        // With ?. here, a missing bundle or a missing "index" key both yield null instead of
        // throwing; toString then passes the text "null" on.
        val index = backStackEntry.arguments?.getString("index")
        MiraclePrayersDetailed(mainActivity, navController, index.toString())
    }
}
