/*
 * Declares the social service's endpoints as a Retrofit interface and wraps them in LoginApis.
 * Every call there is enqueued and returns at once, and its answer goes to the callback passed in.
 * socialServiceApi asks ApiClient for the service at the social login address on each use. Login
 * and the user data merge fetch the activity-scoped note, bookmark and verse colour view models,
 * so results land in the same instances the screens use. The merge routes each stored item by its
 * type code: "1" notes, "2" bookmarks, "3" highlights.
 */
package com.velrovan.serbianbible.view.loginscreen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.check_account_deleted.check_account_is_deleted
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.userDatas
import com.velrovan.serbianbible.Entity.roomEntity.Bookmarks
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Whether a login left the data sync to be asked for (the logins here sync at once). */
val opendataSync = mutableStateOf(false)

/** The social service's endpoints (base address: Development().getSoicalLoginURL()). */
interface SocialServiceApi {
    // Form-encoded POST, so each parameter is sent as the named form field.
    @FormUrlEncoded
    @POST("register")
    fun register(@Field("email") email: String, @Field("password") password: String, @Field("device_id") deviceId: String): Call<registerEnitity>

    // All eight fields are always sent. A login that does not use some of them passes empty
    // strings, as the login screen does for social id, name, image and token.
    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("login_type") loginType: String, @Field("social_id") socialId: String, @Field("device_id") deviceId: String,
        @Field("email") email: String, @Field("password") password: String, @Field("name") name: String,
        @Field("profile_image_url") profileImage: String, @Field("social_token") socialToken: String
    ): Call<loginApi>

    @FormUrlEncoded
    @POST("setpassword")
    fun setPassword(@Field("email") email: String, @Field("password") password: String): Call<passwordset>

    // Plain GET with the email as a query parameter.
    @GET("checkdeleted")
    fun checkDeleted(@Query("email") email: String): Call<check_account_is_deleted>

    @GET("userdata")
    fun userData(@Query("user_id") userId: String): Call<userDatas>

    // One call adds one item. type is the same code the merge reads, and fields that do not apply
    // to that type are still sent.
    @FormUrlEncoded
    @POST("adddata")
    fun addData(
        @Field("type") type: String, @Field("device_id") deviceId: String, @Field("platform") platform: String,
        @Field("app_name") appName: String, @Field("note") note: String, @Field("color") color: String,
        @Field("app_version_id") appVersionId: String, @Field("book") book: String, @Field("chapter") chapter: String,
        @Field("verse") verse: String, @Field("user_id") userId: String
    ): Call<userDatas>

    // Identifies the item to delete by type, version, verse position and user only, with no device
    // id or content.
    @FormUrlEncoded
    @POST("deletedata")
    fun deleteData(
        @Field("type") type: String, @Field("app_version_id") appVersionId: String, @Field("book") book: String,
        @Field("chapter") chapter: String, @Field("verse") verse: String, @Field("user_id") userId: String
    ): Call<userDatas>
}

/**
 * Built per call, so the base address is read from a new Development() each time.
 */
fun socialServiceApi(): SocialServiceApi = ApiClient.create(Development().getSoicalLoginURL())

/** An answer nobody waits for. */
object IgnoredAnswer : Callback<userDatas> {
    // Both answers are dropped, so a failed send is neither reported nor retried.
    override fun onResponse(call: Call<userDatas>, response: Response<userDatas>) {}
    override fun onFailure(call: Call<userDatas>, t: Throwable) {}
}

/** The account calls of the social service: register, log in, new password, deleted check and the user's synced data. */
class LoginApis {

    /**
     * The outcome reaches only the given RegisterApiCallback.
     */
    fun RegisterApi(email: String, password: String, deviceId: String, callback: RegisterApiCallback) =
        socialServiceApi().register(email, password, deviceId).enqueue(callback)

