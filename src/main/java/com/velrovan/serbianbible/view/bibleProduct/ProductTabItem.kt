/*
 * Draws one category tab as a rounded card whose text and background animate between selected and
 * unselected colours. A tab counts as selected when the view model's pagerState equals its
 * category_id, so changing that value restyles every tab at once. A click passes the category id
 * and the index to onClickCategory, and isTab switches between larger and smaller padding and font
 * size.
 */
package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable

class ProductTabItem(
    private val items: List<Data>,
    private val viewModel: productViewmodel,
    private val themeColor: Color,
    private val onClickCategory: (Int, Int) -> Unit,
    private val dirty: Int,
    private val isTab: Boolean,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]

        // Text fades to white when the tab is selected and to grey otherwise, over 700 ms.
        val color by animateColorAsState(
            if (viewModel.pagerState.value == item.category_id) Color.White else Color(
                0xFF717171
            ),
            animationSpec = tween(700)
        )
        // The background uses themeColor when selected and light grey otherwise, with linear
        // easing so the fade runs at an even pace.
        val colorBg by animateColorAsState(
            if (viewModel.pagerState.value == item.category_id) themeColor else Color(
                0xFFE0E0E0
            ),
            animationSpec = tween(700, easing = LinearEasing)
        )
        Card(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .noRippleClickable(remember(onClickCategory, item, index) {
                    {
                        onClickCategory(item.category_id, index)
                    }
                }),
            shape = CircleShape,
            backgroundColor = colorBg,
            elevation = 0.dp
        ) {
            // For example, isTab true gives 14.dp vertical padding and size 20, while false gives
            // 10.dp and size 17.
            Text(
                modifier = Modifier.padding(
                    start = 42.dp,
                    top = if (isTab) 14.dp else 10.dp,
                    bottom = if (isTab) 14.dp else 10.dp,
                    end = 42.dp
                ),
                text = item.category_name,
                fontSize = getNonScaledSp(if (isTab) 20 else 17),
                fontWeight = if (viewModel.pagerState.value == item.category_id) FontWeight.ExtraBold else FontWeight.Normal,
                color = color
            )
        }
    }
}
