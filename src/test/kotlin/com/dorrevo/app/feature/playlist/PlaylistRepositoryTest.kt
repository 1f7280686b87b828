/*
 * Tests PlaylistRepository's wire format against a queued MockWebServer: how the playlists
 * response is parsed, the add and remove requests it sends, the mapping of an error reply to
 * ApiFailure.Server, and the media id a lesson gets for each variant. Each enqueue pairs with the
 * repository call that follows it, and takeRequest then checks that call's method, path and body.
 */
package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.progress.Track
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {
    private val server = MockWebServer()
    private val repo = PlaylistRepository(testRetrofit(server.url("/api/").toString()).create(PlaylistApi::class.java))

    @After fun stop() = server.shutdown()

    @Test
    fun listsAddAndRemove() = runBlocking {
        // items win over the plain lists; variants fold into one lesson id, blanks drop out
        server.enqueue(MockResponse().setBody("""{"defaultList":["day9"],"favorites":["day2:mumble","day3"],""" +
            """"defaultItems":[{"lessonId":"day1"},{"lessonId":"day1:mumble","variant":"mumble"},{"lessonId":" "}],"version":2}"""))
        val lists = repo.playlists(Track.ADULT)
        assertEquals("/api/playlists?track=adult", server.takeRequest().path)
        // defaultItems win over defaultList, so day9 is dropped; day1 and day1:mumble fold into
        // one day1, and " " is dropped. Favorites have no items, so the plain list is used, with
        // "day2:mumble" folded to day2. The missing recommended list becomes empty.
        assertEquals(Playlists(listOf("day1"), listOf("day2", "day3"), emptyList()), lists)

        server.enqueue(MockResponse().setBody("{}"))
        // The body shows the wire name that Mumble carries.
        repo.add(PlaylistKind.FAVORITES, "day3", PlaylistVariant.Mumble.wireName)
        val add = server.takeRequest()
        assertEquals("POST /api/playlists/favorites/items", "${add.method} ${add.path}")
        assertEquals("""{"lessonId":"day3","variant":"mumble"}""", add.body.readUtf8())

        // A 204 with no body is accepted as success.
        server.enqueue(MockResponse().setResponseCode(204))
        // The path carries only the lesson id, with no variant.
        repo.removeAllVariants(PlaylistKind.DEFAULT, "day1")
        val remove = server.takeRequest()
        assertEquals("DELETE /api/playlists/default/items/day1", "${remove.method} ${remove.path}")

        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"errorCode":"BOOM"}"""))
        try {
            // Called without a variant, which must throw because the server answers 500.
            repo.add(PlaylistKind.DEFAULT, "day4")
            fail()
        } catch (e: ApiFailure.Server) {
            // The exception carries both the HTTP status and the errorCode from the body.
            assertEquals(500 to "BOOM", e.code to e.errorCode)
        }
        // The failed request was still sent, and its body shows "native" as the default variant.
        assertEquals("""{"lessonId":"day4","variant":"native"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun aLessonsMediaIdCarriesItsVariant() {
        // the queue's media ids: a Mumble track is "<id>:mumble", a Native one the plain lesson id
        val lesson = PlaylistLesson("day3", 3, "第三课")
        assertEquals("day3:mumble" to "day3", lesson.mediaId(PlaylistVariant.Mumble) to lesson.mediaId(PlaylistVariant.Native))
    }
}
