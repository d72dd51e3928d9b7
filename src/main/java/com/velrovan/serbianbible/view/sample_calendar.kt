/*
 * Shows a month calendar of notes kept in the calendar_notes table, with one note per date. Notes
 * are read from the DAO into a holder that lasts across recompositions, and they are read again
 * only while calendarNotesLoaded is false. Every save or delete ends with changed, which clears
 * that flag and bumps reload, so the screen recomposes and rereads the table. Tapping a day or a
 * listed note opens an edit dialog. Deletion goes through CalendarDeleteAction, and the
 * confirmation dialog shown while delete is true removes the note whose date is in dater.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.calendar_notes
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

/** The date of the note CalendarDeleteAction chose; delete asks to remove it. */
var dater = ""
/**
 * delete is Compose state held outside any composable, so setting it from anywhere makes this
 * screen show the delete confirmation. That dialog sets it back to false when it is confirmed or
 * dismissed.
 */
val delete = mutableStateOf(false)

/** False when the stored notes must be read again before the calendar shows them. */
private var calendarNotesLoaded = false
/**
 * The flag is file-private, so code outside this file can force a reread only through this setter.
 */
fun setCalendarNotesLoaded(value: Boolean) { calendarNotesLoaded = value }

/** The calendar: a month grid whose days hold one note each; days with a note are marked. */
@Composable
fun sample_calendar(mainActivity: MainActivity, navController: NavHostController) {
    val dao = remember { AppDatabase.getInstance(mainActivity).calendar_notesDao() }
    // The holder is not Compose state, so replacing its list does not by itself trigger
    // recomposition; reload does that.
    val notesRef = remember { Ref.ObjectRef<ArrayList<calendar_notes>>().apply { element = ArrayList() } }
    var reload by remember { mutableStateOf(0) }
    var month by remember { mutableStateOf(YearMonth.now()) }
    var editDate by remember { mutableStateOf<String?>(null) }
    var editText by remember { mutableStateOf("") }
    // Reading reload here ties this composition to that state, so the increment in changed
    // recomposes the screen and reaches the flag check. The table is reread only when the flag is
    // false, not on every recomposition.
    if (reload >= 0 && !calendarNotesLoaded) {
        notesRef.element = ArrayList(dao.getAll())
        setCalendarNotesLoaded(true)
    }
    // Every write to the table must be followed by changed. Clearing the flag alone would not
    // recompose, and bumping reload alone would keep showing the old list.
    val changed = { setCalendarNotesLoaded(false); reload++ }
    val notes = notesRef.element
    val color = mediaThemeColor()

    Column {
        MediaTopBar(stringResource(R.string.library_calendar), navController)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { month = month.minusMonths(1) }) { Text("<") }
                Text(month.format(DateTimeFormatter.ofPattern("MM / yyyy")), Modifier.weight(1f))
                TextButton(onClick = { month = month.plusMonths(1) }) { Text(">") }
            }
            // Weeks start on Monday; blank cells before the first day.
            val blanks = month.atDay(1).dayOfWeek.value - 1
            (0 until (blanks + month.lengthOfMonth() + 6) / 7).forEach { week ->
                Row {
                    (0 until 7).forEach { col ->
                        val day = week * 7 + col - blanks + 1
                        // Every cell keeps its square box even when it is empty, so the seven
                        // columns stay aligned.
                        Box(Modifier.weight(1f).aspectRatio(1f).padding(2.dp), Alignment.Center) {
                            // day is the cell's day of the month. Suppose the 1st falls on a
                            // Wednesday (dayOfWeek 3): then blanks = 2, the first row gives -1, 0,
                            // 1 and so on, and the first two cells stay empty. A 31-day month then
                            // has (2 + 31 + 6) / 7 = 5 rows, the + 6 rounding up to whole weeks,
                            // and the cells after day 31 also stay empty.
                            if (day in 1..month.lengthOfMonth()) {
                                // The date is the yyyy-MM-dd text of LocalDate. Save stores notes
                                // in this same form, so the lookups by date and the month prefix
                                // match below both work.
                                val date = month.atDay(day).toString()
                                // Only the first note with this date is shown, and the dialog also
                                // finds notes by date, so the screen works with one note per day.
                                val note = notes.firstOrNull { it.date == date }
                                // Tapping a day opens the dialog for that date, prefilled with the
                                // note's title, or empty when the day has no note.
                                Box(
                                    Modifier.fillMaxWidth().aspectRatio(1f)
                                        .background(if (note != null) color else Color.Transparent, CircleShape)
                                        .clickable { editDate = date; editText = note?.title ?: "" },
                                    Alignment.Center
                                ) { Text("$day", color = if (note != null) Color.White else Color.Black) }
                            }
                        }
                    }
                }
            }
            // YearMonth prints as yyyy-MM, so startsWith keeps only the notes of the shown month.
            // index is the position in the whole list, not among the visible rows, and that
            // position is what CalendarDeleteAction receives.
            notes.forEachIndexed { index, note ->
                if (note.date.startsWith(month.toString())) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("${note.date}  ${note.title}", Modifier.weight(1f).clickable { editDate = note.date; editText = note.title })
                        TextButton(onClick = CalendarDeleteAction(notesRef, index)) { CalendarRowDeleteLabel() }
                    }
                }
            }
        }
    }

    // The dialog stays open while editDate is non-null. An index below 0 means the date has no
    // note yet, which selects the new-note hint and hides the delete button.
    editDate?.let { date ->
        val index = notes.indexOfFirst { it.date == date }
        AlertDialog(
            onDismissRequest = { editDate = null },
            title = { Text(date) },
            text = {
                TextField(editText, { editText = it }, placeholder = { if (index < 0) CalendarNewTitleHint() else CalendarEditTitleHint() })
            },
            buttons = {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Save inserts a note for the dialog's date with the typed text, closes the
                    // dialog, and then calls changed so the calendar rereads the table.
                    Button(onClick = { dao.insert(calendar_notes(date, editText)); editDate = null; changed() }) { CalendarSaveLabel() }
                    if (index >= 0) {
                        // editDate is cleared first, so the edit dialog closes before the delete
                        // action returned by CalendarDeleteAction is invoked.
                        Button(onClick = { editDate = null; CalendarDeleteAction(notesRef, index)() }) { CalendarEditDeleteLabel() }
                    }
                    TextButton(onClick = { editDate = null }) { CalendarCancelLabel() }
                }
            }
        )
    }

    // Reading delete.value subscribes the screen, so the dialog opens as soon as the flag turns
    // true. Confirming deletes by dater and then calls changed to reload.
    if (delete.value) {
        AlertDialog(
            onDismissRequest = { delete.value = false },
            text = { Text(stringResource(R.string.library_delete_note, dater)) },
            confirmButton = { TextButton(onClick = { dao.delete(dater); delete.value = false; changed() }) { CalendarConfirmDeleteLabel() } },
            dismissButton = { TextButton(onClick = { delete.value = false }) { CalendarCancelLabel() } }
        )
    }
}
