/*
 * Declares two Retrofit suspend calls: a GET that returns the font list, and a form-encoded POST
 * that sends its three feedback fields in the request body and reads the reply into
 * FeedbackReply's id.
 */
package com.velrovan.serbianbible.Entity.ApiEntity.settings

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The settings screens' server calls: the font list (getFontUrl) and feedback (getFeedbackUrl). */
interface SettingsApi {
    @GET("fonts")
    suspend fun fonts(): List<FontItem>

    @FormUrlEncoded
    @POST("feedback")
    suspend fun feedback(@Field("screen") screen: String, @Field("message") message: String, @Field("device") device: String): FeedbackReply
}

data class FontItem(val name: String)

data class FeedbackReply(val id: Int)
