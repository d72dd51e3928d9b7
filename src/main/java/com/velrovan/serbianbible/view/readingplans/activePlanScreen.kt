/*
 * Lists the plans the status view model reports as not completed. Each row shows how many days are
 * done out of the plan's total, with a progress bar of the same ratio. The plan list is read once
 * when the screen enters composition, while each row's done count is read again whenever that row
 * recomposes. Tapping a row passes the plan's id, name and day count to openActivePlan.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

/** The started plans with their progress; a plan opens its days. */
@Composable
fun activePlanScreen(mainActivity: MainActivity, navController: NavHostController) {
    val statusVm: readingplans_daysdetails_and_status_viewmodel = viewModel()
    // remember has no key, so a plan completed while this screen stays composed remains listed.
    val plans = remember { statusVm.plans(false) }
    Column {
        PlanTopBar(stringResource(R.string.plans_active), navController)
        if (plans.isEmpty()) Text(stringResource(R.string.plans_none), Modifier.padding(16.dp))
        LazyColumn {
            items(plans) { p ->
                val done = statusVm.doneDays(p.planId)
                Column(Modifier.fillMaxWidth().clickable { openActivePlan(p.planId, p.planName, p.totaldays, navController) }.padding(16.dp)) {
                    Text(p.planName, fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.plans_progress, done, p.totaldays))
                    // coerceAtLeast(1) keeps a zero total from dividing by zero. 3 of 10 done
                    // gives 0.3, and a total of 0 with 0 done gives 0.
                    LinearProgressIndicator(done / p.totaldays.coerceAtLeast(1).toFloat(), Modifier.fillMaxWidth())
                }
                Divider()
            }
        }
    }
}
