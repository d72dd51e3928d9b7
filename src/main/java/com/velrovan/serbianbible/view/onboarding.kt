/*
 * Steps through the onboarding texts from a string array, one page per button press. The page
 * index lives in remembered state. last is recomputed on every recomposition, so the button label
 * turns to Start on the final page. Start records onboard_seen and navigates to startRoute,
 * removing the onboarding route from the back stack.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.navigation.Screen

/** The intro pages, one at a time; Start on the last one stores that they were seen and opens the start screen (startRoute). */
@Composable
fun onboarding(navController: NavHostController, mainActivity: MainActivity) {
    val pages = stringArrayResource(R.array.settings_onboarding)
    val page = remember { mutableIntStateOf(0) }
    // The array must have at least one entry. With a single entry, the first page is already the
    // last and the first press finishes.
    val last = page.intValue == pages.lastIndex
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(pages[page.intValue], fontSize = getNonScaledSp(22), textAlign = TextAlign.Center)
        Button(
            onClick = {
                if (!last) page.intValue++ else {
                    // The seen flag is written before navigating away.
                    utils.sharedHelper.putBoolean(mainActivity, utils.onboard_seen, true)
                    // inclusive = true pops the onboarding route itself, so Back from the start
                    // screen does not return here.
                    navController.navigate(startRoute()) { popUpTo(Screen.onboard.route) { inclusive = true } }
                }
            },
            Modifier.padding(top = 32.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor())
        ) { Text(stringResource(if (last) R.string.settings_start else R.string.settings_next), color = Color.White) }
    }
}
