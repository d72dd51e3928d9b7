/*
 * Holds a user's synced records as parsed from JSON. Each Data row locates one verse by book,
 * chapter and verse numbers, with the note and color fields for its type.
 */
package com.velrovan.serbianbible.Entity.ApiEntity.SocialService_Api

/** The social service's answer for a user's synced data (type "1" note, "2" bookmark, "3" highlight). */
data class userDatas(
    val result: String,
    val error: String,
    val data: List<Data>?
) {
    data class Data(
        val type: String,
        val book: Int,
        val chapter: Int,
        val verse: Int,
        val note: String,
        val color: String
    )
}
