/*
 * Handles the reply to an account registration request. On success it saves the new user's profile
 * to shared preferences, starts fetching that user's data, and at once logs in with the same email
 * and password through LoginApis. Every outcome handled here reports false to
 * accountCreatedSuccess. The login request receives that same callback, so any later result comes
 * from it. HTTP errors and thrown exceptions also end in accountCreatedSuccess(false).
 */
package com.velrovan.serbianbible.view.loginscreen

import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.serbianbible.MainActivity
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.view.home.storedatas
import com.velrovan.serbianbible.view.subscription.getSubscrption
import com.velrovan.serbianbible.view.subscription.loginType
import com.velrovan.serbianbible.view.utils
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class RegisterApiCallback(
    private val mainActivity: MainActivity,
    private val loginApis: LoginApis,
    private val email: String,
    private val password: String,
    private val accountCreatedSuccess: (Boolean) -> Unit,
    private val navController: NavHostController,
    private val donationBackPress: ((Boolean) -> Unit)?
) : Callback<registerEnitity> {

    override fun onResponse(call: Call<registerEnitity>, response: Response<registerEnitity>) {
        try {
            // A non-2xx status becomes an HttpException and goes to onFailure, which toasts its
            // message.
            if (!response.isSuccessful) return onFailure(call, HttpException(response))

            response.body()?.let {
                if (it.result == "1") {
                    // A result of "1" with an empty data list skips storage and login but still
                    // reaches the false report below.
                    if (it.data.isNotEmpty()) {
                        val data = it.data.firstOrNull()
                        // loginType is saved with its current value; it is only set to "1" further
                        // down, so the stored login kind is whatever it was before this reply.
                        utils.sharedHelper.putString(mainActivity, utils.KEY_ACCOUNT_LOGIN, loginType)
                        utils.sharedHelper.putString(mainActivity, utils.USER_ID, data?.user_id)
                        utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_IMAGE, "")
                        utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_EMAIL, data?.email)
                        utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_TOKEN, data?.token)
                        utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_NAME, data?.name)

                        // The id is read back from preferences rather than taken from data, so the
                        // data fetch and storedatas run only when a non-empty id was actually
                        // stored.
                        val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
                        if (!userId.isNullOrEmpty()) {
                            loginApis.getAllUserDatasApi(mainActivity, userId)
                            storedatas(mainActivity, userId)
                        }

                        utils.ToastMessage(mainActivity, "account Created Successfully")
                        loginType = "1"
                        // Logs in with the registration credentials, passing empty strings for the
                        // remaining text arguments. The response handler calls getSubscrption with
                        // "Stop" when the login result is not "0" and the data-sync dialog was not
                        // opened.
                        loginApis.UserLoginApi(
                            mainActivity, loginType, "", utils.GetDevice_UDID(mainActivity),
                            email, password, "", "", "", accountCreatedSuccess,
                            navController, { loginResponse, opendataSyncValue ->
                                if (loginResponse.result != "0" && !opendataSyncValue) {
                                    getSubscrption(mainActivity, "Stop")
                                }
                            }, DonationBackPress = donationBackPress
                        )
                    }
                    // Runs for every result of "1", right after the login request is queued, so
                    // the caller gets false before the login completes.
                    accountCreatedSuccess(false)
                } else {
                    // Any other result reports false and shows the server's error text as a toast.
                    accountCreatedSuccess(false)
                    utils.ToastMessage(mainActivity, it.error)
                }
            }
        } catch (e: SocketTimeoutException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (e: SocketException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (ex: Exception) {
            accountCreatedSuccess(false)
            ex.printStackTrace()
        }
    }

    /**
     * Transport failures and rerouted HTTP errors toast the throwable's message when it has one,
     * then report false.
     */
    override fun onFailure(call: Call<registerEnitity>, t: Throwable) {
        try {
            t.message?.let { utils.ToastMessage(mainActivity, it) }
            accountCreatedSuccess(false)
        } catch (e: SocketTimeoutException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (e: SocketException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (ex: Exception) {
            accountCreatedSuccess(false)
            ex.printStackTrace()
        }
    }
}
