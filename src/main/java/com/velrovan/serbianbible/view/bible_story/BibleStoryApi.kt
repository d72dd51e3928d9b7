/*
 * Declares the Bible story server's calls for Retrofit, builds a client for them and matches
 * stories against a search query.
 */
package com.velrovan.serbianbible.view.bible_story

import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import retrofit2.http.GET
import retrofit2.http.Query

// The Bible story server's calls and answers (base address: Development().getskyraanappsApi()).

data class StoryCategory(val index: Int, val name: String, val subcategories: List<String>?)

data class BibleStory(val qid: Int, val category: Int, val subcategory: Int, val version: Int, val title: String, val text: String)

interface BibleStoryApi {
    @GET("bible_story/categories")
    suspend fun categories(): List<StoryCategory>

    /**
     * Retrofit leaves out a query parameter whose value is null, so stories(null, null) sends
     * neither.
     */
    @GET("bible_story/stories")
    suspend fun stories(@Query("category") category: Int?, @Query("subcategory") subcategory: Int?): List<BibleStory>

    @GET("bible_story/story")
    suspend fun story(@Query("qid") qid: String, @Query("version") version: String?): BibleStory
}

/**
 * Builds a new client on every call.
 */
fun storyApi(): BibleStoryApi = ApiClient.create(Development().getskyraanappsApi())

/** A story matches when each word of the query is in its title or text. */
fun storyMatches(story: BibleStory, query: String): Boolean =
    query.isNotBlank() && query.trim().split(Regex("\\s+")).all {
        // "good shepherd" matches a story with Good in its title and shepherd in its text; a blank
        // query matches nothing.
        story.title.contains(it, ignoreCase = true) || story.text.contains(it, ignoreCase = true)
    }
