/*
 * Checks that PrefsHomeStateStore gives a saved home back only while the same account is signed
 * in, with the account taken from UserCache. Nothing is stored while no user is cached. A home
 * saved for user 7 can be read back by a new store instance, but reads nothing once user 8 is
 * cached.
 */
package com.dorrevo.app.feature.home

import com.dorrevo.app.core.freshContext
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.progress.ProgressStateResponse
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeStateStoreTest {
    @Test
    fun savedHomeComesBackForTheSameAccountOnly() = runBlocking {
        val context = freshContext()
        val store: HomeStateStore = PrefsHomeStateStore(context)
        val state = Json.decodeFromString<ProgressStateResponse>("""{"nextDay":4,"completedLessons":["day1"],"lessonTitles":{"day4":"Four"}}""")
        // 42L and the two dates are arbitrary payload that only has to round-trip unchanged.
        val home = CachedHome(state, 42L, setOf("2026-03-01", "2026-03-02"))

        // Signed out: nothing is written or read.
        store.save(home)
        assertNull(store.load())

        UserCache.write(context, UserCache.CachedUser(id = 7))
        store.save(home)
        // A second store instance reads it, so the saved value lives in the context's storage
        // rather than in the store object.
        assertEquals(home, PrefsHomeStateStore(context).load())

        UserCache.write(context, UserCache.CachedUser(id = 8))
        // The same store instance now finds nothing, because the cached account changed to 8.
        assertNull(store.load())
    }
}
