/*
 * Composes every overlay of the reading screen in one function, each gated by its own shared flag.
 * The flags cover the verse menu (popUp_state), the copy, bookmark and note dialogs
 * (commonpopupvariable), the settings card, commentary card and logout snackbar (fields of
 * homeViewmodel's uiState), the listen sheet or mini player, the side menu, the interstitial page
 * and the share sheet. Verse actions read the shared book, chapter and verse state (utils.booknum,
 * chapernum, verseIndex), so that state must point at the tapped verse before a popup opens.
 * Closing a dialog also lets timerViewModel check whether the interstitial should appear, using a
 * timer pair chosen by the caller.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.imagechangeforAlert
import com.velrovan.serbianbible.imagechangeforAlertBookmark
import com.velrovan.serbianbible.imagechangeforAlertJesus
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.view.ComposableSingletonsTexttospeech
import com.velrovan.serbianbible.view.CustomShare
import com.velrovan.serbianbible.view.SettingMenuItemContent
import com.velrovan.serbianbible.view.TtsReader
import com.velrovan.serbianbible.view.customShare
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.view.openLink
import com.velrovan.serbianbible.view.settingFeatureList
import com.velrovan.serbianbible.view.settingSwitch
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.verseindex
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

// The reading screen's popups: verse menu, copy / bookmark / note, settings, commentary, logout snackbar, listen,
// side menu, the interstitial stand-in and the share sheet.

/** The verse menu's items: drawable (what MenuItemClickHandler matches) and label. */
private val verseMenuItems = listOf(
    R.drawable.n_copy to R.string.home_copy, R.drawable.n_bookmark to R.string.home_bookmark, R.drawable.n_notes to R.string.home_notes,
    R.drawable.share to R.string.home_share, R.drawable.n_verseeditor to R.string.home_verseeditor, R.drawable.n_versecompare to R.string.home_versecompare
)

/** The highlight colours. */
val highlightColors = listOf("#FFF59D", "#A5D6A7", "#90CAF9", "#F48FB1")

/** The verse menu's icons; a tap gives the item's drawable id. */
@Composable
fun VerseMenuIcons(onClick: (Int) -> Unit) {
    // Six items in rows of three give two rows of three equal cells.
    verseMenuItems.chunked(3).forEach { row ->
        Row(Modifier.fillMaxWidth()) {
            row.forEach { (icon, label) ->
                val text = stringResource(if (icon == R.drawable.n_bookmark && bookmark_button.value) R.string.home_remove_bookmark else label)
                Column(Modifier.weight(1f).clickable { onClick(icon) }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painterResource(icon), null, Modifier.size(32.dp))
                    Text(text, fontSize = getNonScaledSp(12), color = Color.Black)
                }
            }
        }
    }
}

/** The highlight colours of the tapped verse, and Clear. */
@Composable
fun HighlightRow(verColorChanger: verseColorSaver_viewModel, done: () -> Unit) {
    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.home_highlight), color = Color.Black)
        // Each swatch saves its hex string for the verse at utils.booknum, chapernum and
        // verseIndex, increments the marksChanged counter, and then closes through done.
        highlightColors.forEach { hex ->
            Box(Modifier.padding(6.dp).size(28.dp).clip(CircleShape).background(Color(android.graphics.Color.parseColor(hex)))
                .semantics { contentDescription = hex }
                .clickable { verColorChanger.insertHighlight(utils.booknum.value, chapernum.value, verseIndex.value, hex); marksChanged.value++; done() })
        }
        // Clear follows the same order as a swatch: delete the highlight, bump marksChanged, then
        // close.
        Text(stringResource(R.string.home_clear), Modifier.clickable {
            verColorChanger.deleteHighlight(utils.booknum.value, chapernum.value, verseIndex.value); marksChanged.value++; done()
        }.padding(6.dp), color = Color.Black)
    }
}

/** The commentary of a chapter (base address: Development().getcommentrybibleUrl()). */
interface CommentaryApi {
    @GET("commentary")
    fun commentary(@Query("book") book: Int, @Query("chapter") chapter: Int): Call<commentaryAnswer>
}

/**
 * Holds one chapter's commentary. Only the text of the first entry is ever shown.
 */
data class commentaryText(val book: Int, val chapter: Int, val text: String)
/**
 * The popup reads only data and never result. A null or empty list falls back to the no-commentary
 * string.
 */
data class commentaryAnswer(val result: String, val data: List<commentaryText>?)

