/*
 * Fetches every plan by calling plans with no category and lists them with the shared planItems
 * rows, under a top spacer. Retrofit leaves out a query parameter whose value is null, so the
 * request carries no category_id.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.serverList

/** Every plan the server has. */
@Composable
fun overAllreadingPlans(mainActivity: MainActivity, navController: NavHostController) {
    // A null category_id is passed on purpose to request all plans.
    val plans = serverList { planApi().plans(null) }
    Column {
        PlanTopBar(stringResource(R.string.plans_all), navController, `ComposableSingletons$OverAllreadingPlansKt`.backArrowIcon)
        ListContent(plans) {
            LazyColumn {
                item(content = `ComposableSingletons$OverAllreadingPlansKt`.topSpacer)
                planItems(it, navController)
            }
        }
    }
}
