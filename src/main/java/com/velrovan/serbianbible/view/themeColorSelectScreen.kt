/*
 * Lets the user choose a theme colour from a four-column grid of circles, one per hex string in
 * themeColors, with the stored choice outlined. Tapping a circle writes its hex to shared
 * preferences under utils.theme and updates the local chosen state, so the outline moves at once.
 * resetAll writes themeColors[0] back under the same key.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R

/** The theme colours to choose from; the first is the default. */
val themeColors = listOf("#5D4037", "#1565C0", "#2E7D32", "#C62828", "#6A1B9A", "#EF6C00", "#00838F", "#37474F")

/** A grid of colours; the one tapped is stored as utils.theme, which the screens' top bars take. */
fun themeColorSelectScreen(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    // chosen is seeded once from preferences when the screen enters composition, and the UI lambda
    // is then called with the caller's composer and changed values.
    val ui: @Composable () -> Unit = {
        val chosen = remember { mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.theme)) }
        Column {
            SettingsTopBar(stringResource(R.string.settings_theme), navController, ComposableSingletonsThemeColorSelectScreen.backArrowIcon)
            // Fixed(4) gives four columns at any width, so the eight colours fill two rows.
            LazyVerticalGrid(GridCells.Fixed(4), Modifier.padding(8.dp)) {
                // parseColor reads each #RRGGBB string. A border width of 0.dp leaves unchosen
                // circles without an outline, and the hex text itself serves as the accessibility
                // description.
                items(themeColors) { hex ->
                    Column(
                        Modifier.padding(8.dp).aspectRatio(1f).clip(CircleShape)
                            .background(Color(android.graphics.Color.parseColor(hex)))
                            .border(if (hex == chosen.value) 4.dp else 0.dp, Color.Black, CircleShape)
                            .semantics { contentDescription = hex }
                            .clickable { utils.sharedHelper.putString(mainActivity, utils.theme, hex); chosen.value = hex }
                    ) {}
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
