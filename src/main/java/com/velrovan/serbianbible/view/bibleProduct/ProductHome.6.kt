package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.utils

var lastTimestamp: Long = 0

var productIds: String = ""

var productApiCall = true
var productDBViewmodel: DbviewmodelProduct? = null
@Composable
fun TopBarIcon(viewModel: productViewmodel, modifier: Modifier, navController: NavHostController) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon shows the layout the tap switches to
        val painter = painterResource(id = if (viewModel.viewChange.value) R.drawable.listicon else R.drawable.gridicon)
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.noRippleClickable {
                // Each tap flips the boolean, which both switches the layout and swaps the icon
                // above.
                viewModel.viewChange.value = !viewModel.viewChange.value
            },
            tint = Color.White
        )
        // Padding on an empty Spacer gives it twice that value on each axis, so the gap between
        // the icons is 2 × utils.size5to10 dp.
        Spacer(modifier = Modifier.padding(utils.size5to10.dp))
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = "",
            modifier = Modifier.noRippleClickable {
                // The shared filter is cleared before leaving for the favourites screen.
                filter = ""
                navController.navigate(Screen.bibleProductFavourite.route) {
                    // Repeated taps reuse the favourites destination already on top instead of
                    // stacking copies.
                    launchSingleTop = true
                }

            },
            tint = Color.White
        )
    }
}
