/*
 * Draws the settings list and builds the switch used by its toggle entries. The entries come from
 * the shared settingFeatureList, which loadSettingMenu fills on the first visit and later visits
 * reuse; the loading state tracks that fill. Night Mode is mirrored in isDark, so the screen
 * background follows the switch at once. In settingSwitch, any entry whose id is not 5, including
 * a null item, is treated as Daily Verse.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.BibleApplication
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development

/** The settings list (loadSettingMenu's entries); Night Mode and Daily Verse are stored switches, "more apps" opens the developer's page (getDevloperUrl). */
@Composable
fun newSettingScreen(mainActivity: MainActivity, navController: NavHostController) {
    val loading = remember { mutableStateOf(true) }
    // Only the first visit fetches the menu. Later visits find the list already filled and only
    // clear the loading flag.
    LaunchedEffect(Unit) { if (settingFeatureList.isEmpty()) mainActivity.loadSettingMenu(loading) else loading.value = false }
    val stored = utils.sharedHelper
    val isDark = remember { mutableStateOf(stored.getBoolean(mainActivity, utils.dark)) }
    val themeColor = mediaThemeColor()
    // A missing or empty stored value counts as OPEN, so the highlight shows until menuHighLighter
    // writes CLOSE.
    val highlighter = stored.getString(mainActivity, utils.app_activity_highlighter).let { if (it.isNullOrEmpty()) "OPEN" else it }
    // The switch is built once per composition and passed to every row, so all toggle rows share
    // the same isDark state.
    val switchObject = settingSwitch(mainActivity, themeColor, isDark)
    // The background is chosen from isDark, so flipping Night Mode recolours this screen without
    // leaving it.
    Column(Modifier.fillMaxSize().background(if (isDark.value) Color(0xFF121212) else Color(0xFFF0F0F0))) {
        SettingsTopBar(stringResource(R.string.settings_title), navController)
        val list = settingFeatureList
        LazyColumn {
            // SettingMenuItemContent returns each row's lazy-item content, which is then called
            // here with the item scope and the index.
            items(list.size, contentType = SettingMenuItemContentType(SettingMenuNoKey, list)) { i ->
                SettingMenuItemContent(
                    list, highlighter, isDark.value, themeColor, switchObject,
                    onClickMenuView = { LaunchedEffect(Unit) { navController.navigate(list[i].destination!!) } },
                    moreAppsNavigation = { openLink(mainActivity, Development().getDevloperUrl()) },
                    menuHighLighter = { stored.putString(mainActivity, utils.app_activity_highlighter, "CLOSE") }
                )(this, i)
            }
        }
    }
}

/**
 * The stored switch of a toggle entry, shared by the settings screen and the reading screen's settings popup: Night Mode
 * (id 5, `dark`, also put into isDark) or Daily Verse (`daily_verse`, which schedules or cancels its daily notification).
 */
fun settingSwitch(mainActivity: MainActivity, themeColor: Color, isDark: MutableState<Boolean>): @Composable (SettingMenuHandler?) -> Unit = { item ->
    val key = if (item?.id == 5) utils.dark else utils.daily_verse
    val on = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, key)) }
    Switch(
        on.value,
        { on.value = it; utils.sharedHelper.putBoolean(mainActivity, key, it)
            // The new value is stored before either branch runs. Night Mode only updates isDark,
            // while Daily Verse then calls scheduleDailyVerse.
            if (key == utils.dark) isDark.value = it else (mainActivity.application as BibleApplication).reminderScheduler.scheduleDailyVerse() },
        Modifier.semantics { contentDescription = item?.title ?: "" },
        colors = SwitchDefaults.colors(checkedThumbColor = themeColor)
    )
}
