/*
 * Holds ready-made composable lambdas, grouped into nested objects, that draw small fixed pieces
 * of UI. Seven draw white icons, most sized by utils.iconfortopbar; the rest draw spacers, a
 * remote cover image and two red library/artist elements. None keeps state of its own. Each lambda
 * reads resources, the current context or the theme only when it runs, so it must be invoked
 * inside a composition.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.utils

object ComposableSingletons {
    object AudioPlayerScreenKt {
        /**
         * Every icon in this file passes a null contentDescription, so accessibility services
         * treat it as decorative and skip it.
         */
        internal val arrowDownIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(utils.iconfortopbar.dp),
                tint = Color.White,
            )
        }

        /**
         * The "more" drawable is turned 90 degrees; ArtistScreenKt.moreIcon draws it identically.
         */
        internal val moreIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.more),
                contentDescription = null,
                modifier = Modifier
                    .rotate(90f)
                    .size(utils.iconfortopbar.dp),
                tint = Color.White,
            )
        }

        /**
         * Unlike the top-bar icons it has no size modifier, so Icon sizes it from the painter by
         * its own default rule.
         */
        internal val expandIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.expandscreen),
                contentDescription = null,
                tint = Color.White,
            )
        }

        /**
         * Rotated 45 degrees about its centre and given no size modifier; the rotation changes
         * only how it is drawn, not its layout bounds.
         */
        internal val addIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.closecircle),
                contentDescription = null,
                modifier = Modifier.rotate(45f),
                tint = Color.White,
            )
        }
    }

    object Floading_audioplayerKt {
        /**
         * Builds an image request from audioPlayerImage whenever it composes, and
         * rememberAsyncImagePainter keeps the painter across recompositions. ContentScale.Crop
         * fills the given bounds and cuts off whatever overflows.
         */
        internal val coverImage: @Composable () -> Unit = {
            val context = LocalContext.current
            val audioPlayerImageUrl = audioPlayerImage
            val imagePainter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(audioPlayerImageUrl)
                    .apply {
                        // Placeholder and error share one drawable, so a failed load looks the
                        // same as a load still in progress.
                        placeholder(R.drawable.musicplayer_placeholder)
                        error(R.drawable.musicplayer_placeholder)
                    }.build()
            )
            Image(
                painter = imagePainter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }

    object ListOfSongsviewKt {
        /**
         * An empty Spacer measures zero, so 90.dp padding on every side makes this list item 180dp
         * in both directions.
         */
        internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.padding(90.dp))
        }
    }

    object ArtistScreenKt {
        internal val libraryIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.library),
                contentDescription = null,
                modifier = Modifier.size(utils.iconfortopbar.dp),
                tint = Color.White,
            )
        }

        internal val searchIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(utils.iconfortopbar.dp),
                tint = Color.White,
            )
        }

        internal val moreIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.more),
                contentDescription = null,
                modifier = Modifier
                    .rotate(90f)
                    .size(utils.iconfortopbar.dp),
                tint = Color.White,
            )
        }

        /**
         * The Int parameter is the item index supplied by the grid and is ignored. 10.dp padding
         * around an empty Spacer gives a 20dp square cell.
         */
        internal val gridSpacer: @Composable LazyGridItemScope.(Int) -> Unit = {
            Spacer(
                modifier = Modifier.padding(10.dp)
            )
        }

        /**
         * Draws the same as libraryIcon except for the red tint.
         */
        internal val selectedLibraryIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.library),
                contentDescription = null,
                modifier = Modifier.size(utils.iconfortopbar.dp),
                tint = Color.Red,
            )
        }

        /**
         * The caption style comes from the MaterialTheme in scope when this runs; the color and
         * fontWeight given here override that style's values.
         */
        internal val selectedArtistText: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.artist),
                color = Color.Red,
                style = MaterialTheme.typography.caption,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
