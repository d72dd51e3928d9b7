/*
 * Tracks reading-plan progress in three Room tables: the plan itself, its readings per day, and
 * the readings marked read. The tables are tied by planId but have no foreign keys, so
 * readingplanDao's transactional methods are what keep them consistent. startPlan and deletePlan
 * each run as one transaction. If any step fails, the whole call rolls back and the previous state
 * stays.
 */
package com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction

/** The reading plans' local progress: a started plan, its readings day by day, the readings marked read. */
@Entity(tableName = "readingplan")
data class readingplan(
    @PrimaryKey val planId: Int,
    val planName: String,
    val totaldays: Int,
    val completed: Boolean = false,
    val completedDate: Long = 0L
)

/** One reading of a plan's day: book and chapter numbers, and the verses as a range like "5-10". */
@Entity(tableName = "planday_activity")
data class planday_activity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val planId: Int,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String
)

/** A reading marked as read. */
@Entity(tableName = "readingplans_daysdetails_and_status", primaryKeys = ["planId", "day", "booknum", "chapternum", "versenum"])
data class readingplans_daysdetails_and_status(
    val planId: Int,
    val day: Int,
    val booknum: String,
    val chapternum: String,
    val versenum: String
)

@Dao
abstract class readingplanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPlan(plan: readingplan)

    @Insert
    abstract fun insertDays(days: List<planday_activity>)

    /**
     * Restarts a plan from scratch. Existing days and read marks for that planId are removed
     * before the new plan and days go in.
     */
    @Transaction
    open fun startPlan(plan: readingplan, days: List<planday_activity>) {
        deletePlan(plan.planId)
        insertPlan(plan)
        insertDays(days)
    }

    @Query("SELECT * FROM readingplan WHERE completed = :completed ORDER BY planId")
    abstract fun plans(completed: Boolean): List<readingplan>

    @Query("SELECT * FROM readingplan WHERE planId = :planId")
    abstract fun plan(planId: Int): readingplan?

    @Query("SELECT * FROM planday_activity WHERE planId = :planId ORDER BY day, id")
    abstract fun planDays(planId: Int): List<planday_activity>

    /**
     * Returns one day's readings in insertion order, since ids grow with each insert.
     */
    @Query("SELECT * FROM planday_activity WHERE planId = :planId AND day = :day ORDER BY id")
    abstract fun planDay(planId: Int, day: Int): List<planday_activity>

    /**
     * The five fields together form the primary key, so marking the same reading twice is ignored
     * instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertRead(read: readingplans_daysdetails_and_status)

    /**
     * Returns 1 when that exact reading is marked read and 0 otherwise, because the five matched
     * fields are the whole primary key.
     */
    @Query("SELECT COUNT(*) FROM readingplans_daysdetails_and_status WHERE planId = :planId AND day = :day AND booknum = :booknum AND chapternum = :chapternum AND versenum = :versenum")
    abstract fun readCount(planId: Int, day: Int, booknum: String, chapternum: String, versenum: String): Int

    /**
     * Sets completed only on the plan row. Its days and read marks stay, and plans(true) then
     * lists the plan.
     */
    @Query("UPDATE readingplan SET completed = 1, completedDate = :date WHERE planId = :planId")
    abstract fun complete(planId: Int, date: Long)

    @Query("DELETE FROM readingplan WHERE planId = :planId")
    abstract fun deletePlanRow(planId: Int)

    @Query("DELETE FROM planday_activity WHERE planId = :planId")
    abstract fun deletePlanDays(planId: Int)

    @Query("DELETE FROM readingplans_daysdetails_and_status WHERE planId = :planId")
    abstract fun deletePlanReads(planId: Int)

    /**
     * Removes the plan row, its days and its read marks together, so a plan never disappears while
     * leaving days or reads behind. It runs inside startPlan's transaction when called from there.
     */
    @Transaction
    open fun deletePlan(planId: Int) {
        deletePlanRow(planId)
        deletePlanDays(planId)
        deletePlanReads(planId)
    }
}
