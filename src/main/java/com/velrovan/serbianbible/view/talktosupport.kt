/*
 * Shows a support screen with two buttons. One hands a new email to a mail app through an
 * ACTION_SENDTO intent, and the other opens the FAQ address through openLink. Both addresses come
 * from Development, and the two buttons share one set of theme colours.
 */
package com.velrovan.serbianbible.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development

/** Talk to support: a mail to the support address, and the FAQ page. */
@Composable
fun talktosupport(mainActivity: MainActivity, navController: NavHostController) {
    // The colours are computed once per composition and shared by both buttons, so the two always
    // match the current theme.
    val colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor())
    Column {
        SettingsTopBar(stringResource(R.string.settings_support), navController)
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.settings_support_text))
            Button({
                // ACTION_SENDTO with a bare mailto: URI offers only mail apps. The recipient goes
                // into EXTRA_EMAIL as an array, as that extra expects, and the app's name becomes
                // the subject.
                mainActivity.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf(Development().getMailId()))
                        .putExtra(Intent.EXTRA_SUBJECT, mainActivity.getString(R.string.app_name))
                )
            }, Modifier.padding(top = 16.dp).fillMaxWidth(), colors = colors) { Text(stringResource(R.string.settings_write_mail), color = Color.White) }
            // The FAQ address is fetched from Development at each tap, not when the screen is
            // built.
            Button({ openLink(mainActivity, Development().getFAQUrl()) }, Modifier.padding(top = 8.dp).fillMaxWidth(), colors = colors) {
                Text(stringResource(R.string.settings_faq), color = Color.White)
            }
        }
    }
}
