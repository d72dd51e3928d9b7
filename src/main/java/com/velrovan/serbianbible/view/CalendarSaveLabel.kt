/*
 * Renders the localized save-changes text in white at the shared default size, using the regular
 * bundled font.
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
 * The white colour matches CalendarEditDeleteLabel, while the cancel label and the other delete
 * labels use gray shades. As a RowScope extension, it must be called from inside a Row.
 */
@Composable
internal fun RowScope.CalendarSaveLabel(): Unit { Text(
                                            text = stringResource(R.string.label_save_changes),
                                            color = Color.White,
                                            fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
                                            fontFamily = FontFamily(Font(R.font.regular))
                                            ) }
