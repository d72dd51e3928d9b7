/*
 * Draws a white left-pointing keyboard arrow, sized to utils.iconfortopbar in dp, with a null
 * content description.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.view.utils

/**
 * This matches the transparent arrow in vector and size, so swapping one for the other leaves the
 * surrounding layout unchanged.
 */
internal val storyBackArrowIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp),  tint = Color.White) }
