/*
 * Builds the reading-plans home and the pieces the other plan screens reuse: a shared top bar, a
 * link row, plan rows and the openPlan navigation step. The home lists fixed links, the user's
 * active plans from the status view model and the categories fetched from the server. A chosen
 * plan or category is written to module-level variables before navigation, and the destination
 * screens read those variables when they compose.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.velrovan.serbianbible.view.mediaThemeColor
import com.velrovan.serbianbible.view.serverList
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

// The reading-plans home (active plans, categories, the ways to all, completed and searched plans) and what the
// plan screens share. Their routes carry no arguments: the plan and category they show are kept here.

/** The plan that readingplandesc and the reading screen's plan mode work on. */
var planId = 0
var currentday = 0
/**
 * openPlan writes this together with planId, so the two always describe the same plan after any
 * call to it.
 */
var selectedPlan: PlanInfo? = null
/**
 * The home screen's category rows write this just before navigating to plansbycategory, which
 * reads it.
 */
var selectedCategory: PlanCategory? = null

/**
 * The shared top bar of the plan screens: a white title on the media theme colour, a back button
 * that pops one entry off the back stack, and optional trailing actions. backIcon lets a caller
 * change the icon, but the button's accessibility label always comes from plans_back.
 */
@Composable
fun PlanTopBar(
    title: String,
    navController: NavHostController,
    backIcon: @Composable () -> Unit = `ComposableSingletons$OverAllreadingPlansKt`.backArrowIcon,
    actions: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = {
            val back = stringResource(R.string.plans_back)
            IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.semantics { contentDescription = back }) { backIcon() }
        },
        actions = actions,
        backgroundColor = mediaThemeColor()
    )
}

/**
 * A full-width tappable text row followed by a divider. bold marks the emphasised entry, such as
 * the active-plans link.
 */
@Composable
fun PlanLink(text: String, bold: Boolean = false, onClick: () -> Unit) {
    Text(
        text, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
    )
    Divider()
}

/** Rows of plans; a tap opens the plan's description. */
fun LazyListScope.planItems(plans: List<PlanInfo>, navController: NavHostController) {
    // Each plan becomes a tappable row with its name in bold and its day count formatted through
    // plans_days.
    items(plans) { p ->
        Column(Modifier.fillMaxWidth().clickable { openPlan(p, navController) }.padding(16.dp)) {
            Text(p.plan_name, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.plans_days, p.days))
        }
        Divider()
    }
}

/**
 * The order matters: selectedPlan and planId are set before navigate, because the description
 * screen reads them instead of a route argument.
 */
fun openPlan(p: PlanInfo, navController: NavHostController) {
    selectedPlan = p
    planId = p.plan_id
    navController.navigate(Screen.readingplansdesc.route)
}

@Composable
fun readingplanshome(mainActivity: MainActivity, navController: NavHostController) {
    val statusVm: readingplans_daysdetails_and_status_viewmodel = viewModel()
    // remember keeps the first result of statusVm.plans(false) while this screen stays in
    // composition, so recompositions do not query it again; a new list appears only when the
    // screen is composed afresh.
    val active = remember { statusVm.plans(false) }
    // When serverList yields null, the categories section below shows only its heading.
    val categories = serverList { planApi().categories() }
    Column {
        PlanTopBar(stringResource(R.string.plans_title), navController) {
            IconButton(onClick = { navController.navigate(Screen.readingplansearchScreen.route) }) {
                Icon(Icons.Default.Search, stringResource(R.string.plans_search), tint = Color.White)
            }
        }
        LazyColumn {
            // The three fixed links share one lazy item, so they scroll as a block above the
            // active plans.
            item {
                PlanLink(stringResource(R.string.plans_all)) { navController.navigate(Screen.overAllreadingPlans.route) }
                PlanLink(stringResource(R.string.plans_completed)) { navController.navigate(Screen.completedPlans.route) }
                PlanLink(stringResource(R.string.plans_active), bold = true) { navController.navigate(Screen.activePlanScreen.route) }
            }
            // Active plans arrive as records with planId, planName and totaldays, so
            // openActivePlan turns them into a PlanInfo before opening.
            items(active) { p -> PlanLink(p.planName) { openActivePlan(p.planId, p.planName, p.totaldays, navController) } }
            item { Text(stringResource(R.string.plans_categories), Modifier.padding(16.dp), fontWeight = FontWeight.Bold) }
            items(categories ?: emptyList()) { c ->
                PlanLink(c.category_name) {
                    // The category is stored before navigate for the same reason as in openPlan:
                    // the category screen reads it when it composes.
                    selectedCategory = c
                    navController.navigate(Screen.plansbycategory.route)
                }
            }
        }
    }
}

/**
 * Wraps an active plan's fields in a PlanInfo so it takes the same openPlan path. Only the id,
 * name and day count are known here, so the second field is 0 and the last is empty. For example,
 * openActivePlan(7, "Psalms", 30, nav) builds PlanInfo(7, 0, 30, "Psalms", ""), and planId becomes
 * 7.
 */
fun openActivePlan(id: Int, name: String, days: Int, navController: NavHostController) =
    openPlan(PlanInfo(id, 0, days, name, ""), navController)
