package com.dorrevo.app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorrevo.app.core.net.HttpClients
import com.dorrevo.app.core.net.SessionInterceptor
import com.dorrevo.app.core.store.DeviceIdStore
import com.dorrevo.app.core.store.LegacyPrefs
import com.dorrevo.app.feature.auth.WechatAuth
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The stores keep process-wide caches; each test starts as a fresh process would. */
fun freshContext(): Context {
    DeviceIdStore::class.java.getDeclaredField("cached").apply { isAccessible = true }.set(null, null)
    WechatAuth::class.java.getDeclaredField("active").apply { isAccessible = true }.set(null, null)
    (LegacyPrefs::class.java.getDeclaredField("scannedMisses").apply { isAccessible = true }
        .get(null) as MutableSet<*>).clear()
    // The shared client keeps the first caller's Application, and each test has its own: drop it.
    // apiServer comes first, since HttpClients reads its base from the setting apiServer makes.
    apiServer.also { HttpClients::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null) }
    (SessionInterceptor::class.java.getDeclaredField("lastHandledAt").apply { isAccessible = true }
        .get(null) as AtomicLong).set(0)
    return ApplicationProvider.getApplicationContext()
}

/** Retrofit as NetworkModule builds it (same Json settings), against a test server. */
fun testRetrofit(baseUrl: String): Retrofit {
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = false }
    return Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
}

/** The app's API as a test server: HttpClients reads its base from the dorrevo.api.base setting. */
val apiServer: MockWebServer by lazy {
    MockWebServer().also {
        it.start()
        System.setProperty("dorrevo.api.base", it.url("/api").toString().trimEnd('/'))
    }
}
