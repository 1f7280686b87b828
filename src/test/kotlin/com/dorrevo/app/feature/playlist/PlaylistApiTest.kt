/*
 * Checks PlaylistApi's request paths and bodies against a MockWebServer and how its responses
 * decode. Each call consumes the next queued response, and takeRequest returns the matching
 * request. An absent list decodes as empty and an item without a variant reads as "native". An
 * item without lessonId raises MissingFieldException. Adding sends the variant only when it isn't
 * null, and a 204 with no body is accepted.
 */
package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric like the other network tests: coroutines and OkHttp first loaded outside the sandbox
// would look for android.os.Build on the plain JVM and break the Robolectric tests run after them.
@RunWith(RobolectricTestRunner::class)
class PlaylistApiTest {
    private val server = MockWebServer()
    /**
     * Paths resolve under the /api/ base.
     */
    private val api = testRetrofit(server.url("/api/").toString()).create(PlaylistApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun listDecodesItemsAndDefaults() = runBlocking {
        // No recommended lists; a default item and the favorite without a variant.
        server.enqueue(MockResponse().setBody("""{"defaultList":["d1","d2"],"favorites":["d2"],""" +
            """"defaultItems":[{"lessonId":"d1","variant":"shadow"},{"lessonId":"d2"}],"favoritesItems":[{"lessonId":"d2","addedAt":1}],"version":3}"""))
        val lists = api.getAll("adult")
        // The track is sent as a query parameter.
        assertEquals("/api/playlists?track=adult", server.takeRequest().path)
        assertEquals(listOf("d1", "d2"), lists.defaultList)
        // Absent from the body, so both default to empty lists.
        assertEquals(emptyList<String>(), lists.recommended)
        assertEquals(emptyList<Any>(), lists.recommendedItems)
        // Compared through toString, which shows both properties.
        assertEquals("PlaylistItem(lessonId=d1, variant=shadow)", lists.defaultItems[0].toString())
        // an item without a variant is the native one
        assertEquals("PlaylistItem(lessonId=d2, variant=native)", lists.favoritesItems[0].toString())

        // An item with a variant but no lessonId.
        server.enqueue(MockResponse().setBody("""{"defaultItems":[{"variant":"native"}]}"""))
        try {
            api.getAll("adult")
            fail()
        } catch (e: MissingFieldException) {
            // The exception names exactly the one missing field.
            assertEquals(listOf("lessonId"), e.missingFields)
        }
    }

    @Test
    fun addAndRemoveAnItem() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))
        api.addItem("favorites", PlaylistAddRequest("d3", "shadow"))
        val add = server.takeRequest()
        assertEquals("POST", add.method)
        assertEquals("/api/playlists/favorites/items", add.path)
        // Both fields are sent when the variant is set.
        assertEquals("""{"lessonId":"d3","variant":"shadow"}""", add.body.readUtf8())

        // An empty 204 reply doesn't fail the call.
        server.enqueue(MockResponse().setResponseCode(204))
        api.addItem("default", PlaylistAddRequest("d4", null))
        // A null variant is left out of the body entirely.
        assertEquals("""{"lessonId":"d4"}""", server.takeRequest().body.readUtf8())

        server.enqueue(MockResponse().setResponseCode(204))
        // Removal addresses the playlist and lesson id in the path, with no variant.
        api.removeAllVariants("default", "d3")
        val remove = server.takeRequest()
        assertEquals("DELETE", remove.method)
        assertEquals("/api/playlists/default/items/d3", remove.path)
    }
}
