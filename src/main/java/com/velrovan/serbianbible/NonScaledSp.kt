/*
 * Divides the size by the system font scale before converting to sp. At scale 1.5, a size of 18
 * becomes 12sp and renders like 18sp at scale 1.
 */
package com.velrovan.serbianbible

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp that ignores the system font scale. */
@Composable
fun Int.getNonScaledSp(): TextUnit = (this / LocalDensity.current.fontScale).sp

@Composable
@JvmName("nonScaledSp")
fun getNonScaledSp(fontSize: Int): TextUnit = fontSize.getNonScaledSp()
