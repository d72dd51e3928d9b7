package com.velrovan.serbianbible.server

import com.velrovan.serbianbible.Entity.ApiEntity.settings.FontItem
import com.velrovan.serbianbible.Entity.ApiEntity.settings.SettingsApi
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

// The native stand-in gives the stand-in server's address, and the app's Retrofit client gets the server's answer there.
@RunWith(RobolectricTestRunner::class)
class ServerTest {
    @Test
    fun developmentAddressReachesStandInServer() {
        val port = TestServer.start()
        val url = Development().getFontUrl()
        assertEquals("http://127.0.0.1:$port/getFontUrl/", url)

        val fonts = runBlocking { ApiClient.create<SettingsApi>(url).fonts() }
        val stored: List<FontItem> = StubServer.dataJson("settings/fonts.json", object : TypeToken<List<FontItem>>() {}.type)
        assertTrue(fonts.isNotEmpty())
        assertEquals(stored, fonts)
    }
}
