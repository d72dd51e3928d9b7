/*
 * Handles the reply to a login request. On success it saves the account details to shared
 * preferences. Then, depending on isLogin and syncDataNeedToOpen, it either wipes local notes,
 * highlights and bookmarks and refills them from the server, opens the data-sync dialog, or just
 * fetches the server data. It leaves the login screen through the donation callback or a
 * navigation pop, then passes the response and the shared opendataSync flag to onResponce. HTTP
 * errors and exceptions all go through onFailure, which hides the loader and calls the optional
 * failure lambda.
 */
package com.velrovan.serbianbible.view.loginscreen

import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.view.home.buttonClick
import com.velrovan.serbianbible.view.home.loadinDialog
import com.velrovan.serbianbible.view.subscription.loginType
import com.velrovan.serbianbible.view.subscription.subscriptionLoading
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class UserLoginApiCallback(
    private val onValueChangeLoginLoader: ((Boolean) -> Unit)?,
    private val onFailure: (() -> Unit)?,
    private val activity: MainActivity,
    private val isLogin: Boolean,
    private val noteViewModelObj: Note_viewModel,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val bookmarkObj: Bookmark_viewModel,
    private val loginApis: LoginApis,
    private val syncDataNeedToOpen: Boolean,
    private val donationBackPress: ((Boolean) -> Unit)?,
    private val navController: NavHostController?,
    private val onResponce: ((loginApi, Boolean) -> Unit)?
) : Callback<loginApi> {

    /**
     * onFailure?.invoke() refers to the constructor lambda, not this method. Exceptions thrown by
     * the loader or failure lambdas only clear the shared loadinDialog flag.
     */
    override fun onFailure(call: Call<loginApi>, t: Throwable) {
        try {
            onValueChangeLoginLoader?.invoke(false)
            println("Login User Responce Check Delete ${t.message}")
            onFailure?.invoke()
        } catch (e: SocketTimeoutException) {
            loadinDialog.value = false
            e.printStackTrace()
        } catch (e: SocketException) {
            loadinDialog.value = false
            e.printStackTrace()
        } catch (ex: Exception) {
            loadinDialog.value = false
            ex.printStackTrace()
        }
    }

    override fun onResponse(call: Call<loginApi>, response: Response<loginApi>) {
        if (!response.isSuccessful) return onFailure(call, HttpException(response))

        try {
            // A null body makes !! throw, and the generic catch then sends that to onFailure.
            val loginApi: loginApi = response.body()!!
            println("signupresponce $loginApi")
            loginApi.let {
                if (it.result == "1") {
                    if (!it.data.isNullOrEmpty()) {
                        val data = it.data[0]
                        utils.sharedHelper.putString(activity, utils.KEY_ACCOUNT_LOGIN, loginType)
                        utils.sharedHelper.putString(activity, utils.USER_ID, data.user_id)
                        // The record's numeric id is saved as a long under a literal key, separate
                        // from the string user_id.
                        utils.sharedHelper.putLong(activity, "CHECKACCOUNTISALREADYLOGGEDIN", data.id)
                        utils.sharedHelper.putString(activity, utils.ACCOUNT_TOKEN, it.login_token)
                        utils.sharedHelper.putString(activity, utils.USER_PROFILE_IMAGE, data.profile_image_url)
                        utils.sharedHelper.putString(activity, utils.USER_PROFILE_EMAIL, data.email)
                        utils.sharedHelper.putString(activity, utils.USER_PROFILE_TOKEN, data.token)
                        utils.sharedHelper.putString(activity, utils.USER_PROFILE_NAME, data.name)

                        val userId = utils.sharedHelper.getString(activity, utils.USER_ID)
                        utils.ToastMessage(activity, it.error)

                        // The id is read back from preferences, so syncing and navigation happen
                        // only when a non-empty id was stored.
                        if (!userId.isNullOrEmpty()) {
                            // Clearing runs in order: notes first, highlights only if the notes
                            // list is then empty, bookmarks only if both lists are empty. If
                            // allNotesData is still non-empty after the delete call, nothing else
                            // is cleared, but the server fetch below still runs.
                            if (isLogin) {
                                noteViewModelObj.deleteAllNoteData()
                                if (noteViewModelObj.allNotesData.isNullOrEmpty()) {
                                    vercolorChanger.deleteAllHighLight()
                                }
                                if (vercolorChanger.allDatas.isNullOrEmpty() && noteViewModelObj.allNotesData.isNullOrEmpty()) {
                                    bookmarkObj.deleteAllBookmarkdatas()
                                }
                                loginApis.getUserOverAllDatas(activity, userId, noteViewModelObj, bookmarkObj, vercolorChanger)
                            } else if (syncDataNeedToOpen) {
                                opendataSync.value = true
                                timerViewModel?.holdAdsPopupisOpen()
                            } else {
                                loginApis.getUserOverAllDatas(activity, userId, noteViewModelObj, bookmarkObj, vercolorChanger)
                            }

                            println("syncDataNeedToOpen opendatasync $syncDataNeedToOpen -- ${opendataSync.value}")

                            // Nothing here resets opendataSync, so a true value set before this
                            // reply also takes this path. It stops subscription loading and leaves
                            // through donationBackPress(false), or through a pop when
                            // navController is non-null.
                            if (opendataSync.value) {
                                subscriptionLoading.value = false
                                if (donationBackPress != null) donationBackPress.invoke(false)
                                else navController?.popBackStack()
                            } else {
                                // Without sync, the screen is left only when navController is
                                // non-null. For example, after the "Sub Purchases" button
                                // subscriptionLoading is turned on and donationBackPress receives
                                // true.
                                navController?.let { nav ->
                                    if (buttonClick == "Sub Purchases") subscriptionLoading.value = true
                                    if (donationBackPress != null) donationBackPress.invoke(true)
                                    else nav.popBackStack()
                                }
                            }
                        }
                    }
                    // The loader is hidden for every result of "1", including one with empty data.
                    onValueChangeLoginLoader?.invoke(false)
                } else {
                    onValueChangeLoginLoader?.invoke(false)
                }
            }

            // Runs for every parsed body whatever its result, but not when an exception was thrown
            // earlier in the try.
            onResponce?.invoke(loginApi, opendataSync.value)

        } catch (e: SocketTimeoutException) {
            println("Login User Responce Check Delete ${e.message}")
            e.printStackTrace()
            onFailure(call, e)
        } catch (e: SocketException) {
            println("Login User Responce Check Delete ${e.message}")
            e.printStackTrace()
            onFailure(call, e)
        } catch (ex: Exception) {
            println("Login User Responce Check Delete ${ex.message}")
            ex.printStackTrace()
            onFailure(call, ex)
        }
    }
}
