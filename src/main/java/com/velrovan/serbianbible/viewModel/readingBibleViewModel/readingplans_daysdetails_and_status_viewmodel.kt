/*
 * Tracks progress through reading plans. A reading is marked by inserting a status row keyed by
 * plan, day, book, chapter and verse, and it counts as read when such a row exists. Day and plan
 * progress are not stored but worked out from these rows on each call, which runs one count query
 * per reading.
 */
package com.velrovan.serbianbible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplan
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status

/** The plans' status: which readings are read, which days are done, which plans are active or completed. */
class readingplans_daysdetails_and_status_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).readingplanDao()

    fun plans(completed: Boolean): List<readingplan> = dao.plans(completed)

    fun plan(planId: Int): readingplan? = dao.plan(planId)

    /**
     * Book, chapter and verse are compared as text, as the plan rows hold them.
     */
    fun checkIftheVerseisRead(planId: Int, day: Int, booknum: String, chapternum: String, versenum: String): Boolean =
        dao.readCount(planId, day, booknum, chapternum, versenum) > 0

    /**
     * The status row copies the five keys of the plan row, so checkIftheVerseisRead finds it with
     * the same values.
     */
    fun markAsRead(r: planday_activity) =
        dao.insertRead(readingplans_daysdetails_and_status(r.planId, r.day, r.booknum, r.chapternum, r.versenum))

    /** A day is done when every one of its readings is read. */
    fun isDayDone(planId: Int, day: Int): Boolean =
        dao.planDay(planId, day).all { checkIftheVerseisRead(planId, day, it.booknum, it.chapternum, it.versenum) }

    /**
     * Each day is counted once, even when it has many readings. Days 1, 1 and 2 give days 1 and 2,
     * and with only day 1 fully read the result is 1.
     */
    fun doneDays(planId: Int): Int = dao.planDays(planId).map { it.day }.distinct().count { isDayDone(planId, it) }

    /**
     * Marks the plan completed with the date the caller gives, as a Long.
     */
    fun updatetoCompleteReading(planId: Int, date: Long) = dao.complete(planId, date)

    /**
     * Removes the plan through the DAO.
     */
    fun deletePlan(planId: Int) = dao.deletePlan(planId)
}
