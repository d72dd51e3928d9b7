/*
 * Draws the search drawable as a white Material Icon. Unlike the arrow icons, it sets no size
 * modifier, so Icon's default sizing applies.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

internal val storySearchIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.search), contentDescription = null, tint = Color.White)
}
