/*
 * Provides black text whose size comes from utils.rateus_content through getNonScaledSp, the same
 * size source that the dismiss label uses.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

internal val searchPlaceholderLabel: @Composable () -> Unit = { Text(text = "Search", color = Color.Black, fontSize = getNonScaledSp(utils.rateus_content)) }
