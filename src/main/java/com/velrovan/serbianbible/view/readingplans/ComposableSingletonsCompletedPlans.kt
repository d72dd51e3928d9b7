/*
 * Stores composable lambdas as vals of an object, so each lambda is built once when the object
 * initializes and the same instance is reused on every recomposition. The spacer is a
 * LazyItemScope extension, so it can only run as a lazy list item's content.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.utils

object `ComposableSingletons$CompletedPlansKt` {

    /**
     * Size comes from utils.iconfortopbar as dp, the same expression the home icon uses, so
     * changing that value resizes both together.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", modifier = Modifier.size(
            utils.iconfortopbar.dp
        ), tint = Color.White)
    }

    internal val homeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Home, contentDescription = "", modifier = Modifier.size(
            utils.iconfortopbar.dp
        ), tint = Color.White)
    }

    /**
     * FillBounds stretches the drawable to the fixed 18 dp square whatever its aspect ratio, and
     * the tint recolours its pixels while keeping their alpha.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_delete_24),
            contentDescription = "",
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color(0xFFFC9797))
        )
    }

    /**
     * Padding of 50 dp on each side makes this empty Spacer take about 100 dp by 100 dp as a list
     * item.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(50.dp))
    }
}