@Composable
fun HomePopups(
    mainActivity: MainActivity, navController: NavHostController, homeViewmodelObj: homeViewmodel, bookNameFromBookNum: String,
    bookmarkObj: Bookmark_viewModel, loginApisObj: LoginApis, noteViewmodelObject: Note_viewModel, verColorChanger: verseColorSaver_viewModel,
    popupImageViewmodelObj: popupimageEntity_viewmodel, themeColor: Color
) {
    /**
     * ui is read once per composition, so the card flags and noteText change only when uiState
     * gets a new value.
     */
    val ui = homeViewmodelObj.uiState.value
    val scope = rememberCoroutineScope()
    /**
     * A new handler is built at each recomposition, and it receives the drawable id of the tapped
     * menu item.
     */
    val handler = MenuItemClickHandler(bookNameFromBookNum, mainActivity, bookmarkObj, loginApisObj, noteViewmodelObject, homeViewmodelObj, navController)
    /**
     * Both indexes are 0-based, so chapter index 2 and verse index 4 show as "name 3 : 5".
     */
    val reference = "$bookNameFromBookNum ${chapernum.value + 1} : ${verseIndex.value + 1}"

    /**
     * The verse menu is skipped under APPTHEME 8 even when popUp_state is 1. A tap on the dim
     * backdrop closes it with the default check, while the disabled clickable on the sheet
     * swallows taps inside it.
     */
    if (popUp_state.value == 1 && utils.APPTHEME != 8) Box(Modifier.fillMaxSize().background(Color(0x44000000)).clickable { closeVerseMenu(homeViewmodelObj) }) {
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.White).clickable(enabled = false) {}.padding(12.dp).testTag("verseMenu")) {
            Text(reference, fontWeight = FontWeight.Bold, color = Color.Black)
            // The handler runs first and the menu then closes with check = false. The highlight
            // row closes the same way.
            VerseMenuIcons { handler(it); closeVerseMenu(homeViewmodelObj, check = false) }
            HighlightRow(verColorChanger) { closeVerseMenu(homeViewmodelObj, check = false) }
        }
    }

    /**
     * Clears commonpopupvariable and, when timerViewModel exists, has it check for the
     * interstitial with the first timer pair.
     */
    val closeAlert: () -> Unit = { commonpopupvariable.value = 0; timerViewModel?.manualCheckConditionForAutoIntertial(HomeTimerOpenFirst, HomeTimerCloseFirst) }
    when (commonpopupvariable.value) {
        // Copy and bookmark share one card, and the image and text are chosen again inside by the
        // same flag. The bookmark text is whatever utils.ALERTCONTENT holds.
        utils.verseCopyPopup, utils.bookmarkpopup -> HomeCard {
            if (commonpopupvariable.value == utils.verseCopyPopup) imagechangeforAlert(Modifier.size(120.dp), mainActivity, popupImageViewmodelObj)
            else imagechangeforAlertBookmark(Modifier.size(120.dp), popupImageViewmodelObj, mainActivity)
            Text(if (commonpopupvariable.value == utils.verseCopyPopup) stringResource(R.string.home_copied) else utils.ALERTCONTENT, Modifier.padding(8.dp))
            Button(closeAlert, colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)) { ButtonLabelContent(mainActivity).invoke(this) }
        }
        utils.addNotesPopup -> HomeCard {
            // The draft is keyed on ui.noteText, so a new noteText from the view model replaces
            // what was typed, while other recompositions keep the edits.
            val note = remember(ui.noteText) { mutableStateOf(ui.noteText) }
            imagechangeforAlertJesus(Modifier.size(120.dp), mainActivity, popupImageViewmodelObj)
            Text(reference, fontWeight = FontWeight.Bold)
            TextField(note.value, { note.value = it }, Modifier.fillMaxWidth().testTag("noteField"), placeholder = { Text(stringResource(R.string.home_note_hint)) })
            Row {
                Text(stringResource(R.string.home_cancel), Modifier.clickable { closeAlert() }.padding(12.dp))
                Text(stringResource(R.string.home_save), Modifier.clickable {
                    // Saving blank text (empty or only spaces) deletes the verse's note instead of
                    // storing it. NoteSaveAction then runs, and the card closes through
                    // closeAlert, timer check included.
                    if (note.value.isBlank()) noteViewmodelObject.deleteNote(utils.booknum.value, chapernum.value, verseIndex.value)
                    else noteViewmodelObject.insertNote(utils.booknum.value, chapernum.value, verseIndex.value, note.value)
                    NoteSaveAction(noteViewmodelObject, homeViewmodelObj)()
                    closeAlert()
                }.padding(12.dp))
            }
        }
    }

    /**
     * The card takes up to 80% of the available height.
     */
    if (ui.settingMenu) HomeCard(Modifier.fillMaxHeight(.8f)) {
        // Keyed on Unit, so the menu is loaded once each time the card enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { HomeLoadSettingMenuAction(homeViewmodelObj, mainActivity)() }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.home_settings), Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.home_close), Modifier.clickable { homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE) }.padding(8.dp))
        }
        LazyColumn {
            items(settingFeatureList.size) { i ->
                SettingMenuItemContent(settingFeatureList, "", false, themeColor, settingSwitch(mainActivity, themeColor, nightMode), {
                    // The navigation lambda is composable, so it closes the menu and navigates
                    // from a LaunchedEffect. A row whose destination is null throws at !! on this
                    // path.
                    LaunchedEffect(Unit) {
                        homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE)
                        navController.navigate(settingFeatureList[i].destination!!)
                    }
                }, { openLink(mainActivity, Development().getDevloperUrl()) }, HomeNoOpAction).invoke(this, i)
            }
        }
    }

    if (ui.commentary) HomeCard(Modifier.fillMaxHeight(.8f)) {
        val commentary = remember { mutableStateOf("") }
        // Refetches whenever the book or chapter changes while the card is open, restarting the
        // effect with the new keys.
        LaunchedEffect(utils.booknum.value, chapernum.value) {
            loaderforcommentry.value = true
            commentary.value = withContext(Dispatchers.IO) {
                // execute() blocks, hence Dispatchers.IO. runCatching turns any network or parse
                // error into null, and a missing body, null data or empty list also fall through
                // to the no-commentary string.
                runCatching {
                    ApiClient.create<CommentaryApi>(Development().getcommentrybibleUrl()).commentary(utils.booknum.value, chapernum.value).execute().body()
                }.getOrNull()?.data?.firstOrNull()?.text
            } ?: mainActivity.getString(R.string.home_commentary_none)
            loaderforcommentry.value = false
        }
        Text("${stringResource(R.string.home_commentary)}: $bookNameFromBookNum ${chapernum.value + 1}", fontWeight = FontWeight.Bold)
        // weight with fill = false takes at most the space left between the title and Close, so
        // Close stays on screen for long commentary.
        Text(if (loaderforcommentry.value) stringResource(R.string.home_loading) else commentary.value,
            Modifier.weight(1f, fill = false).padding(vertical = 8.dp).testTag("commentary"))
        Text(stringResource(R.string.home_close), Modifier.clickable {
            // Closing here uses the second timer pair, unlike the dialogs above.
            homeViewmodelObj.CommentryPopupEventHandle(PopUpOpenCloseEvent.CLOSE)
            timerViewModel?.manualCheckConditionForAutoIntertial(HomeTimerOpenSecond, HomeTimerCloseSecond)
        }.padding(8.dp))
    }

    if (ui.snackBar) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(Modifier.fillMaxWidth().background(Color.DarkGray).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.home_logged_out), Modifier.weight(1f), color = Color.White)
            // Dismissing the logged-out snackbar runs CloseSnackBarAction, which gets both the
            // view model and the activity.
            Text(stringResource(R.string.label_okay), Modifier.clickable { CloseSnackBarAction(homeViewmodelObj, mainActivity)() }.padding(8.dp), color = Color.White)
        }
    }

    /**
     * The listen sheet and the mini player never show together. The mini player appears only while
     * the sheet is closed and TtsReader.speaking is true.
     */
    if (chooseaudiotexttospeechsheet.value) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(Color.White).padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.home_listen), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                // Closing launches HomeChooseAudioSheetSetter on the composition's scope. The
                // button's description reuses the close string so accessibility tools can name it.
                IconButton({ scope.launch(block = HomeChooseAudioSheetSetter) }, Modifier.semantics { contentDescription = mainActivity.getString(R.string.home_close) }) {
                    ComposableSingletonsTexttospeech.closeIcon()
                }
            }
            ComposableSingletonsTexttospeech.listenSheet()
        }
    } else if (TtsReader.speaking.value) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) { ComposableSingletonsTexttospeech.miniPlayer() }

    /**
     * The side menu is never shown under APPTHEME 5. A backdrop tap closes it, taps inside the 280
     * dp panel are swallowed, and the content's own close callback clears sideMenu too.
     */
    if (sideMenu.value && utils.APPTHEME != 5) Box(Modifier.fillMaxSize().background(Color(0x44000000)).clickable { sideMenu.value = false }) {
        Box(Modifier.width(280.dp).fillMaxHeight().background(theme.value).clickable(enabled = false) {}.testTag("sideMenu")) {
            SideMenuContent(mainActivity, navController, homeViewmodelObj.navBarMenuList, SideMenuLogoutAction(homeViewmodelObj, mainActivity)) { sideMenu.value = false }
        }
    }

    /**
     * Shown only when timerViewModel exists and its interstitialVisible is true. The disabled
     * clickable keeps taps from reaching the screen below, and the two weighted spacers centre the
     * label vertically.
     */
    if (timerViewModel?.interstitialVisible?.value == true) Column(
        Modifier.fillMaxSize().background(Color(0xFF333333)).clickable(enabled = false) {}, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.home_close), Modifier.align(Alignment.End).clickable(onClick = CloseInterstitialAction).padding(16.dp), color = Color.White)
        Box(Modifier.weight(1f).height(1.dp))
        Text(stringResource(R.string.home_ad_interstitial), color = Color.White, fontSize = getNonScaledSp(22))
        Box(Modifier.weight(1f).height(1.dp))
    }

    /**
     * The share sheet is composed on every pass with the current reference and verseContent, and
     * whether it is visible is left to customShare's target state.
     */
    CustomShare(null, "$bookNameFromBookNum ${chapernum.value + 1} : ${verseindex + 1}\n\n${verseContent.value}", {}, mainActivity, false)
    /**
     * A true sharebottomimages works as a one-shot request: it is cleared first, then the share
     * sheet's target is set to true. The effect runs again on the change to false and does
     * nothing.
     */
    LaunchedEffect(sharebottomimages.value) {
        if (sharebottomimages.value) {
            sharebottomimages.value = false
            customShare.targetState = true
        }
    }
}
