/*
 * Renders one row of the settings list and has the shape of the item-content lambda that
 * LazyListScope.items takes: a composable function of (LazyItemScope, index). It looks up the item
 * by index, renders nothing for disabled items, and hands everything else to SettingCard. The row
 * with id 17 also gets an animated background when menuHighLighterIsEnable is "OPEN". In that case
 * a remembered Animatable is driven once by highlightAnimation, which also receives the
 * menuHighLighter callback, and its current color is painted behind the card.
 */
package com.velrovan.serbianbible.view

import androidx.compose.animation.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Every row shares these values. Only the item differs per index, and menuHighLighterIsEnable
 * matters only for the id 17 row.
 */
class SettingMenuItemContent(private val items:List<SettingMenuHandler>,
                             private val menuHighLighterIsEnable:String,
                             private val isDark:Boolean,
                             private val themeColor: Color,
                             private val switchObject: @Composable (SettingMenuHandler?) -> Unit,
                             private val onClickMenuView: @Composable () -> Unit,
                             private val moreAppsNavigation: (() -> Unit),
                             private val menuHighLighter:(()->Unit),

                             ) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if index is outside the list, so the count given to the lazy list
        // must match items.size.
        val item = items[index]
        // A disabled item composes nothing, so its slot takes no space in the list.
        if (item.isEnable) {
            //foramt the content
            when(item.id){
                // App Activity item gets an animated background highlight
                17 -> {
                    // remember keeps the same Animatable across recompositions, so animation
                    // progress is not lost; it starts at Color.Gray before any animation runs.
                    var AppActivityBackgroundHighLighter = remember { Animatable(Color.Gray) }
                    if (menuHighLighterIsEnable == "OPEN"){
                    val startColor = if (isDark){
                        Color(android.graphics.Color.parseColor("#454545"))
                    }else{
                        themeColor.copy(alpha = .60f)
                    }
                    val endColor = themeColor
                    // A Unit key makes the effect start once while this row stays in composition,
                    // rather than on every recomposition triggered by the changing color.
                    LaunchedEffect(Unit) {
                        highlightAnimation(AppActivityBackgroundHighLighter,startColor,endColor,menuHighLighter)
                    }
                    }
                    // The background is added only while the flag is "OPEN" and the animated color
                    // differs from themeColor at 10% alpha, otherwise the card is drawn plain.
                    SettingCard(item = item,
                        themeColor=themeColor,
                        isDark=isDark,
                        switchObject=switchObject,
                        onClickMenuView=onClickMenuView,
                        moreAppsNavigation=moreAppsNavigation,
                        isEnabled = item.isToggleAvilable.not(),
                        modifier = Modifier.then(if(AppActivityBackgroundHighLighter.value != themeColor.copy(alpha = .10f) && menuHighLighterIsEnable == "OPEN") Modifier.background(AppActivityBackgroundHighLighter.value) else Modifier)
                    )

                }
                else -> {
                    SettingCard(item = item,
                        themeColor=themeColor,
                        isDark=isDark,
                        switchObject=switchObject,
                        onClickMenuView=onClickMenuView,
                        moreAppsNavigation=moreAppsNavigation,
                        isEnabled = item.isToggleAvilable.not()
                    )
                }
            }

        }
    }
}
