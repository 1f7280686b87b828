package com.dorrevo.app.feature.vocabulary

import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VocabIndexTest {
    private val server = MockWebServer()
    private val cache = SharedPrefsWordCache(freshContext())
    private val index = VocabIndex(WordRepository(testRetrofit(server.url("/api/").toString()).create(WordApi::class.java)), cache)

    @After fun stop() = server.shutdown()

    private fun word(id: Long, word: String) = SavedWord(id, word, null, null, null, null, null, null, null, false, 0, false, null)

    /** The server answers [words] on the first page and ends the list; [meanwhile] runs while it answers. */
    private fun serve(words: String, meanwhile: () -> Unit = {}) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("offset=0")) { meanwhile(); MockResponse().setBody(words) }
                else MockResponse().setBody("[]")
        }
    }

    @Test
    fun changesMadeDuringTheFetchSurviveTheMerge() = runBlocking {
        cache.write(7, listOf(word(1, "apple"), word(2, "banana")))
        // while the list loads, the user saves "Cherry" and removes "banana"
        serve("""[{"id":1,"word":"apple"},{"id":2,"word":"banana"},{"id":4,"word":"date"}]""") {
            cache.write(7, listOf(word(-9, "Cherry"), word(1, "Apple")))
        }
        index.ensureLoaded(7)
        // the local addition leads, the local removal is not revived, keys ignore case
        assertEquals(listOf("Cherry", "apple", "date"), cache.read(7)!!.map { it.word })

        // loaded within the TTL: no second fetch
        index.ensureLoaded(7)
        assertEquals(2, server.requestCount)

        // with no change on the device the server's list is taken as it is
        serve("""[{"id":1,"word":"apple"},{"id":5,"word":"eel"}]""")
        index.ensureLoaded(7, ttlMs = 0)
        assertEquals(listOf("apple", "eel"), cache.read(7)!!.map { it.word })
    }
}
