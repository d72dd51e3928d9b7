package com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api.check_account_deleted

/** The social service's answer to the account-deleted check: "1" the account is usable, "0" it was deleted. */
data class check_account_is_deleted(val result: String)
