/*
 * Builds the donation settings screen as one column: a settings top bar whose back arrow is handed
 * the NavHostController, then a padded body with a header row, the donation text and a full-width
 * button tinted with mediaThemeColor(). The MainActivity is used only when the button is pressed,
 * where it goes to openLink together with the address from Development().
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development

/** Donation: what a gift supports, and a Donate button that opens the donation address. */
@Composable
fun fundDonation(mainActivity: MainActivity, navController: NavHostController) {
    Column {
        SettingsTopBar(stringResource(R.string.donation), navController, ComposableSingletonsFundonation.backArrowIcon)
        Column(Modifier.padding(16.dp)) {
            Row(content = ComposableSingletonsFundonation.aboutBibleText)
            Text(stringResource(R.string.settings_donation_text), Modifier.padding(vertical = 16.dp))
            // The address is read from a new Development instance at each tap, not once when the
            // screen is composed.
            Button(
                { openLink(mainActivity, Development().getDontationUrl()) }, Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor()),
                content = ComposableSingletonsFundonation.donateText
            )
        }
    }
}
