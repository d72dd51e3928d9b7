/*
 * Lets the user search the reading plans by typing a query that filters the plan list fetched from
 * the server. Matches are shown with the same rows as the other plan screens, so a tap goes
 * through the shared openPlan path. The query is kept with rememberSaveable, so it survives
 * configuration changes.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.serverList

/** Plans searched by name; an empty query lists them all. */
@Composable
fun readingplansearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    var query by rememberSaveable { mutableStateOf("") }
    // The list comes from serverList, so it may be null; null is treated as no plans rather than
    // as an empty result.
    val plans = serverList { planApi().plans(null) }
    Column {
        PlanTopBar(stringResource(R.string.plans_search), navController)
        TextField(query, { query = it }, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.plans_search_hint)) }, singleLine = true)
        // When plans is null, searchPlans gets an empty list, so the screen shows only the field
        // and no rows.
        val found = searchPlans(plans ?: emptyList(), query)
        // The no-plans text needs both a list and no match: while plans is null nothing is shown,
        // so an unavailable list is not presented as an empty search.
        if (plans != null && found.isEmpty()) Text(stringResource(R.string.plans_none), Modifier.padding(16.dp))
        // Each row's tap goes through planItems, which sets selectedPlan and planId before
        // navigating to the description.
        LazyColumn { planItems(found, navController) }
    }
}
