/*
 * Checks the account callbacks and the popup image choice directly, without going through the
 * screens. Each test feeds a callback a success with result "0", a success with result "1", or an
 * HTTP 500. It then checks the loader values, the toasts, the stored user and the synced marks.
 * setUp clears bookmarks, notes and highlights and blanks the user id, so each test starts logged
 * out and empty. The popup test stores two images, one already shown, and checks which one is
 * loaded with and without internet.
 */
package com.velrovan.serbianbible.account

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.setContent
import android.os.Looper
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.imageLoader
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.popupimageentity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.imagechangeforAlert
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.loginscreen.CheckAccountIsAlreadyTryToDeleteCallback
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.view.loginscreen.RegisterApiCallback
import com.velrovan.serbianbible.view.loginscreen.SetNewPasswordApiCallback
import com.velrovan.serbianbible.view.loginscreen.UserLoginApiCallback
import com.velrovan.serbianbible.view.loginscreen.socialServiceApi
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import retrofit2.Response

/**
 * A 500 with an empty body serves as the failed call in every test.
 */
private fun <T> serverError(): Response<T> = Response.error(500, "".toResponseBody())

/** Puts the device online: Robolectric's default network has no internet capability. */
fun online(context: android.content.Context) {
    val manager = context.getSystemService(ConnectivityManager::class.java)!!
    // Only the active network changes, and it gains the internet capability, which is what turns
    // checkForInternet true in the popup test.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
}

