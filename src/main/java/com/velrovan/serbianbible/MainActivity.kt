/*
 * Hosts the app's Compose UI. onCreate stores the activity in utils.activity, saves the popup
 * image app id if none is stored yet, creates a fresh TimerViewModel, and then sets the content to
 * the navigation graph. When the app is launched from a reminder, the intent carries a route. On a
 * fresh start, that route replaces the splash screen on the back stack.
 */
package com.velrovan.serbianbible

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.navigation.SetUpNavigation
import com.velrovan.serbianbible.navigation.TimerViewModel
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.readingplan_reminder.ReminderScheduler
import com.velrovan.serbianbible.view.utils

class MainActivity : ComponentActivity() {
    /** Ads: 1 or 3 shows an interstitial before some screens open; off here. */
    var adsOnOff = "0"

    /** The interstitial ad, when one is loaded: the plain stand-in, never an ad SDK. */
    var interstitialAd: InterstitialAd? = null

    class InterstitialAd {
        fun show(activity: Activity) {
            // Shows a dialog with one button. The null listener means the button only dismisses
            // it.
            AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton(android.R.string.ok, null).show()
        }
    }

    /** Opens the route's screen. */
    fun callScreen(controller: NavHostController?, route: String) {
        // A null controller makes this a no-op.
        controller?.navigate(route)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils.activity = this
        // The app's popup-image id: the popups fetch their images by it (PopupImageController.kt).
        if (utils.sharedHelper.getString(this, utils.POPUP_IMAGE_APPID).isNullOrEmpty())
            // Written only when nothing is stored, so a value saved earlier survives later
            // launches unchanged.
            utils.sharedHelper.putString(this, utils.POPUP_IMAGE_APPID, getString(R.string.popup_image_appid))
        timerViewModel = TimerViewModel()
        setContent {
            val navController = rememberNavController()
            SetUpNavigation(navController, this)
            // A reminder notification names the screen to open in place of the splash.
            val openScreen = intent.getStringExtra(ReminderScheduler.OPEN_SCREEN)
            // The savedInstanceState check limits this to a fresh launch, so recreating the
            // activity, for example on rotation, does not navigate again. LaunchedEffect(Unit)
            // runs the navigation once when it enters the composition.
            if (savedInstanceState == null && openScreen != null) LaunchedEffect(Unit) {
                // popUpTo the splash with inclusive removes the splash itself, so pressing back
                // from the opened screen does not return to it.
                navController.navigate(openScreen) { popUpTo(Screen.splash.route) { inclusive = true } }
            }
        }
    }

    /** Logout: clears the stored account. */
    fun LogouScreenChanges() = com.velrovan.serbianbible.view.home.LogouScreenChanges(this)
}
