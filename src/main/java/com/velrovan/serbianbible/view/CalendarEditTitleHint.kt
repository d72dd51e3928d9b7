package com.velrovan.serbianbible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp

/**
 * This is identical to CalendarNewTitleHint, including the theme 8 reduction of five (18 becomes 13).
 * Change both together so the two hints stay consistent.
 */
@Composable
internal fun CalendarEditTitleHint(): Unit { Text(
                                            text = stringResource(R.string.label_type_your_tittle_here),
                                            color = Color.LightGray,
                                            fontSize =
                                                getNonScaledSp(fontSize = if (utils.APPTHEME == 8) utils.default_fontSize - 5 else utils.default_fontSize),
                                            fontFamily = FontFamily(Font(R.font.regular))
                                            ) }
