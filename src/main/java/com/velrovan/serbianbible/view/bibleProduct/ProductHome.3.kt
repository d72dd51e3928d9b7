package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.serbianbible.navigation.navigateBack
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.utils
import kotlinx.coroutines.CoroutineScope

/**
 * Plain file-level list, not Compose state: changing its contents does not by itself recompose
 * ProductTabRow, and every caller in this file shares the same instance.
 */
private var productCategoryList = ArrayList<Data>()
@Composable
fun ProductContent(
    viewModel: productViewmodel,
    gridState1: LazyGridState,
    lazyState1: LazyListState,
    scope: CoroutineScope,
    darkThemeColor: Boolean,
    navController: NavHostController,
    themeColor: Color
) {

    BoxWithConstraints {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            MotherCare(viewModel, gridState1, lazyState1, scope, darkThemeColor, navController, themeColor)
        }
    }
}

@Composable
fun ProductTop(viewModel: productViewmodel, navController: NavHostController, ModeColor: Color) {
    // The whole bar has the back action, without a ripple, not only an icon.
    CustomeTopBar(
        color = ModeColor,
        text ="Product",
        textColor = Color.White,
        textsize = utils.size15to20,
        modifier = Modifier.noRippleClickable { navController.navigateBack() }) {
        TopBarIcon(viewModel, it, navController)
    }
}

@Composable
fun ProductTabRow(
    viewModel: productViewmodel,
    gridState1: LazyGridState,
    lazyrowstate: LazyListState,
    darkThemeColor: Boolean,
    themeColor: Color,
    onClickCategory: (Int, Int) -> Unit,
) {
    // While the list is empty the whole row is skipped, so it takes no height instead of showing a
    // blank 70 or 100 dp strip.
    if (!productCategoryList.isNullOrEmpty()){
        val pages = productCategoryList
        val itemCount = pages.size
        println("page Count ${itemCount}")
        // Without an activity the row falls back to the phone layout.
        val isTab = utils.activity?.let { utils.isTabDevice(it) } ?: false
        // The same isTab flag sets the text size below (20 sp on tablets, 16 sp on phones), so
        // both change together.
        val tabRowHeight = if (isTab)
            100.dp
        else
            70.dp

        if (pages.isNotEmpty()) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(tabRowHeight)
                    .background(if (darkThemeColor) Color(0xFF454545) else Color.White ),
                state = lazyrowstate,
                verticalAlignment = Alignment.CenterVertically
            ) {

                itemsIndexed(pages) { index, item ->
                    val isSelected = index == viewModel.selectedIndexState.intValue
                    // The tab text takes the theme colour only when the tab is selected and
                    // clickedState is true, while the underline below needs selection alone.
                    val textColor by animateColorAsState(
                        targetValue = if (isSelected && viewModel.clickedState.value) themeColor else Color.Black,
                        label = "tabTextColor"
                    )
                    val indicatorColor by animateColorAsState(
                        targetValue = if (isSelected) themeColor else Color.Transparent,
                        label = "tabIndicatorColor"
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable { onClickCategory(index, item.category_id.toInt()) },
                        contentAlignment = Alignment.Center
                    ) {

                        Text(
                            modifier = Modifier
                                .padding(start = 2.dp, end = 5.dp),
                            text = item.category_name,
                            color = textColor,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Normal,
                                fontSize = if (isTab)
                                    20.sp
                                else
                                    16.sp
                            )
                        )
                        // The underline is drawn after the text so it sits on top at the bottom
                        // edge, and it uses the text's 2/5 dp side padding so both line up.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(start = 2.dp, end = 5.dp)
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(indicatorColor)
                        )
                    }
                }
            }
        }
    }
}
