/*
 * Lists prayer titles loaded from the server and shows one prayer's full text. The list screen
 * navigates with a prayer's position in the list. The detail screen loads the whole list again and
 * picks that position, so both rely on the server returning prayers in the same order.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen

/** The server's prayers; a tap opens one. */
fun MiraclePrayers(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val list = serverList { mediaApi(Development().getskyraanappsApi()).prayers() }
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(stringResource(R.string.media_prayers), navController)
            ListContent(list) { prayers ->
                LazyColumn {
                    itemsIndexed(prayers) { i, prayer ->
                        Text(prayer.title, Modifier.fillMaxWidth().clickable { navController.navigate(Screen.description.route + "/$i") }.padding(16.dp))
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** The prayer at index. */
@Composable
fun MiraclePrayersDetailed(mainActivity: MainActivity, navController: NavHostController, index: String) {
    // The load is keyed by index, so a new route value reloads it. A non-numeric index becomes -1,
    // and both that and an out-of-range index find nothing, giving an empty list and the message.
    // An index of "2" gives a one-element list holding the third prayer.
    val prayer = serverList(index) { mediaApi(Development().getskyraanappsApi()).prayers() }
        ?.let { listOfNotNull(it.getOrNull(index.toIntOrNull() ?: -1)) }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(prayer?.firstOrNull()?.title ?: stringResource(R.string.media_prayers), navController)
        ListContent(prayer) {
            // it[0] always exists, because ListContent calls content only with a non-empty list
            // and this list holds at most one prayer.
            Text(it[0].prayer, Modifier.verticalScroll(rememberScrollState()).padding(16.dp))
        }
    }
}
