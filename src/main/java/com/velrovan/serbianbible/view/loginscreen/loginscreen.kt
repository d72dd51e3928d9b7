/*
 * Lets the user log in, register or set a new password with an email and password. Login first
 * asks whether the account is deleted, and only on the answer "1" does it send the login. That
 * login carries the device id and isLogin, so the user's synced data replaces this device's.
 * Progress uses the shared loadinDialog flag plus a local reset flag, and errors appear as one
 * message line under the buttons.
 */
package com.velrovan.serbianbible.view.loginscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.home.loadinDialog
import com.velrovan.serbianbible.view.subscription.loginType
import com.velrovan.serbianbible.view.utils

/** The account screen: log in, register, or set a new password, with email and password. */
@Composable
fun loginscreen(mainActivity: MainActivity, navController: NavHostController) {
    // Remembered so that recompositions reuse one LoginApis.
    val loginApis = remember { LoginApis() }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf(false) }
    val passwordresetLoader = remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    // Resolved here because stringResource works only during composition, and the network
    // callbacks run outside it.
    val deleted = stringResource(R.string.account_deleted)
    val noServer = stringResource(R.string.account_no_server)

    fun login() {
        // Clears the last error before each attempt.
        message = ""
        loadinDialog.value = true
        loginApis.CheckAccountIsDeletedApi(email, CheckAccountIsAlreadyTryToDeleteCallback({ result ->
            if (result == "1") {
                // loginType is state shared with another package; it is set before the call, as
                // register also does.
                loginType = "1"
                // Social id, name, image and token are empty for an email login. A result other
                // than "1" shows the server's error text.
                loginApis.UserLoginApi(
                    mainActivity, loginType, "", utils.GetDevice_UDID(mainActivity), email, password, "", "", "",
                    { loadinDialog.value = it }, navController, { response, _ -> if (response.result != "1") message = response.error },
                    isLogin = true
                )
            } else {
                loadinDialog.value = false
                message = deleted
            }
        }, {
            // The second handler clears the spinner and shows the no-server text.
            loadinDialog.value = false
            message = noServer
        }))
    }

    Column {
        TopAppBar(
            title = { Text(stringResource(R.string.account_login)) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.Default.ArrowBack, stringResource(R.string.account_back))
                }
            }
        )
        Column(Modifier.padding(16.dp)) {
            OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_email)) })
            // In new password mode this same field holds the new password.
            OutlinedTextField(
                password, { password = it }, Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation(),
                label = { Text(stringResource(if (newPassword) R.string.account_new_password else R.string.account_password)) }
            )
            // Spins while either a login or register, or a password reset, is running.
            if (loadinDialog.value || passwordresetLoader.value) CircularProgressIndicator(Modifier.padding(8.dp))
            if (newPassword) {
                // Sends the typed email and password; the lambda handed to the callback returns
                // the screen to login mode.
                Button(onClick = {
                    passwordresetLoader.value = true
                    loginApis.SetNewPasswordApi(email, password, SetNewPasswordApiCallback(mainActivity, passwordresetLoader) { newPassword = false })
                }) { Text(stringResource(R.string.account_save_password)) }
            } else {
                Button(onClick = { login() }) { Text(stringResource(R.string.account_login)) }
                // Registers with the typed email and password and the device id. The callback also
                // receives loginApis, the credentials and the loader setter.
                Button(onClick = {
                    message = ""
                    loadinDialog.value = true
                    loginType = "1"
                    loginApis.RegisterApi(email, password, utils.GetDevice_UDID(mainActivity),
                        RegisterApiCallback(mainActivity, loginApis, email, password, { loadinDialog.value = it }, navController, null))
                }) { Text(stringResource(R.string.account_register)) }
                TextButton(onClick = { newPassword = true }) { Text(stringResource(R.string.account_new_password)) }
            }
            // Shown only when an attempt left an error.
            if (message.isNotEmpty()) Text(message)
        }
    }
}
