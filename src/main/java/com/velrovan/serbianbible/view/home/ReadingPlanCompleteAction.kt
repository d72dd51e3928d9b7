/*
 * Marks a reading plan complete, opens the verse reading screen and resets the shared
 * plancompleted_all_home and indexvalue state. The plan comes from the shared top-level planId,
 * not from a constructor field.
 */
package com.velrovan.serbianbible.view.home

import androidx.navigation.NavHostController

import com.velrovan.serbianbible.view.readingplans.planId
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import java.util.Calendar

internal data class ReadingPlanCompleteAction(
    private val readingPlansViewModel: readingplans_daysdetails_and_status_viewmodel,
    private val navController: NavHostController,
) :() -> Unit {
    override fun invoke() {
        // The completion time is stored as epoch milliseconds read from the device clock.
        val currentDateWithTime = Calendar.getInstance().timeInMillis
        readingPlansViewModel.updatetoCompleteReading(planId, currentDateWithTime)
        navController.navigate(utils.versereadscreenvalue)
        plancompleted_all_home.value = false
        indexvalue.value = 0
    }
}
