/*
 * Shows a five-star picker and a Rate button whose target depends on the score. stars starts at 0,
 * which keeps Rate disabled until a star is tapped. Tapping star n sets the score to n and tints
 * stars 1 through n. A score of 4 or 5 opens the store page, and 1 to 3 navigates to feedback with
 * this screen's route appended. The UI lambda runs directly with the caller's composer and change
 * flags.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.navigation.Screen

/** Rate us: pick the stars; Rate opens the store page for 4 or 5, the feedback form for fewer. */
fun rateusscreen(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val stars = remember { mutableIntStateOf(0) }
        Column {
            SettingsTopBar(stringResource(R.string.settings_rate_us), navController)
            Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.settings_rate_prompt), fontSize = getNonScaledSp(utils.rateus_content))
                Row(horizontalArrangement = Arrangement.Center) {
                    // Each button sets the score outright rather than adding to it, so tapping 2
                    // after 4 lowers the score to 2.
                    for (n in 1..5) IconButton({ stars.intValue = n }) {
                        // Each star's description uses the plural resource with its own count, so
                        // star 3 uses the form for 3.
                        Icon(Icons.Filled.Star, pluralStringResource(R.plurals.settings_stars, n, n), tint = if (n <= stars.intValue) Color(0xFFFFB300) else Color.LightGray)
                    }
                }
                // With 3 stars, the button navigates to the feedback route followed by "/" and the
                // rateusscreen route. With 4 or 5 it opens storePage in a link instead.
                Button(
                    { if (stars.intValue >= 4) openLink(mainActivity, storePage(mainActivity)) else navController.navigate(Screen.feedback.route + "/" + Screen.rateusscreen.route) },
                    enabled = stars.intValue > 0,
                    colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor())
                ) { Text(stringResource(R.string.settings_rate), color = Color.White) }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
