package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** One entry of the settings list: an icon or a drawable, its title, and where it leads (null: handled in place). */
data class SettingMenuHandler(
    val id: Int,
    val icon: ImageVector?,
    val image: Int?,
    val shape: Shape,
    val title: String,
    val padding: PaddingValues,
    val destination: String? = null,
    val isToggleAvilable: Boolean = false,
    val isEnable: Boolean = true,
)

/** The entries loadSettingMenu fills, shown by the settings screen and the reading screen's settings popup. */
val settingFeatureList = mutableStateListOf<SettingMenuHandler>()
