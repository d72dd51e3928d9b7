/*
 * Implements a composable slot as a plain Composer function that renders nothing.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composer

internal object MusicPlayerHomeKt1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
