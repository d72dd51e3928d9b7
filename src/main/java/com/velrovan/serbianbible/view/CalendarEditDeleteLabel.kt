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
 * White delete label. It is otherwise identical to CalendarRowDeleteLabel and CalendarConfirmDeleteLabel, which
 * render the same text in gray.
 */
@Composable
internal fun RowScope.CalendarEditDeleteLabel(): Unit { Text(text = stringResource(R.string.label_delete),
                                        color = Color.White,fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular))) }
