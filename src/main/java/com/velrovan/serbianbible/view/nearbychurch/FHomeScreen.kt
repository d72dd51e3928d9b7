/*
 * Lists the server's churches nearest first from the device's last known location, opens one on
 * tap, and keeps a saved list in the Room database. FHomeScreen asks for location permission once
 * when first shown; when the answer comes back it reads the location again, so the list is
 * re-sorted and the km labels appear. A tap stores the church in the top-level selectedChurch
 * before navigating, and description_page reads that variable back, so the assignment must come
 * first. The description page and the saved-list screen both draw the ChurchDetails card, and
 * entity() converts server data to the stored form.
 */
package com.velrovan.serbianbible.view.nearbychurch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.media.churchData
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.churchFavouriteEntity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.serverList

/** The church description_page shows. */
var selectedChurch: churchData? = null

/** The device's last known location from any enabled provider, or null. */
fun lastKnownLocation(context: Context): Location? = try {
    // getProviders(true) returns only enabled providers, and the first one with a cached fix wins.
    // No new fix is requested, so a device with no cached fix gets null.
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
} catch (e: SecurityException) {
    null
}

/** Nearest first from location; with no location, the server's order. */
fun sortByDistance(churches: List<churchData>, location: Location?): List<churchData> =
    if (location == null) churches else churches.sortedBy { distanceKm(it.latitude, it.longitude, location) }

/**
 * Gives the straight-line distance from location to the point in kilometres. distanceBetween
 * writes metres into result[0], so 2500 m becomes 2.5.
 */
fun distanceKm(latitude: Double, longitude: Double, location: Location): Float {
    val result = FloatArray(1)
    Location.distanceBetween(location.latitude, location.longitude, latitude, longitude, result)
    return result[0] / 1000
}

/** The server's churches, nearest first; a tap opens its description. */
@Composable
fun FHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Either permission is enough: the request is launched only when neither fine nor coarse
    // location is granted.
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // The location is read once at first composition and kept by remember. After that it changes
    // only through the launcher callback.
    var location by remember { mutableStateOf(lastKnownLocation(mainActivity)) }
    // The location is read again whatever the user answered. If access is still denied it stays
    // null and the list stays unsorted.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { location = lastKnownLocation(mainActivity) }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the permission check runs once when the screen enters composition, not
        // on every recomposition.
        if (permissions.none { ContextCompat.checkSelfPermission(mainActivity, it) == PackageManager.PERMISSION_GRANTED }) launcher.launch(permissions)
    }
    // The sort runs on every recomposition, so a new location re-sorts the list. A null from
    // serverList skips the sort and goes to ListContent as is.
    val list = serverList { mediaApi(Development().nearByChurchApi()).churches() }?.let { sortByDistance(it, location) }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(stringResource(R.string.media_churches), navController) {
            IconButton(onClick = { navController.navigate(Screen.churchFromMyLib.route) }) {
                Icon(Icons.Default.Star, stringResource(R.string.media_saved_churches))
            }
        }
        ListContent(list) { churches ->
            LazyColumn {
                items(churches) { church ->
                    Column(Modifier.fillMaxWidth().clickable { selectedChurch = church; navController.navigate(Screen.churchDescription.route) }.padding(16.dp)) {
                        Text(church.name, fontWeight = FontWeight.Bold)
                        Text(church.address)
                        // One decimal place in the default locale's number format, so 1234.5 m
                        // shows as 1.2 km. The line is left out when there is no location.
                        location?.let { Text("%.1f km".format(distanceKm(church.latitude, church.longitude, it))) }
                    }
                }
            }
        }
    }
}

/** A church's details, with the given action button. */
@Composable
private fun ChurchDetails(church: churchFavouriteEntity, action: String, onAction: () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(8.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(church.name, fontWeight = FontWeight.Bold)
            Text(church.address)
            Text(church.description, Modifier.padding(vertical = 8.dp))
            Button(onClick = onAction) { Text(action) }
        }
    }
}

/**
 * Copies the server church's fields positionally into the Room entity. Both the save button and
 * the saved list use this entity.
 */
private fun churchData.entity() = churchFavouriteEntity(id, name, address, latitude, longitude, description)

/** The chosen church, with Save. */
@Composable
fun description_page(mainActivity: MainActivity, navController: NavHostController) {
    // The dao lookup is remembered, so it is done once per composition rather than on every
    // recomposition.
    val dao = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao() }
    // selectedChurch is read once here. When it is null, ListContent gets an empty list and the
    // title is blank.
    val church = selectedChurch
    // The saved flag starts from whether any stored row's church_id equals this church's id. After
    // that it is flipped locally, not read again from the table.
    var saved by remember { mutableStateOf(dao.allChurches().any { it.church_id == church?.id }) }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(church?.name ?: "", navController)
        ListContent(listOfNotNull(church)) {
            ChurchDetails(it[0].entity(), stringResource(if (saved) R.string.media_remove else R.string.media_save)) {
                // Saving inserts a fresh entity copy. Removing deletes by the server id, the same
                // id the saved check compares against.
                if (saved) dao.deleteChurch(it[0].id) else dao.insertChurch(it[0].entity())
                saved = !saved
            }
        }
    }
}

/** The saved churches, each with Remove. */
@Composable
fun nearbychurchDescriptionFromMyLib(mainActivity: MainActivity, navController: NavHostController) {
    val dao = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao() }
    // This is a snapshot of the table, not an observed query, so it must be replaced by hand after
    // a change.
    var list by remember { mutableStateOf(dao.allChurches()) }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(stringResource(R.string.media_saved_churches), navController)
        ListContent(list) { churches ->
            LazyColumn {
                items(churches) { church ->
                    ChurchDetails(church, stringResource(R.string.media_remove)) {
                        dao.deleteChurch(church.church_id)
                        // Reading the table again makes the removed church disappear from the
                        // list.
                        list = dao.allChurches()
                    }
                }
            }
        }
    }
}
