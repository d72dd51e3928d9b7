/*
 * Mirrors the registration reply's JSON field for field, so every property name must match the
 * server's key exactly or Gson leaves it unset.
 */
package com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.Register

/** The social service's answer to a registration: result "1" with the new user, else "0" with the error. */
data class registerEnitity(
    val result: String,
    val error: String,
    val data: List<Data>
) {
    data class Data(
        val user_id: String,
        val email: String,
        val token: String,
        val name: String
    )
}
