/*
 * Draws one settings row and provides the suspend animation that highlights a row. The row's click
 * either calls moreAppsNavigation directly or sets a remembered flag that composes
 * onClickMenuView. highlightAnimation steps a colour Animatable through a fixed sequence before
 * reporting completion.
 */
package com.velrovan.serbianbible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.getNonScaledSp

/**
 * One settings row: icon, title, and the switch of a toggle entry. A click on an entry with a destination composes
 * onClickMenuView (which opens it); an entry without one calls moreAppsNavigation.
 */
@Composable
fun SettingCard(
    item: SettingMenuHandler,
    themeColor: Color,
    isDark: Boolean,
    switchObject: @Composable (SettingMenuHandler?) -> Unit,
    onClickMenuView: @Composable () -> Unit,
    moreAppsNavigation: () -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // clicked is never reset here, so once it is set, onClickMenuView stays composed for as long
    // as this card is.
    var clicked by remember { mutableStateOf(false) }
    if (clicked) onClickMenuView()
    // Clipping before the background and the clickable shapes both the fill and the ripple to
    // item.shape. The outer padding lies outside the click area and the 12 dp inner padding inside
    // it. When isEnabled is false, the row ignores taps.
    Row(
        Modifier.padding(item.padding).fillMaxWidth().clip(item.shape)
            .background(if (isDark) Color(0xFF303030) else Color.White).then(modifier)
            .clickable(enabled = isEnabled) { if (item.destination == null) moreAppsNavigation() else clicked = true }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val tint = if (isDark) Color.White else themeColor
        // A vector icon wins over an image, and only the vector is tinted. With neither, the title
        // starts right after the 12 dp spacer.
        if (item.icon != null) Icon(item.icon, null, Modifier.size(24.dp), tint = tint)
        else if (item.image != null) Image(painterResource(item.image), null, Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        Text(item.title, Modifier.weight(1f), color = if (isDark) Color.White else Color.Black, fontSize = getNonScaledSp(16))
        if (item.isToggleAvilable) switchObject(item)
    }
}

/** Pulses the row between the two colours, fades it out to endColor at 10% and then calls onFinished. */
suspend fun highlightAnimation(animatable: Animatable<Color, AnimationVector4D>, startColor: Color, endColor: Color, onFinished: () -> Unit) {
    repeat(2) {
        // Each animateTo suspends until its step ends, so the steps run in order: start, end,
        // start, end, then the faded end.
        animatable.animateTo(startColor)
        animatable.animateTo(endColor)
    }
    animatable.animateTo(endColor.copy(alpha = .10f))
    // onFinished runs only after the fade completes. If the coroutine is cancelled part way, it is
    // not called.
    onFinished()
}
