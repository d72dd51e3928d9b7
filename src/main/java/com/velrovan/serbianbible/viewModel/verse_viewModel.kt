/*
 * Reads verse text through bibleDao. Most calls use the reading version from shared preferences,
 * which version reads again each time. getverseOfVersion takes the version from the caller
 * instead, so another translation can be shown.
 */
package com.velrovan.serbianbible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.bibleDao
import com.velrovan.serbianbible.Entity.roomEntity.verse
import com.velrovan.serbianbible.view.utils

/** Verse text of the reading version (the stored utils.bible_version). */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDao(application)
    /**
     * A getter, so a version change in preferences applies to the next query.
     */
    val version get() = utils.sharedHelper.getInt(getApplication(), utils.bible_version)

    /**
     * Null when the DAO finds no such verse.
     */
    fun getverse(book: Int, chapter: Int, verse: Int): String? = dao.getverse(version, book, chapter, verse)

    fun getparticularChaperversecount(book: Int, chapter: Int): List<verse> = dao.chapter(version, book, chapter)

    fun getverseOfVersion(version: Int, book: Int, chapter: Int, verse: Int): String? = dao.getverse(version, book, chapter, verse)

    /**
     * Searches only the reading version.
     */
    fun search(query: String): List<verse> = dao.search(version, query)

    /**
     * Every verse of the reading version in one list.
     */
    fun allVerses(): List<verse> = dao.allVerses(version)
}
