/*
 * Renders the localized cancel text in light gray, using the regular bundled font and the shared
 * default size passed through getNonScaledSp.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp

/**
 * Declared as a RowScope extension, so it can only be called inside a Row's content.
 */
@Composable
internal fun RowScope.CalendarCancelLabel(): Unit { Text(text = stringResource(R.string.label_cancel),
                                        color = Color.LightGray,fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular))) }
