/*
 * Keeps the home screen's account state in sync with the social service and stores the popup image
 * list in Room. storedatas uploads every local note, bookmark and highlight, one call per row.
 * DeleteDatasApi removes one entry, and the two callbacks turn a refusal from the server into a
 * toast. The top-level vars are process-wide and shared by every caller, and workWithImageDownload
 * uses popupImagesFetchedFor to avoid a repeat request for the same app id.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.userDatas
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.popupimageentity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.loginscreen.IgnoredAnswer
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.view.loginscreen.socialServiceApi
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

// The account's sync with the social service, and the download of the popup image list.

/** The login loader. */
val loadinDialog = mutableStateOf(false)

/** The button that led to the login; "Sub Purchases" when it was the subscription's. */
var buttonClick = ""

/** Sends this device's notes, bookmarks and highlights to the user's account. */
fun storedatas(mainActivity: MainActivity, userId: String) {
    // ViewModelProvider on the activity hands back the activity-scoped instance of each view model
    // class, creating one when none exists yet.
    val models = ViewModelProvider(mainActivity)
    val loginApis = LoginApis()
    // send fills the fields shared by every upload: the device UDID, the platform "android", the
    // app name and the version id stored under GLOBAL_APP_VERSION_ID. Book, chapter and verse go
    // as numbers in string form, and the answer is handed to IgnoredAnswer.
    fun send(type: String, book: Int, chapter: Int, verse: Int, note: String, color: String) =
        loginApis.socialServiceAddDatatoApi(
            mainActivity, type, utils.GetDevice_UDID(mainActivity), "android", mainActivity.resources.getString(R.string.app_name),
            note, color, utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(), book.toString(),
            chapter.toString(), verse.toString(), userId, IgnoredAnswer
        )
    // Type codes: "1" notes carry their text and no colour, "2" bookmarks carry neither, and "3"
    // highlights carry only their colour. With 10 notes, 3 bookmarks and no highlights, 13
    // separate calls are sent. A null note or highlight list sends nothing.
    models[Note_viewModel::class.java].allNotesData?.forEach { send("1", it.booknum, it.chapternum, it.versenum, it.note, "") }
    models[Bookmark_viewModel::class.java].allBookmarks.forEach { send("2", it.booknum, it.chapternum, it.versenum, "", "") }
    models[verseColorSaver_viewModel::class.java].allDatas?.forEach { send("3", it.booknum, it.chapternum, it.versenum, "", it.color) }
}

/** Removes one note ("1"), bookmark ("2") or highlight ("3") of the user from the server. */
fun DeleteDatasApi(
    mainActivity: MainActivity, type: String, appVersionId: String, book: String, chapter: String, verse: String,
    userId: String, callback: Callback<userDatas>
) = socialServiceApi().deleteData(type, appVersionId, book, chapter, verse, userId).enqueue(callback)

/** The server's answer to a bookmark added while logged in: its error is shown when it was not saved. */
class BookmarkInsertCallback(private val homeViewmodelObj: homeViewmodel, private val mainActivity: MainActivity) : Callback<userDatas> {
    // Only a parsed body counts. A null body, as Retrofit gives for a non-2xx reply, shows
    // nothing, and any result other than "1" shows the server's error text.
    override fun onResponse(call: Call<userDatas>, response: Response<userDatas>) {
        response.body()?.let { if (it.result != "1") utils.ToastMessage(mainActivity, it.error) }
    }

    override fun onFailure(call: Call<userDatas>, t: Throwable) {}
}

/** The server's answer to a bookmark removed while logged in: its error is shown when it was not removed. */
class BookmarkDeleteCallback(private val homeViewmodelObj: homeViewmodel, private val mainActivity: MainActivity) : Callback<userDatas> {
    /**
     * Same rule as the insert callback: a message appears only for a body whose result is not "1".
     */
    override fun onResponse(call: Call<userDatas>, response: Response<userDatas>) {
        response.body()?.let { if (it.result != "1") utils.ToastMessage(mainActivity, it.error) }
    }

    override fun onFailure(call: Call<userDatas>, t: Throwable) {}
}

/** The popup image list of an app id. */
data class popupImageList(val result: String, val data: List<popupimageentity>?)

/** The popup image endpoint (base address: Development().getAdsManager()). */
interface PopupImageApi {
    /**
     * The relative path is joined to the base address given to ApiClient.create, and app_id is
     * sent as a query parameter.
     */
    @GET("popupimages")
    fun popupImages(@Query("app_id") appId: String): Call<popupImageList>
}

/** The app id whose popup image list was fetched in this run of the app. */
private var popupImagesFetchedFor = ""

/** Fetches the popup image list of the stored POPUP_IMAGE_APPID once a run, online, into popupimageentity. */
fun workWithImageDownload(mainActivity: MainActivity) {
    // A missing stored value becomes empty, which ends the call at the next check.
    val appId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID) ?: ""
    // There are three reasons to skip: no app id, an id already fetched or still in flight in this
    // process, or no connection. A different id stored later causes one new fetch.
    if (appId.isEmpty() || appId == popupImagesFetchedFor || !checkForInternet(mainActivity)) return
    // The id is marked before the request goes out, so a second call made while this one is in
    // flight is skipped too.
    popupImagesFetchedFor = appId
    ApiClient.create<PopupImageApi>(Development().getAdsManager()).popupImages(appId).enqueue(object : Callback<popupImageList> {
        override fun onResponse(call: Call<popupImageList>, response: Response<popupImageList>) {
            // An HTTP error or a body without data stores nothing but still leaves the id marked,
            // so no retry happens until the id changes or the process restarts.
            response.body()?.data?.let { images -> AppDatabase.getInstance(mainActivity).popupimageDao().insertAll(images) }
        }

        override fun onFailure(call: Call<popupImageList>, t: Throwable) {
            // Only a transport failure clears the mark, so the next call tries again.
            popupImagesFetchedFor = ""
        }
    })
}
