/*
 * Tests the product store: category tabs, favourite hearts stored in Room, share and buy intents,
 * the list/grid layout, offline behaviour and the refresh done by productApiCall. setUp empties
 * the Room product table and the in-memory product and category lists, and resets the one-time API
 * flag, so every test fetches from the stub server again. Network state comes from Robolectric's
 * shadow ConnectivityManager, which online switches. Started activities are read from the shadow
 * activity, and unlabelled icons are told apart only by their index.
 */
package com.velrovan.serbianbible.products

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.view.bibleProduct.getResizedBitmap
import com.velrovan.serbianbible.view.bibleProduct.productApiCall
import com.velrovan.serbianbible.view.bibleProduct.productCategoryList
import com.velrovan.serbianbible.view.bibleProduct.getProductContentList
import com.velrovan.serbianbible.view.bibleProduct.setProductDBViewmodel
import com.velrovan.serbianbible.view.bibleProduct.productViewmodel
import com.velrovan.serbianbible.view.bibleProduct.setOneTimeApiHit
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(AndroidJUnit4::class)
class ProductsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = AppDatabase.getInstance(app).productDao()
    private val network get() = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)

    /** A heart: clickable, with neither text nor description. */
    private val heart = hasClickAction() and SemanticsMatcher("no label") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }

    /** The top bar's two icons (list/grid, favourites) and then each row's share icon. */
    private val unlabelledIcon = hasClickAction() and hasContentDescription("") and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }

    @Before
    fun setUp() {
        TestServer.start()
        dao.delete(dao.allProductId)
        getProductContentList().clear()
        productCategoryList.clear()
        // The flag is reset together with the cleared lists, so no test begins with products
        // loaded by an earlier one.
        setOneTimeApiHit(0)
        utils.sharedHelper.putBoolean(app, utils.onboard_seen, true)
        online(true)
    }

    private fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        network.setDefaultNetworkActive(on)
        // Turning the network on also gives the active network the internet capability. Turning it
        // off only marks the default network inactive, which the store reports as no internet
        // connection.
        if (on) network.setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /**
     * Polls for up to ten seconds until a node containing the text is present, or absent when
     * present is false. This lets a test wait for something to disappear.
     */
    private fun waitFor(text: String, present: Boolean = true) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present }

    private fun click(text: String) {
        waitFor(text)
        // Searches the unmerged tree so that a text nested inside a larger row is still found. The
        // click lands on that text's position within the row.
        rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)[0].performClick()
    }

    private fun clickNode(matcher: SemanticsMatcher, index: Int) {
        rule.onAllNodes(matcher)[index].performClick()
        rule.waitForIdle()
    }

    private fun openStore() {
        click("More")
        waitFor("Reading plans")
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Products"))
        click("Products")
    }

    private fun nextStarted(): Intent {
        // Waits until the tap has started an activity, then takes it off the queue, so a later
        // call sees only the next one.
        rule.waitUntil(10_000) { shadowOf(rule.activity).peekNextStartedActivity() != null }
        return shadowOf(rule.activity).nextStartedActivity
    }

    @Test
    fun storeShowsCategoriesAndProducts_tabsHeartShareBuyAndGrid() {
        openStore()
        waitFor("Study Bible")
        rule.onAllNodes(hasText("Books")).fetchSemanticsNodes().single()
        waitFor("Hymnals", present = false)
        click("Gifts")
        waitFor("Olive Wood Cross")
        waitFor("Bible Atlas", present = false)

        clickNode(heart, 0)
        // The first heart on the Gifts tab belongs to product 201.
        assertTrue(dao.favornot("201"))

        // On the Gifts tab, index 2 is the Olive Wood Cross row's share icon. It opens a chooser
        // whose wrapped intent carries a PNG stream, the title and the product's shop address.
        clickNode(unlabelledIcon, 2)
        val chooser = nextStarted()
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", shared.type)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Olive Wood Cross \n \n  https://shop.example.org/olive-cross"))
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))

        click("Buy Now")
        assertEquals("https://shop.example.org/olive-cross", nextStarted().dataString)

        // Index 0 switches the layout. The grid drops the description text while the title stays.
        clickNode(unlabelledIcon, 0)
        waitFor("Carved by hand", present = false)
        waitFor("Olive Wood Cross")
    }

    private fun heartFirstAndOpenFavourites() {
        openStore()
        waitFor("Study Bible")
        clickNode(heart, 0)
        // Index 1 opens favourites. The first heart on the Books tab marked Bible Atlas, so only
        // that product is listed.
        clickNode(unlabelledIcon, 1)
        waitFor("Favourites")
    }

    @Test
    fun favouritesListTheHeartedProducts() {
        heartFirstAndOpenFavourites()
        waitFor("Bible Atlas")
        waitFor("Study Bible", present = false)
    }

    @Test
    fun favouriteDetailShowsTheFavourite() {
        heartFirstAndOpenFavourites()
        click("Bible Atlas")
        waitFor("Forty maps of the lands")
    }

    @Test
    fun productDetailsWithBuyNowAndNext() {
        openStore()
        click("Bible Atlas")
        waitFor("Forty maps of the lands")
        click("Buy Now")
        assertEquals("https://shop.example.org/bible-atlas", nextStarted().dataString)
        // The first node described as Next moves to the following product, whose description
        // begins "The full text with notes".
        rule.onAllNodes(hasContentDescription("Next"))[0].performClick()
        waitFor("The full text with notes")
    }

    @Test
    fun offlineShowsNoInternetWithRetry_thenTheCacheFromRoom() {
        online(false)
        openStore()
        waitFor("No internet connection")
        online(true)
        click("Retry")
        waitFor("Gifts")
        waitFor("Study Bible")

        online(false)
        // After going back while offline, clearing the in-memory list makes the store reload. With
        // no network it shows the rows that the earlier fetch cached in Room.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        getProductContentList().clear()
        click("Products")
        waitFor("Gifts")
        waitFor("Study Bible")
    }

    @Test
    fun refreshKeepsFavouritesAndDropsDeletedIds() {
        val db = DbviewmodelProduct(app).also { setProductDBViewmodel(it) }
        // Product 101 is stored as a favourite. Id 999 is not among the products the server
        // returns.
        db.insertProduct(ProductData(0, "d", "101", "", "", "Bible Atlas", "", "1", "12", 1700000100, true, 5))
        db.insertProduct(ProductData(0, "d", "999", "", "", "Gone", "", "1", "12", 1, false, 0))
        var finished = false
        rule.runOnUiThread { productApiCall(productViewmodel(), productApiviewmodel(), 1) { finished = true } }
        // Idling the main looper on each poll runs the queued callbacks until the completion
        // lambda has set finished.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); finished }
        assertTrue(db.favornot("101"))
        // The refresh keeps 101's favourite flag, adds 102 from the server and removes 999.
        assertEquals(listOf("101", "102"), db.allProductId.sorted())
    }

    @Test
    fun getResizedBitmapFitsTheLongerSideKeepingTheRatio() {
        fun size(w: Int, h: Int) = getResizedBitmap(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), 700).let { it.width to it.height }
        assertEquals(700 to 350, size(1400, 700))
        // The longer side becomes 700 and the other side scales by the same ratio, truncated: 600
        // × 700 / 900 = 466.67, which gives 466. A 50 × 50 image is enlarged to 700 × 700.
        assertEquals(466 to 700, size(600, 900))
        assertEquals(700 to 700, size(50, 50))
    }
}
