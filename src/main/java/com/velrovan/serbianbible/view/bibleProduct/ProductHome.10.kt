package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

// Two full-screen composables: a centred loading spinner and an empty-state
// message with an image. Both read the dark-mode flag from the shared helper;
// the spinner also uses the saved theme colour.

@Composable
fun CustomProgressBar() {
    // utils.activity must be set before this composes, because the !! throws if it is null.
    val darkMode = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    val themeString = utils.sharedHelper.getString(utils.activity!!, utils.theme)
    // parseColor throws IllegalArgumentException when the saved theme value isn't a colour string
    // it accepts, such as "#RRGGBB" or "#AARRGGBB", so the stored value must already be valid.
    val selectedTheme = Color(android.graphics.Color.parseColor(themeString))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkMode) Color(0xFF454545) else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In dark mode the spinner is always white rather than the saved theme colour, so it stays
        // visible on the dark grey background.
        CircularProgressIndicator(
            color = if (darkMode) Color.White else selectedTheme
        )
    }
}

@Composable
fun NoDataFound() {
    val darkMode = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkMode) Color(0xFF454545) else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = ""
        )
        // Padding on an empty Spacer applies to both sides, giving a 20dp gap.
        Spacer(modifier = Modifier.padding(10.dp))
        Text(
            text = stringResource(R.string.label_No_data_found),
            color = if (darkMode) Color.White else Color.Black,
            fontSize = utils.size16to21.getNonScaledSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
