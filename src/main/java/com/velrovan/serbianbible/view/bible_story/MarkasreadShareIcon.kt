/*
 * Renders the share drawable as a Material Icon with no tint set here, so the caller's content
 * color applies.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

internal val markasreadShareIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.share), contentDescription = "")
}
