/*
 * Lists the plans the status view model reports as completed, reading them at first composition
 * and again after each delete. Each row shows the plan name, its completion date in the device
 * locale's default date style, and a delete button. Delete removes the plan through the view model
 * and then reads the list again, so the row disappears. The back, home and delete icons and the
 * bottom spacer come from a shared singletons holder.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.DateFormat
import java.util.Date

/** The completed plans, each with its completion date and a delete icon. */
@Composable
fun completedPlans(mainActivity: MainActivity, navController: NavHostController) {
    // viewModel() returns the instance tied to the current ViewModelStoreOwner. Other screens
    // under the same owner share it.
    val statusVm: readingplans_daysdetails_and_status_viewmodel = viewModel()
    // plans(true) gives the completed set. It is a snapshot held in state and is only refreshed by
    // hand.
    var plans by remember { mutableStateOf(statusVm.plans(true)) }
    val singletons = `ComposableSingletons$CompletedPlansKt`
    Column {
        PlanTopBar(stringResource(R.string.plans_completed), navController, singletons.backArrowIcon) {
            val home = stringResource(R.string.plans_home)
            IconButton(onClick = { navController.navigate(Screen.readingplanshome.route) }, modifier = Modifier.semantics { contentDescription = home }) { singletons.homeIcon() }
        }
        // The empty message sits above the list, which then holds only the bottom spacer.
        if (plans.isEmpty()) Text(stringResource(R.string.plans_none), Modifier.padding(16.dp))
        LazyColumn {
            items(plans) { p ->
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(p.planName, fontWeight = FontWeight.Bold)
                        // completedDate is passed to Date, which treats it as milliseconds since
                        // the epoch.
                        Text(DateFormat.getDateInstance().format(Date(p.completedDate)))
                    }
                    val delete = stringResource(R.string.plans_delete)
                    // The list is read again after the delete because the snapshot does not update
                    // on its own.
                    IconButton(onClick = {
                        statusVm.deletePlan(p.planId)
                        plans = statusVm.plans(true)
                    }, modifier = Modifier.semantics { contentDescription = delete }) { singletons.deleteIcon() }
                }
                Divider()
            }
            item(content = singletons.bottomSpacer)
        }
    }
}
