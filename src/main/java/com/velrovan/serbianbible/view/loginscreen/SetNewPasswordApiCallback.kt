/*
 * Handles the reply to a set-new-password request by clearing the loader state that the password
 * screen observes. Only a result of "1" also shows the server's message and calls onDismiss. Every
 * other result, HTTP error or thrown exception leaves the screen open and only hides the loader,
 * the last two through onFailure.
 */
package com.velrovan.serbianbible.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SetNewPasswordApiCallback(
    private val mainActivity: MainActivity,
    private val passwordresetLoader: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : Callback<passwordset> {
    override fun onResponse(call: Call<passwordset>, response: Response<passwordset>) {
        if (!response.isSuccessful) return onFailure(call, HttpException(response))

        try {
            response.body()?.let {
                // On "1" the error field is used as the toast text, and the loader is hidden
                // before the screen is dismissed.
                if (it.result == "1") {
                    utils.ToastMessage(mainActivity, it.error)
                    passwordresetLoader.value = false
                    onDismiss()
                } else {
                    // Other results hide the loader with no message and no dismissal.
                    passwordresetLoader.value = false
                }
            }
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            onFailure(call, e)
        } catch (e: SocketException) {
            e.printStackTrace()
            onFailure(call, e)
        } catch (ex: Exception) {
            ex.printStackTrace()
            onFailure(call, ex)
        }
    }

    override fun onFailure(call: Call<passwordset>, t: Throwable) {
        try {
            passwordresetLoader.value = false
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
