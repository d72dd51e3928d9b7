package com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.passwordSet

/** The social service's answer to setting a new password: result "1" or "0", and its message. */
data class passwordset(val result: String, val error: String)
