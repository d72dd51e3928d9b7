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
 * Gray delete label at the default size, identical to CalendarConfirmDeleteLabel. CalendarEditDeleteLabel is the
 * white variant of the same text.
 */
@Composable
internal fun RowScope.CalendarRowDeleteLabel(): Unit { Text(text = stringResource(R.string.label_delete),
                                        color = Color.Gray,fontSize = getNonScaledSp(fontSize = utils.default_fontSize),
                                        fontFamily = FontFamily(Font(R.font.regular))) }