    /** isLogin: the login screen's login, which replaces this device's notes, highlights and bookmarks with the user's. */
    fun UserLoginApi(
        mainActivity: MainActivity, loginType: String, socialId: String, deviceId: String, email: String, password: String,
        name: String, profileImage: String, socialToken: String, onValueChangeLoginLoader: (Boolean) -> Unit,
        navController: NavHostController?, onResponce: (loginApi, Boolean) -> Unit,
        DonationBackPress: ((Boolean) -> Unit)? = null, isLogin: Boolean = false
    ) {
        // Scoped to the activity, so these are the instances every activity-scoped lookup shares.
        val models = ViewModelProvider(mainActivity)
        // The callback receives the loader setter, the activity, isLogin, the three data view
        // models, this LoginApis and the back, navigation and response handlers; what it does with
        // them is decided there.
        socialServiceApi().login(loginType, socialId, deviceId, email, password, name, profileImage, socialToken).enqueue(
            UserLoginApiCallback(
                onValueChangeLoginLoader, null, mainActivity, isLogin, models[Note_viewModel::class.java],
                models[verseColorSaver_viewModel::class.java], models[Bookmark_viewModel::class.java], this, false,
                DonationBackPress, navController, onResponce
            )
        )
    }

    fun SetNewPasswordApi(email: String, password: String, callback: SetNewPasswordApiCallback) =
        socialServiceApi().setPassword(email, password).enqueue(callback)

    fun CheckAccountIsDeletedApi(email: String, callback: CheckAccountIsAlreadyTryToDeleteCallback) =
        socialServiceApi().checkDeleted(email).enqueue(callback)

    /** Adds the user's stored data to this device's, with the activity's view models. */
    fun getAllUserDatasApi(mainActivity: MainActivity, userId: String) {
        // Uses the same activity-scoped view models as login.
        val models = ViewModelProvider(mainActivity)
        getUserOverAllDatas(mainActivity, userId, models[Note_viewModel::class.java], models[Bookmark_viewModel::class.java],
            models[verseColorSaver_viewModel::class.java])
    }

    /** Adds the notes, bookmarks and highlights stored for the user to this device's (the user's note or colour of a verse wins). */
    fun getUserOverAllDatas(
        mainActivity: MainActivity, userId: String, noteViewModelObj: Note_viewModel, bookmarkObj: Bookmark_viewModel,
        vercolorChanger: verseColorSaver_viewModel
    ) {
        // Asynchronous and returns nothing; the view models are filled as the answer is read.
        socialServiceApi().userData(userId).enqueue(object : Callback<userDatas> {
            override fun onResponse(call: Call<userDatas>, response: Response<userDatas>) {
                // A null body or a null data list merges nothing.
                response.body()?.data?.forEach {
                    // Unknown type codes are skipped.
                    when (it.type) {
                        "1" -> noteViewModelObj.insertNote(it.book, it.chapter, it.verse, it.note)
                        "2" -> if (!bookmarkObj.isBookmarked(it.book, it.chapter, it.verse))
                            // A bookmark is added only if that verse has none yet, so repeated
                            // merges do not duplicate it. It is stamped with the current time in
                            // milliseconds.
                            bookmarkObj.InsertBook(Bookmarks(0, it.book, it.chapter, it.verse, System.currentTimeMillis(), true))
                        "3" -> vercolorChanger.insertHighlight(it.book, it.chapter, it.verse, it.color)
                    }
                }
            }

            // On failure nothing is merged and no error is shown.
            override fun onFailure(call: Call<userDatas>, t: Throwable) {}
        })
    }

    /** Sends one note ("1"), bookmark ("2") or highlight ("3") of the user to the server. */
    fun socialServiceAddDatatoApi(
        mainActivity: MainActivity, type: String, deviceId: String, platform: String, appName: String, note: String,
        color: String, appVersionId: String, book: String, chapter: String, verse: String, userId: String,
        callback: Callback<userDatas>
    ) = socialServiceApi().addData(type, deviceId, platform, appName, note, color, appVersionId, book, chapter, verse, userId)
        .enqueue(callback)
}
