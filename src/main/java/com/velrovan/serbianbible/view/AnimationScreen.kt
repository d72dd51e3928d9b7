/*
 * Runs the splash. It draws the app name on the theme colour, then a single launched effect seeds
 * the stored theme and font size, waits, loads the app theme and replaces the splash with the next
 * route.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.navigation.Screen
import kotlinx.coroutines.delay

/** The reading screen's route with no verse chosen. */
val homeRoute get() = Screen.home.route + "/null /null /null /null"

/** Where the splash (after the first run) and the onboarding's last page lead: theme 6's own home, else the reading screen. */
fun startRoute() = if (utils.APPTHEME == 6) Screen.themesixhomeScreen.route else homeRoute

/** Splash: the app's name, then onboarding on the first run, else the reading screen (theme 6: its own home). */
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    Box(Modifier.fillMaxSize().background(mediaThemeColor()), Alignment.Center) {
        Text(stringResource(R.string.app_name), color = Color.White, fontSize = getNonScaledSp(32))
    }
    LaunchedEffect(Unit) {
        val stored = utils.sharedHelper
        // A missing or empty theme is stored as the first entry of themeColors.
        if (stored.getString(mainActivity, utils.theme).isNullOrEmpty()) stored.putString(mainActivity, utils.theme, themeColors[0])
        // Only a stored size above zero replaces utils.default_fontSize.
        stored.getInt(mainActivity, utils.font_size).let { if (it > 0) utils.default_fontSize = it }
        delay(1500)
        // A stored value of 0 or below falls back to theme 1. This must happen before startRoute
        // runs, because startRoute reads utils.APPTHEME.
        utils.APPTHEME = stored.getInt(mainActivity, utils.app_theme).takeIf { it > 0 } ?: 1
        val next = if (!stored.getBoolean(mainActivity, utils.onboard_seen)) Screen.onboard.route else startRoute()
        // popUpTo with inclusive removes the splash, so Back from the next screen does not return
        // to it.
        navController.navigate(next) { popUpTo(Screen.splash.route) { inclusive = true } }
    }
}
