package com.velrovan.serbianbible.view.versecompare

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.bible_version
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.home.chapernum
import com.velrovan.serbianbible.view.home.readName
import com.velrovan.serbianbible.view.home.verseIndex
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.BibleViewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel

/** Every version of the Bible table. */
val dataList = mutableStateListOf<bible_version>()
/** The versions the comparison shows. */
val selectedList = mutableStateListOf<bible_version>()
/** The choice being made in the version picker; it becomes selectedList only on OK. */
val tempList = mutableStateListOf<bible_version>()
/** The version picker is open; its Cancel closes it and leaves selectedList as it was. */
val versionPickerOpen = mutableStateOf(false)

/** Verse compare: the verse chosen in the reading screen, in each chosen version. */
@Composable
fun versecompare(mainActivity: MainActivity, navController: NavHostController) {
    val verModel: verse_viewModel = viewModel()
    val bibleViewModel: BibleViewModel = viewModel()
    remember {
        if (dataList.isEmpty()) {
            dataList.addAll(bibleViewModel.versions())
            selectedList.addAll(dataList)
        }
    }
    val book = utils.booknum.value; val chapter = chapernum.value; val verse = verseIndex.value
    Column {
        MediaTopBar(stringResource(R.string.library_compare), navController) {
            TextButton(onClick = { tempList.clear(); tempList.addAll(selectedList); versionPickerOpen.value = true }) {
                Text(stringResource(R.string.library_versions), color = Color.White)
            }
        }
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text("${readName.getOrElse(book) { "" }} ${chapter + 1}:${verse + 1}", fontWeight = FontWeight.Bold)
            dataList.filter { it in selectedList }.forEach { v ->
                Text(v.name, Modifier.padding(top = 12.dp), color = Color.Gray)
                Text(verModel.getverseOfVersion(v.version, book, chapter, verse) ?: stringResource(R.string.library_no_text))
            }
        }
    }
    if (versionPickerOpen.value) {
        AlertDialog(
            onDismissRequest = { versionPickerOpen.value = false },
            title = { Text(stringResource(R.string.library_versions)) },
            text = {
                Column {
                    dataList.forEach { v ->
                        Row(Modifier.fillMaxWidth().clickable { if (v in tempList) tempList.remove(v) else tempList.add(v) }, verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(v in tempList, null)
                            Text(v.name)
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { selectedList.clear(); selectedList.addAll(tempList); versionPickerOpen.value = false }) { Text(stringResource(R.string.library_ok)) }
            },
            dismissButton = { TextButton(onClick = { versionPickerOpen.value = false }) { Text(stringResource(R.string.label_cancel)) } }
        )
    }
}
