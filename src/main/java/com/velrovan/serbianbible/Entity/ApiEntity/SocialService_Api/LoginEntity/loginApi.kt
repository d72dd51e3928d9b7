/*
 * Mirrors the login reply's JSON key for key. data is nullable, so a failed login can arrive with
 * no user list, and callers must check it.
 */
package com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.LoginEntity

/** The social service's answer to a login: result "1" with the user's data, else "0" with the error. */
data class loginApi(
    val result: String,
    val error: String,
    val login_token: String,
    val data: List<Data>?
) {
    data class Data(
        val id: Long,
        val user_id: String,
        val email: String,
        val token: String,
        val name: String,
        val profile_image_url: String
    )
}
