/*
 * Fills the activity's settingFeatureList with a fixed set of settings rows in display order, then
 * clears the loading flag passed in. Each SettingMenuHandler gives the id that the row renderer
 * switches on (id 17 gets the animated highlight), either a drawable or a vector icon, a corner
 * shape and padding, and either a navigation route or a toggle flag. Most titles are literals, but
 * App Activity and donation are read from string resources through the activity.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen

/**
 * settingMenuLoader turns false only after all rows are added, so anything watching it sees the
 * full list when loading ends.
 */
fun MainActivity.loadSettingMenu(settingMenuLoader: MutableState<Boolean>){
    // The shapes group the rows into two visual cards. Theme opens the first with 15dp top corners
    // and Reset closes it with 15dp bottom corners and bottom padding. Feedback opens the second
    // with top corners and top padding, and Legal closes it. Rows in between use square corners,
    // so reordering rows means moving these shapes and paddings too. Night Mode and Daily Verse
    // set isToggleAvilable and give no destination, and the renderer passes isEnabled as its
    // negation. Feedback's route appends the settings screen route after a slash.
    settingFeatureList.addAll(
        listOf(
            SettingMenuHandler(id = 3,
                icon = null,
                image = R.drawable.n_themecolor,
                shape = RoundedCornerShape(15.dp,15.dp,0.dp,0.dp),
                title = "Theme",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.themeColorSelectScreen.route),
            SettingMenuHandler(id = 4,
                icon = null,
                shape = RoundedCornerShape(0.dp,0.dp,0.dp,0.dp),
                image = R.drawable.n_fontsetting,
                title = "Font Settings",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.fontDecorationScreen.route),
            SettingMenuHandler(id = 5,
                icon = null,
                shape = RoundedCornerShape(0.dp,0.dp,0.dp,0.dp),
                image = R.drawable.n_nightmode,
                title = "Night Mode",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                isToggleAvilable = true),
            SettingMenuHandler(id = 6,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.n_dailyverse_setting,
                title = "Daily Verse",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                isToggleAvilable = true),
            SettingMenuHandler(id = 7,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.n_notification,
                title = "Notification",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.notificationScreen.route),
            SettingMenuHandler(id = 17,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.app_activity_logo,
                title = resources.getString(R.string.App_Activity),
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination =  Screen.AppActivity.route,
            ),
            SettingMenuHandler(id = 16,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.donationmenu,
                title = resources.getString(R.string.donation),
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination =  Screen.Donation.route,
            ),
            SettingMenuHandler(id = 8,
                icon = null,
                shape = RoundedCornerShape(0.dp,0.dp,15.dp,15.dp),
                image = R.drawable.n_reset,
                title = "Reset",
                padding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                destination = Screen.resetScreen.route),
            SettingMenuHandler(id = 9,
                icon = null,
                shape = RoundedCornerShape(15.dp,15.dp,0.dp,0.dp),
                image = R.drawable.n_feedback,
                title = "Feedback",
                padding = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp),
                destination = Screen.feedback.route +"/"+ Screen.newSettingScreen.route),
            SettingMenuHandler(id = 10,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.n_rateus,
                title = "Rate Us",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.rateusscreen.route),
            SettingMenuHandler(id = 11,
                shape = RoundedCornerShape(0.dp),
                icon = Icons.Outlined.Info,
                image = null,
                title = "About Us",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.AboutUs.route),
            SettingMenuHandler(id = 12,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.n_talktosupport,
                title = "Talk to Support",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.talktosupport.route),
            SettingMenuHandler(id = 15,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.faq_setting_menu,
                title = "FAQ",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = Screen.talktosupport.route),
            SettingMenuHandler(id = 16,
                icon = null,
                shape = RoundedCornerShape(0.dp),
                image = R.drawable.n_more_app_icon,
                title = "more apps",
                padding = PaddingValues(start = 10.dp, end = 10.dp),
                destination = null),
            SettingMenuHandler(id = 13,
                icon = null,
                shape = RoundedCornerShape(0.dp,0.dp,15.dp,15.dp),
                image = R.drawable.legal_setting,
                title = "Legal",
                padding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                destination = Screen.settingMenuprivacyandterms.route),
        )
    )
    // Setting the flag last means that no reader sees the loading state end while the list is
    // still empty.
    settingMenuLoader.value = false
}
