/*
 * Collects a feedback message and posts it to the feedback API along with the calling screen's
 * name and a device identifier. The request runs in a coroutine from rememberCoroutineScope, so it
 * is cancelled if the screen leaves composition. Success replaces the form with the sent message
 * for as long as the screen stays composed. A failed request shows a toast and keeps the typed
 * text, so the user can send again.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.settings.SettingsApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import kotlinx.coroutines.launch

/** The feedback form: the message goes to the server with the screen it came from; an empty one is refused. */
@Composable
fun feedback(navController: NavHostController, mainActivity: MainActivity, screenName: String) {
    // The message is held in remembered state rather than saveable state, so it lives only as long
    // as this composition.
    val message = remember { mutableStateOf("") }
    val sent = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column {
        SettingsTopBar(stringResource(R.string.settings_feedback), navController)
        Column(Modifier.padding(16.dp)) {
            if (sent.value) Text(stringResource(R.string.settings_feedback_sent))
            else {
                OutlinedTextField(message.value, { message.value = it }, Modifier.fillMaxWidth().height(200.dp), label = { Text(stringResource(R.string.settings_feedback_hint)) })
                Button({
                    // A blank message, including one made only of spaces, is refused with a toast,
                    // and no request is made.
                    if (message.value.isBlank()) utils.ToastMessage(mainActivity, mainActivity.getString(R.string.settings_feedback_empty))
                    else scope.launch {
                        try {
                            // The text is trimmed before sending, so "  hi \n" is sent as "hi". An
                            // exception from building the client or from the call itself lands in
                            // the catch below.
                            ApiClient.create<SettingsApi>(Development().getFeedbackUrl()).feedback(screenName, message.value.trim(), utils.GetDevice_UDID(mainActivity))
                            // sent is set only after the call returns without throwing, so the
                            // form stays visible on any failure.
                            sent.value = true
                        } catch (e: Exception) {
                            // The toast reads its text from resources at the moment of failure,
                            // and the form keeps the user's input.
                            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.settings_feedback_failed))
                        }
                    }
                }, Modifier.padding(top = 16.dp).fillMaxWidth(), colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor())) {
                    Text(stringResource(R.string.settings_send), color = Color.White)
                }
            }
        }
    }
}
