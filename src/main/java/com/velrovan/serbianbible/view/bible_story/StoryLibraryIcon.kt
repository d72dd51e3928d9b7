/*
 * Draws the library drawable as a white Material Icon with a null content description. No size
 * modifier is set, so Icon's default sizing applies.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

internal val storyLibraryIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_my_library), contentDescription = null, tint = Color.White)
}
