/*
 * Lists the app's feature screens as tappable text rows under the popup verse image, and each row
 * navigates to its route. The entries are a fixed list of title resource and route pairs, shown in
 * list order.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.menuScreenHomePopupVerse
import com.velrovan.serbianbible.navigation.Screen

/** The menu: the popup image, then one entry per feature that has no other way in; an entry opens its screen. */
@Composable
fun menuscreen(navController: NavHostController, mainActivity: MainActivity) {
    // Display order follows this list. The images route needs two path arguments and gets the text
    // "null" for both.
    val entries = listOf(
        R.string.settings_menu_plans to Screen.readingplanshome.route,
        R.string.settings_menu_stories to Screen.bibleStoryHome.route,
        R.string.settings_menu_quotes to Screen.quotes.route,
        R.string.settings_menu_images to Screen.imageshow.route + "/null/null",
        R.string.settings_menu_videos to Screen.videocategory.route,
        R.string.settings_menu_prayers to Screen.miracelHome.route,
        R.string.settings_menu_churches to Screen.nearbyChurch.route,
        R.string.settings_menu_calendar to Screen.CalendarScreen.route,
        R.string.settings_menu_daily_verse to Screen.daily_verse.route,
        R.string.settings_menu_library to Screen.mylib.route,
        R.string.settings_menu_products to Screen.bibleProductHome.route,
        R.string.settings_menu_music to Screen.musicPlayer.route,
        R.string.settings_menu_reminders to Screen.alarmHome.route,
        R.string.settings_menu_versions to Screen.bibleList.route,
        R.string.settings_menu_settings to Screen.newSettingScreen.route,
        R.string.settings_menu_login to Screen.login.route,
        R.string.settings_menu_subscription to Screen.subscription.route,
    )
    Column {
        SettingsTopBar(stringResource(R.string.settings_menu), navController)
        LazyColumn {
            // The popup image is always the first item, above the entries.
            item { menuScreenHomePopupVerse(mainActivity) }
            // Each pair is destructured, and tapping anywhere on the full-width row navigates.
            // getNonScaledSp(18) gives the text size.
            items(entries) { (title, route) ->
                Text(stringResource(title), Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(16.dp), fontSize = getNonScaledSp(18))
                // A divider follows every entry, including the last.
                Divider()
            }
        }
    }
}
