/*
 * A settings screen that clears user data only after a confirmation dialog. It deletes the
 * bookmarks, notes, highlights and read marks through their view models and writes default values
 * back into shared preferences. resetScreen holds the four view models and a confirm flag, and
 * only the dialog's confirm button calls resetAll. resetAll ends by asking the application's
 * reminder scheduler to schedule the daily verse again, so its context must lead to a
 * BibleApplication.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.BibleApplication
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel

/** Deletes the bookmarks, notes, highlights and read marks and sets the settings back; the account, the reading place and other saved things stay. */
fun resetAll(context: Context, bookmarks: Bookmark_viewModel, notes: Note_viewModel, highlights: verseColorSaver_viewModel, marks: mark_viewModel) {
    bookmarks.deleteAllBookmarkdatas()
    notes.deleteAllNoteData()
    highlights.deleteAllHighLight()
    marks.deleteAllRead()
    // The settings below are written one key at a time; anything stored under other keys keeps its
    // value.
    val stored = utils.sharedHelper
    // The theme goes back to the first entry of themeColors, the same default the colour picker
    // lists first.
    stored.putString(context, utils.theme, themeColors[0])
    stored.putString(context, utils.font_family, "")
    // Both the stored size and the in-memory utils.default_fontSize become 18, so screens that
    // read the in-memory value pick up the change without reading preferences again.
    stored.putInt(context, utils.font_size, 18)
    utils.default_fontSize = 18
    // Of the three flags, only notify_reminder becomes true; dark and daily_verse become false.
    listOf(utils.dark, utils.daily_verse, utils.notify_reminder).forEach { stored.putBoolean(context, it, it == utils.notify_reminder) }
    (context.applicationContext as BibleApplication).reminderScheduler.scheduleDailyVerse()
}

/** Reset: what it removes, and after a confirm it removes it. */
fun resetScreen(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    // The UI is a composable lambda. At the end it is called through a cast to (Composer, Int) ->
    // Unit with the caller's composer and changed values, so resetScreen itself is an ordinary
    // function.
    val ui: @Composable () -> Unit = {
        val confirm = remember { mutableStateOf(false) }
        val bookmarks = viewModel<Bookmark_viewModel>()
        val notes = viewModel<Note_viewModel>()
        val highlights = viewModel<verseColorSaver_viewModel>()
        val marks = viewModel<mark_viewModel>()
        Column {
            SettingsTopBar(stringResource(R.string.settings_reset), navController)
            Text(stringResource(R.string.settings_reset_text), Modifier.padding(16.dp))
            // This button only opens the dialog; nothing is deleted until the dialog's confirm
            // button is pressed.
            Button({ confirm.value = true }, Modifier.padding(16.dp).fillMaxWidth(), colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor())) {
                Text(stringResource(R.string.settings_reset), color = Color.White)
            }
        }
        if (confirm.value) AlertDialog(
            onDismissRequest = { confirm.value = false },
            text = { Text(stringResource(R.string.settings_reset_confirm)) },
            confirmButton = {
                TextButton({
                    // mainActivity serves as resetAll's context. The reminder scheduler is reached
                    // through its application context, and the view models are the ones taken in
                    // this composition.
                    resetAll(mainActivity, bookmarks, notes, highlights, marks)
                    confirm.value = false
                    utils.ToastMessage(mainActivity, mainActivity.getString(R.string.settings_reset_done))
                }) { Text(stringResource(R.string.settings_reset_confirm_button)) }
            },
            dismissButton = { TextButton({ confirm.value = false }) { Text(stringResource(R.string.settings_cancel)) } }
        )
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
