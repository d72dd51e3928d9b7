/*
 * Shows the calendar screen for its route: it records the route and the "CalendarScreen" tag with
 * utils, resets the calendar-notes-loaded flag to false, and then composes sample_calendar with
 * the activity and controller.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.sample_calendar
import com.velrovan.serbianbible.view.setCalendarNotesLoaded
import com.velrovan.serbianbible.view.utils

class CalendarRoute (
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.CalendarScreen.route)
        utils.setScreenBackCondition("CalendarScreen")
        // The flag is cleared before sample_calendar composes, and again on every recomposition of
        // this route, so it starts false each time the destination is drawn.
        setCalendarNotesLoaded(false)
        sample_calendar(mainActivity, navController)
    }
}
