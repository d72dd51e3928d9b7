/*
 * Draws the share drawable as a Material Icon, and since no tint is given, it uses the surrounding
 * content color.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

internal val detailsShareIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.share), contentDescription = "")
}
