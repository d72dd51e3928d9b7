/*
 * Draws the same left arrow at the same utils.iconfortopbar size as the back arrow, but tinted
 * transparent, so it takes up space while showing nothing.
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
 * Only the tint differs from the back arrow, so the two measure identically.
 */
internal val storyHiddenArrowIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.Transparent) }
