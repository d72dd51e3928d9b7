/*
 * Shared pieces of the settings screens. SettingsTopBar draws a themed bar whose navigation button
 * always pops the back stack, whatever icon is drawn. openLink hands an address to whatever app
 * handles ACTION_VIEW. storePage builds the app's store address from its package name, so the two
 * together open the app's store page.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.R

/** The settings screens' top bar: the back arrow (the screen's own icon where it has one), the title, then actions. */
@Composable
fun SettingsTopBar(
    title: String,
    navController: NavHostController,
    icon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, null, tint = Color.White) },
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Read here, in the composable scope, because the semantics block below is not composable and
    // can only capture the finished string.
    val back = stringResource(R.string.settings_back)
    // The icon parameter only changes the drawing; the tap always goes back one screen.
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = { IconButton({ navController.popBackStack() }, Modifier.semantics { contentDescription = back }) { icon() } },
        actions = actions,
        backgroundColor = mediaThemeColor()
    )
}

/** Opens an address (web page, store page) in another app. */
fun openLink(context: Context, address: String) =
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** The app's page in the store. */
fun storePage(context: Context) = "market://details?id=" + context.packageName
