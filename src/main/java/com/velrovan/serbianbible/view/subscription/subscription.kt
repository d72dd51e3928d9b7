/*
 * Shows the subscription screen and keeps the shared state of a purchase query. Pressing Subscribe
 * sets subscriptionLoading, and a LaunchedEffect keyed on that flag then calls getSubscrption with
 * the chosen plan's text. getSubscrption copies PurchaseStandIn.purchased into
 * subscriptionPurchased and clears the loading flag. Both states live at module level, so the last
 * answer is still there after the screen leaves and is shown again once the screen has asked.
 */
package com.velrovan.serbianbible.view.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.home.buttonClick

/** The purchase stand-in (no billing SDK): it answers "not purchased"; only a test's own call may change that. */
object PurchaseStandIn {
    /**
     * Only getSubscrption reads this, and nothing in this file sets it to true.
     */
    var purchased = false
}

/** The account's login type: "1" email and password. */
var loginType = "1"

/** True while the purchase is asked for. */
val subscriptionLoading = mutableStateOf(false)

/** The purchase state, as the store last answered. */
val subscriptionPurchased = mutableStateOf(false)

/** Asks the store for the purchase of plan ("Stop": only for the purchases already made). */
fun getSubscrption(mainActivity: MainActivity, plan: String) {
    // The result is written before loading is cleared, so when the spinner disappears the purchase
    // text already shows the new answer.
    subscriptionPurchased.value = PurchaseStandIn.purchased
    subscriptionLoading.value = false
}

@Composable
fun SharedTextComponent(text: String, color: Color) {
    // Subscription text is drawn with the app's regular font resource instead of the theme
    // default.
    Text(text, color = color, fontFamily = FontFamily(Font(R.font.regular)))
}

/** The subscription screen: the plans and Subscribe. */
fun subscription(mainActivity: MainActivity, composer: Composer, changed: Int = 0) {
    // The UI is a composable lambda. At the end it is called with the caller's composer and
    // changed values through a cast to (Composer, Int) -> Unit.
    val ui: @Composable () -> Unit = {
        val plans = listOf(R.string.subscription_monthly, R.string.subscription_yearly)
        var plan by remember { mutableStateOf(plans[0]) }
        var asked by remember { mutableStateOf(false) }
        LaunchedEffect(subscriptionLoading.value) {
            if (subscriptionLoading.value) {
                getSubscrption(mainActivity, mainActivity.getString(plan))
                // asked stays false until the first query, so no purchase text shows before
                // Subscribe is pressed. Because it is remembered state, it returns to false when
                // the screen leaves composition.
                asked = true
            }
        }
        Column {
            TopAppBar(
                title = { Text(stringResource(R.string.subscription_title)) },
                navigationIcon = {
                    IconButton(onClick = { mainActivity.onBackPressedDispatcher.onBackPressed() }) {
                        Icon(Icons.Default.ArrowBack, stringResource(R.string.account_back))
                    }
                }
            )
            Column(Modifier.padding(16.dp)) {
                plans.forEach {
                    // The row and the radio button both set plan, so either can be tapped. plan
                    // holds a string resource id, and its resolved text is what gets passed to
                    // getSubscrption.
                    Row(Modifier.selectable(plan == it) { plan = it }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(plan == it, { plan = it })
                        Text(stringResource(it))
                    }
                }
                // Pressing again while loading writes true over true. The state's value does not
                // change, so the effect is not restarted.
                Button(onClick = {
                    buttonClick = "Sub Purchases"
                    subscriptionLoading.value = true
                }) { SharedTextComponent(stringResource(R.string.subscription_subscribe), Color.White) }
                // The spinner and the result text both read module-level state, so they follow
                // whatever getSubscrption last wrote.
                if (subscriptionLoading.value) CircularProgressIndicator(Modifier.padding(8.dp))
                if (asked) Text(stringResource(if (subscriptionPurchased.value) R.string.subscription_purchased else R.string.subscription_not_purchased))
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
