/*
 * Supplies a white back-arrow icon and blank lazy-list spacer items as object vals, so each lambda
 * is created once and reused across recompositions. The spacers are LazyItemScope extensions,
 * usable only as lazy list item content.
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

object `ComposableSingletons$OverAllreadingPlansKt` {

    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", modifier = Modifier.size(
            utils.iconfortopbar.dp
        ), tint = Color.White)
    }

    /**
     * Padding of 15 dp on every side gives an empty item about 30 dp square. The next val is
     * identical, so each must be changed separately.
     */
    internal val largeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }

    internal val secondLargeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(15.dp))
    }

    internal val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(6.dp))

    }
}
