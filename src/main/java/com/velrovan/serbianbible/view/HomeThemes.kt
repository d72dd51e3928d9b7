/*
 * Holds state and views for the reading-screen themes. Theme 7's selected icon lives in a global
 * state that reintializeThemeSevenIndexvalue resets to 0. Theme 8 draws VerseDecorationView, which
 * frames the page and, while popUp_state is 1, shows the tapped verse with the menu and highlight
 * rows.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.home.HighlightRow
import com.velrovan.serbianbible.view.home.HomeMenuItem
import com.velrovan.serbianbible.view.home.VerseMenuIcons
import com.velrovan.serbianbible.view.home.textClickChecker
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope

// The reading screen's theme variants: theme 7's selected top-bar icon, theme 8's verse decoration.

/** Theme 7's selected top-bar icon (0: the reading, the first verse). */
val themeSevenIndexvalue = mutableStateOf(0)

fun reintializeThemeSevenIndexvalue() {
    themeSevenIndexvalue.value = 0
}

/** Theme 8: a frame in the theme colour over the verses; a tapped verse shows decorated, with the verse menu and highlights. */
@Composable
fun VerseDecorationView(
    booknum: Int, chapternum: Int, verseIndex: Int, mainActivity: MainActivity, verColorChanger: verseColorSaver_viewModel,
    verse: String, bookName: String, menuItemClick: (Int) -> Unit, popUp_state: MutableState<Int>, themeColor: Color,
    scope: CoroutineScope, loginApis: LoginApis, logout: () -> Unit, loadBottomMenu: (MainActivity) -> Unit, bottomMenu: List<HomeMenuItem>
) {
    // Runs loadBottomMenu once each time the view enters composition, not on every recomposition.
    LaunchedEffect(Unit) { loadBottomMenu(mainActivity) }
    // Both the menu and the highlight row end with this call: popUp_state 0 hides the panel, and
    // textClickChecker is set to -1.
    val close = { popUp_state.value = 0; textClickChecker.value = -1 }
    Box(Modifier.fillMaxSize().border(4.dp, themeColor).testTag("verseDecoration")) {
        // The panel shows only while popUp_state is exactly 1; any other value leaves the frame
        // empty.
        if (popUp_state.value == 1) Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.White)) {
            Column(Modifier.fillMaxWidth().background(themeColor).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The verse is drawn two steps above utils.default_fontSize, so 18 gives 20.
                Text(verse, color = Color.White, fontSize = getNonScaledSp(utils.default_fontSize + 2), textAlign = TextAlign.Center)
                // Chapter and verse are zero-based here, so chapternum 2 and verseIndex 4 show as
                // 3 : 5.
                Text("$bookName ${chapternum + 1} : ${verseIndex + 1}", Modifier.padding(top = 8.dp), color = Color.White, fontWeight = FontWeight.Bold)
            }
            // The tapped menu index goes to menuItemClick before the panel closes.
            VerseMenuIcons { menuItemClick(it); close() }
            HighlightRow(verColorChanger) { close() }
        }
    }
}
