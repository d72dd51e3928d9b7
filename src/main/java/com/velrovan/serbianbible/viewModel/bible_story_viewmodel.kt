/*
 * Reads and writes Bible story rows through the story DAO: one story by qid and version, the read
 * stories for an index, and the saved library.
 */
package com.velrovan.serbianbible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.bible_story_entity

/** The Bible stories' read marks and saved stories. */
class bible_story_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).bibleStoryDao()

    /**
     * Gives null when no row matches both the qid and the version.
     */
    fun story(qid: Int, version: Int): bible_story_entity? = dao.get(qid, version)

    /** Keeps the story with its read mark and saved flag set as given. */
    fun mark(story: bible_story_entity, isRead: Boolean, isSaved: Boolean) = dao.put(story.copy(isRead = isRead, isSaved = isSaved))

    /**
     * The stories the DAO returns as read for the given index.
     */
    fun readOf(index: Int): List<bible_story_entity> = dao.readOf(index)

    /**
     * The saved stories.
     */
    fun library(): List<bible_story_entity> = dao.library()
}
