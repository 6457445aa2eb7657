package com.calverex.common.utils

import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The backend's address is a stored setting: the app calls what is stored, and a flavour switch replaces it. */
@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    @After
    fun forget() = AppConfig.clear()

    @Test
    fun `the stored base URL is used until the flavour is switched`() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // The store is cleared after MMKV is initialised and before the URL is written, so nothing
        // left from an earlier test decides what the getter returns.
        AppConfig.clear()
        MMKV.mmkvWithID("app_config").encode("config_base_url_api", "http://localhost:8080")

        assertEquals("http://localhost:8080", AppConfig.getMBaseUrl())

        // Switching to flavour 1 replaces the stored address, so the same getters now return that
        // flavour's hosts.
        AppConfig.setAppFlavor(1)
        assertEquals("http://dev.app-host.example", AppConfig.getMBaseUrl())
        assertEquals("http://dev.h5.app-host.example/#/", AppConfig.getMBaseH5Url())
    }
}
