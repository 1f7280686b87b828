package com.dorrevo.app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorrevo.app.core.store.DeviceIdStore
import com.dorrevo.app.core.store.LegacyPrefs

/** The stores keep process-wide caches; each test starts as a fresh process would. */
fun freshContext(): Context {
    DeviceIdStore::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(null, null)
    (LegacyPrefs::class.java.getDeclaredField("scannedMisses").apply { isAccessible = true }
        .get(null) as MutableSet<*>).clear()
    return ApplicationProvider.getApplicationContext()
}
