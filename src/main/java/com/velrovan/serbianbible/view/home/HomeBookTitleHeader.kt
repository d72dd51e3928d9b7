/*
 * Draws the white header bar of the book list popup: the current bookTitle in bold, in the
 * caller's font, and a close icon at the right edge. The title size is 25 on tablet devices and 20
 * otherwise, passed through getNonScaledSp. The icon is the closecircle drawable rotated 45
 * degrees, and tapping it runs HomeToggleCounterAction, which flips counter.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

@Composable
fun HomeBookTitleHeader(fonterFamily: MutableState<FontFamily>, mainActivity: MainActivity) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(android.graphics.Color.parseColor("#FFFFFF"))
            )
    )
    {
        val sizeforTitletextofPopup = if (utils.isTabDevice(mainActivity)) 25 else 20
        val textSizeofTitletextofPopup = sizeforTitletextofPopup.getNonScaledSp()
        // With fillMaxSize and TextAlign.Center, the title centers across the whole Box, so the
        // icon overlaps its right end instead of pushing it aside.
        Text(
            text = bookTitle,
            modifier = Modifier
                .fillMaxSize()
                .align(alignment = Alignment.CenterStart)
                .padding(start = 0.dp, end = 0.dp, top = 12.dp, bottom = 0.dp),
            color = Color.Black,
            fontSize = textSizeofTitletextofPopup,// Set your desired text size
            fontWeight = FontWeight.Bold,
            fontFamily = fonterFamily.value,
            textAlign = TextAlign.Center,
        )

        // Declared after the Text, so the Box draws it on top of the title.
        Icon(
            painter = painterResource(id = R.drawable.closecircle),
            contentDescription = "arrow Down",
            modifier = Modifier
                .padding(5.dp)
                .rotate(45f)
                .size(utils.size25.dp)
                .align(alignment = Alignment.CenterEnd)
                .clickable(onClick = HomeToggleCounterAction),
            tint = Color.Black
        )
    }
}
