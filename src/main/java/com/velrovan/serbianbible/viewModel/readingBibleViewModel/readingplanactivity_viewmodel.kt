/*
 * Passes reading plan work to the reading plan DAO: starting a plan with its day rows, and reading
 * those rows back for a whole plan or for a single day.
 */
package com.velrovan.serbianbible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplan

/** A started plan's readings (planday_activity rows), all of them or one day's. */
class readingplanactivity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).readingplanDao()

    /**
     * The plan and its day rows are handed to the DAO in one call.
     */
    fun startPlan(plan: readingplan, days: List<planday_activity>) = dao.startPlan(plan, days)

    /**
     * All of a plan's rows, across every day.
     */
    fun getPlanactivity(planId: Int): List<planday_activity> = dao.planDays(planId)

    /**
     * Only the rows of the given day of the plan.
     */
    fun getParticularPlanactivityandParticularday(planId: Int, day: Int): List<planday_activity> = dao.planDay(planId, day)
}
