/*
 * Provides a white back-arrow icon and a blank lazy-list item, each stored once as an object val
 * so recompositions reuse the same lambda instance.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.view.utils

object `ComposableSingletons$PlansbycategoryKt` {

    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", modifier = Modifier.size(
            utils.iconfortopbar.dp
        ), tint = Color.White)

    }

    /**
     * With 15 dp of padding on all sides, the empty Spacer takes about 30 dp along the list's
     * scroll direction.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }
}
