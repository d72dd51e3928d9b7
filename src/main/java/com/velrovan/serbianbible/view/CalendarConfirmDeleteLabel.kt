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
 * Same gray delete label as CalendarRowDeleteLabel. Keep colour and size matched if either one changes.
 */
@Composable
internal fun RowScope.CalendarConfirmDeleteLabel(): Unit { Text(text = stringResource(R.string.label_delete),color = Color.Gray, fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular))) }
