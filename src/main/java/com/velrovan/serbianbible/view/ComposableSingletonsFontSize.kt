/*
 * Four stored composable lambdas each draw a single white, centred minus or plus sign, sized by
 * getNonScaledSp(20), for use in slots that take content with no receiver.
 */
package com.velrovan.serbianbible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.velrovan.serbianbible.getNonScaledSp

object ComposableSingletonsFontSize {
    /**
     * All four texts share getNonScaledSp(20) as their font size, so a change in what that
     * function returns resizes every sign at once.
     */
    internal val minusText: @Composable() () -> Unit = {
        Text("-", color = Color.White, fontSize = getNonScaledSp(20), textAlign = TextAlign.Center)
    }
    internal val plusText: @Composable() () -> Unit = {
        Text("+", color = Color.White, fontSize = getNonScaledSp(20), textAlign = TextAlign.Center)
    }
    /**
     * Same content as minusText, but kept as a separate value so a second control can take its own
     * lambda.
     */
    internal val secondMinusText: @Composable() () -> Unit = {
        Text("-", color = Color.White, fontSize = getNonScaledSp(20), textAlign = TextAlign.Center)
    }
    internal val secondPlusText: @Composable() () -> Unit = {
        Text("+", color = Color.White, fontSize = getNonScaledSp(20), textAlign = TextAlign.Center)
    }
}
