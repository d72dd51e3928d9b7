/*
 * Lists the plans of the category chosen on the plans home, fetched by that category's id. The
 * category is read from the top-level selectedCategory when the screen composes, so it must be set
 * before navigating here.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.serverList

/** The plans of the category chosen on the plans home. */
@Composable
fun plansbycategory(mainActivity: MainActivity, navController: NavHostController) {
    val category = selectedCategory
    // The category is passed to serverList along with the fetch. With no selection the id is null,
    // Retrofit drops the parameter, and the title is blank.
    val plans = serverList(category) { planApi().plans(category?.category_id) }
    Column {
        PlanTopBar(category?.category_name ?: "", navController, `ComposableSingletons$PlansbycategoryKt`.backArrowIcon)
        ListContent(plans) {
            LazyColumn {
                planItems(it, navController)
                item(content = `ComposableSingletons$PlansbycategoryKt`.bottomSpacer)
            }
        }
    }
}
