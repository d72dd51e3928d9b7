/*
 * Shows the About page under the settings top bar: the app name at size 24, then the about text
 * below it at utils.default_fontSize, both sized through getNonScaledSp.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp

/** About us: the app's name and what it offers. */
@Composable
fun AboutUs(navController: NavHostController, mainActivity: MainActivity) {
    Column {
        SettingsTopBar(stringResource(R.string.settings_about_us), navController)
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.app_name), fontSize = getNonScaledSp(24))
            // The body follows the reader's chosen font size, because AnimationScreen copies any
            // stored size above zero into utils.default_fontSize.
            Text(stringResource(R.string.settings_about_text), Modifier.padding(top = 12.dp), fontSize = getNonScaledSp(utils.default_fontSize))
        }
    }
}
