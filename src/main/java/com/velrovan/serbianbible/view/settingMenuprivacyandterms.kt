/*
 * Builds the legal screens of the settings: a menu with two rows, each navigating to its own
 * route, and the two pages those routes show. Each page is a WebView that loads an address
 * supplied by Development. Privacypolicy and TermsandCondition differ only in their title and
 * address, and both render through LegalPage.
 */
package com.velrovan.serbianbible.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen

/** Legal: the privacy policy and the terms and conditions. */
@Composable
fun settingMenuprivacyandterms(mainActivity: MainActivity, navController: NavHostController) {
    Column {
        SettingsTopBar(stringResource(R.string.settings_legal), navController)
        // Each pair gives a row's title resource and the route that row navigates to, so the menu
        // and its routes stay side by side.
        listOf(R.string.settings_privacy to Screen.privacy.route, R.string.settings_terms to Screen.termsandCondition.route).forEach { (title, route) ->
            Text(stringResource(title), Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(16.dp))
            Divider()
        }
    }
}

@Composable
fun Privacypolicy(navController: NavHostController, mainActivity: MainActivity) =
    LegalPage(stringResource(R.string.settings_privacy), Development().getBiblePrivacyPolicy(), navController)

@Composable
fun TermsandCondition(navController: NavHostController, mainActivity: MainActivity) =
    LegalPage(stringResource(R.string.settings_terms), Development().getBibleTermsCondition(), navController)

/** A server page in a WebView under the top bar. */
@Composable
private fun LegalPage(title: String, address: String, navController: NavHostController) {
    Column {
        SettingsTopBar(title, navController)
        // The factory lambda runs when the view is created, so loadUrl is called at that point and
        // not on every recomposition. Setting a WebViewClient keeps link navigation inside this
        // WebView instead of handing it to another app.
        AndroidView({ WebView(it).apply { webViewClient = WebViewClient(); loadUrl(address) } }, Modifier.fillMaxSize())
    }
}