@RunWith(AndroidJUnit4::class)
class AccountRulesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Getters, so each use reads the rule's current activity.
     */
    private val activity get() = rule.activity
    private val marks get() = AppDatabase.getInstance(activity).readingMarksDao()

    @Before
    fun setUp() {
        TestServer.start()
        // Local marks are cleared first, so the counts checked after a sync come only from the
        // server.
        marks.run { deleteAllBookmarks(); deleteAllNotes(); deleteAllHighlights() }
        // An empty user id leaves the app logged out.
        utils.sharedHelper.putString(activity, utils.USER_ID, "")
    }

    /** Waits, running the main looper, where the server's answers arrive. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun loginStoresTheUserAndSyncsOnlyOnResultOne() {
        // ViewModelProvider on the activity gives the same view models the screens use.
        val models = ViewModelProvider(activity)
        var error = ""
        val loader = mutableListOf<Boolean>()
        // A new callback is built for each response, so one response's handling does not carry
        // into the next. loader collects every value the callback reports.
        fun callback() = UserLoginApiCallback(
            { loader += it }, null, activity, false, models[Note_viewModel::class.java], models[verseColorSaver_viewModel::class.java],
            models[Bookmark_viewModel::class.java], LoginApis(), false, null, null
        ) { response, _ -> error = response.error }
        // The call is only handed to onResponse as an argument, and its fields are blank.
        val call = socialServiceApi().login("1", "", "", "", "", "", "", "")

        // With result "0", the server's error text reaches the error handler, no user is stored,
        // and the loader is switched off once.
        rule.runOnUiThread { callback().onResponse(call, Response.success(loginApi("0", "Wrong password", "", null))) }
        assertEquals("Wrong password", error)
        assertEquals("", utils.sharedHelper.getString(activity, utils.USER_ID))
        assertEquals(listOf(false), loader)
        // A 500 also switches the loader off, adding a second false.
        rule.runOnUiThread { callback().onResponse(call, serverError()) }
        assertEquals(listOf(false, false), loader)

        val user = loginApi.Data(1, "u1", "reader@example.com", "t-u1", "Reader", "")
        // Result "1" with one user stores that user's id and the session token, then starts the
        // sync.
        rule.runOnUiThread { callback().onResponse(call, Response.success(loginApi("1", "Logged in", "session", listOf(user)))) }
        assertEquals("u1", utils.sharedHelper.getString(activity, utils.USER_ID))
        assertEquals("session", utils.sharedHelper.getString(activity, utils.ACCOUNT_TOKEN))
        // the user's bookmark, note and highlight on the server come to this device
        waitFor { marks.allBookmarks().size == 1 && marks.allNotes().size == 1 && marks.allHighlights().size == 1 }
        // These values are what the server holds for user u1.
        assertEquals(42, marks.allBookmarks()[0].booknum)
        assertEquals("The Lord is my shepherd", marks.getNote(18, 22, 0))
    }

    @Test
    fun registerShowsTheServersErrorOtherThanResultOne() {
        val loader = mutableListOf<Boolean>()
        val call = socialServiceApi().register("", "", "")
        // One callback is built here and receives both responses.
        val callback = RegisterApiCallback(activity, LoginApis(), "reader@example.com", "psalm23", { loader += it }, NavHostController(activity), null)
        // Result "0" shows the server's message as a toast and stores no user.
        rule.runOnUiThread { callback.onResponse(call, Response.success(registerEnitity("0", "An account with this email already exists", emptyList()))) }
        assertEquals("An account with this email already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false), loader)
        assertEquals("", utils.sharedHelper.getString(activity, utils.USER_ID))
        rule.runOnUiThread { callback.onResponse(call, serverError()) }
        assertEquals(listOf(false, false), loader)
        // A failed call shows a toast that begins with the HTTP status.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"))
    }

    @Test
    fun newPasswordClosesOnlyOnResultOne() {
        // The loader starts on, as it is just after a request is sent, so each case can show it
        // being switched off.
        val loader = mutableStateOf(true)
        var closed = false
        val call = socialServiceApi().setPassword("", "")
        // Result "0" switches the loader off and does not call the close action.
        rule.runOnUiThread { SetNewPasswordApiCallback(activity, loader) { closed = true }.onResponse(call, Response.success(passwordset("0", "No account with this email"))) }
        assertFalse(loader.value || closed)
        // The loader is reset before each case, so each assert sees only that case's effect.
        loader.value = true
        // Only result "1" calls the close action, and its message is shown as a toast.
        rule.runOnUiThread { SetNewPasswordApiCallback(activity, loader) { closed = true }.onResponse(call, Response.success(passwordset("1", "Password changed"))) }
        assertTrue(!loader.value && closed)
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        loader.value = true
        closed = false
        // A failure switches the loader off without closing.
        rule.runOnUiThread { SetNewPasswordApiCallback(activity, loader) { closed = true }.onResponse(call, serverError()) }
        assertFalse(loader.value || closed)
    }

    @Test
    fun deletedCheckAnswersTheServersResult() {
        val results = mutableListOf<String>()
        var failed = false
        val apis = LoginApis()
        // Each check goes through LoginApis to the server. The first lambda receives the result
        // text, and the second runs on failure.
        fun check(email: String) = apis.CheckAccountIsDeletedApi(email, CheckAccountIsAlreadyTryToDeleteCallback({ results += it }, { failed = true }))
        // The checks run one after another with a wait between them, so results keeps the server's
        // answers in order: "0" for the first address and "1" for the second.
        check("gone@example.com")
        waitFor { results.size == 1 }
        check("reader@example.com")
        waitFor { results.size == 2 }
        assertEquals(listOf("0", "1"), results)
        assertFalse(failed)
        // Called directly with a 500, the callback runs its failure action.
        CheckAccountIsAlreadyTryToDeleteCallback({ results += it }, { failed = true }).onResponse(socialServiceApi().checkDeleted(""), serverError())
        assertTrue(failed)
    }

    /** Shows the copy popup's image and waits until Coil has loaded the picked one; gives the names of the loaded files. */
    private fun showPopupImage(round: Int): List<String> {
        // Clearing Coil's memory cache means the keys read afterwards name only the image this
        // round loaded.
        val loader = activity.imageLoader
        loader.memoryCache?.clear()
        val vm = ViewModelProvider(activity)[popupimageEntity_viewmodel::class.java]
        // key(round) gives each round a fresh composition, so imagechangeforAlert picks an image
        // again instead of keeping the last one.
        rule.runOnUiThread { activity.setContent { key(round) { imagechangeforAlert(Modifier.size(100.dp), activity, vm) } } }
        waitFor { loader.memoryCache!!.keys.isNotEmpty() }
        // The cache keys are URLs, and the part after the last slash is the file name.
        return loader.memoryCache!!.keys.map { it.key.substringAfterLast('/') }
    }

    @Test
    fun popupImageIsASeenOneOfflineAndOneNotShownYetOnline() {
        val dao = AppDatabase.getInstance(activity).popupimageDao()
        // The images are served by the running server, whose port TestServer.start returns without
        // starting a second one.
        val address = "http://127.0.0.1:${TestServer.start()}/getAdsManager/image/"
        // Both rows carry app id "7", which is stored below as the popup app id.
        dao.insertAll(listOf(1, 2).map { popupimageentity(it, "${address}popup$it.png", "7", "", "", false) })
        // Image 1 is marked as already shown, and image 2 as not shown yet.
        dao.updateLoaded(true, 1)
        dao.updateLoaded(false, 2)
        utils.sharedHelper.putString(activity, utils.POPUP_IMAGE_APPID, "7")

        // Robolectric starts without internet.
        assertFalse(checkForInternet(activity))
        // Offline, the popup shows the image already shown before, and image 2 stays not loaded.
        assertEquals(listOf("popup1.png"), showPopupImage(1))
        assertEquals(listOf(2), dao.getByLoaded(false).map { it.id })

        online(activity)
        assertTrue(checkForInternet(activity))
        // Online, the image not shown yet is picked. Once loaded it is marked as loaded, which
        // leaves no unloaded rows.
        assertEquals(listOf("popup2.png"), showPopupImage(2))
        waitFor { dao.getByLoaded(false).isEmpty() }
    }
}
