/*
 * Lets the user pick a reading font size and font family, both stored through utils.sharedHelper.
 * The size changes in steps of one and is kept both in utils.default_fontSize and under
 * utils.font_size. The family name is chosen from a list fetched from the font API and stored
 * under utils.font_family. fontFamilyOf maps a name to a Compose FontFamily, and storedFontFamily
 * reads the stored name, so other screens resolve fonts the same way these previews do.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.settings.SettingsApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient

/** The font family of a font list name: the system families by name, else the app's own font. */
fun fontFamilyOf(name: String?): FontFamily = when (name) {
    "Serif" -> FontFamily.Serif
    "Sans Serif" -> FontFamily.SansSerif
    "Monospace" -> FontFamily.Monospace
    "Cursive" -> FontFamily.Cursive
    else -> FontFamily(Font(R.font.regular))
}

/** The font family chosen on the font screen, for the reading screen. */
fun storedFontFamily(context: Context): FontFamily = fontFamilyOf(utils.sharedHelper.getString(context, utils.font_family))

/** Font size − / + (stored as utils.default_fontSize, shown live) and the server's font families (the choice stored). */
fun fontDecorationScreen(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val stored = utils.sharedHelper
        val size = remember { mutableIntStateOf(utils.default_fontSize) }
        val family = remember { mutableStateOf(stored.getString(mainActivity, utils.font_family)) }
        val fonts = serverList { ApiClient.create<SettingsApi>(Development().getFontUrl()).fonts() }
        fun resize(by: Int) {
            // The size is clamped to 12..40, so a minus tap at 12 stays at 12 and a plus tap at 40
            // stays at 40. The state is updated first so the sample redraws.
            size.intValue = (size.intValue + by).coerceIn(12, 40)
            // The shared default is updated as well as the stored value, so code that reads
            // utils.default_fontSize sees the new size at once.
            utils.default_fontSize = size.intValue
            stored.putInt(mainActivity, utils.font_size, size.intValue)
        }
        Column {
            SettingsTopBar(stringResource(R.string.settings_font), navController, ComposableSingletonsFontDecorationScreen.backArrowIcon)
            Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                val colors = ButtonDefaults.buttonColors(backgroundColor = mediaThemeColor())
                Button({ resize(-1) }, colors = colors, content = { ComposableSingletonsFontSize.minusText() })
                // The sample previews both choices live. If no name is stored and the value is
                // null, fontFamilyOf falls back to the app's own font.
                Text(stringResource(R.string.settings_font_sample), fontSize = size.intValue.sp, fontFamily = fontFamilyOf(family.value))
                Button({ resize(1) }, colors = colors, content = { ComposableSingletonsFontSize.plusText() })
            }
            LazyColumn {
                // While the fonts have not arrived, the list is null and shows one loading item
                // instead of rows.
                if (fonts == null) item(content = ComposableSingletonsFontfamily.loadingIndicator)
                else items(fonts) { font ->
                    Row(Modifier.fillMaxWidth().clickable { family.value = font.name; stored.putString(mainActivity, utils.font_family, font.name) }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The radio button has no handler of its own, so a tap on it goes to the
                        // row, which stores the name.
                        RadioButton(family.value == font.name, null)
                        // Each name is drawn in its own family. Names that fontFamilyOf does not
                        // know all fall back to the app's regular font.
                        Text(font.name, Modifier.padding(start = 8.dp), fontFamily = fontFamilyOf(font.name))
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
