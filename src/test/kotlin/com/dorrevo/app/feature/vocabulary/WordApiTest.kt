/*
 * Checks `WordApi` request shapes and decoding against a MockWebServer. `list` sends paging, track
 * and context as query parameters and decodes words with defaults for absent keys. A word without
 * `word` fails to decode. `save` posts JSON that leaves out null fields, and `delete` sends the id
 * in the path.
 */
package com.dorrevo.app.feature.vocabulary

import com.dorrevo.app.core.testRetrofit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric like the other network tests: coroutines and OkHttp first loaded outside the sandbox
// would look for android.os.Build on the plain JVM and break the Robolectric tests run after them.
@RunWith(RobolectricTestRunner::class)
class WordApiTest {
    private val server = MockWebServer()
    private val api = testRetrofit(server.url("/api/").toString()).create(WordApi::class.java)

    @After fun stop() = server.shutdown()

    @Test
    fun listSendsPagingAndDecodesWords() = runBlocking {
        // The first word fills every field; the second has only an id, a word and a blank display.
        server.enqueue(MockResponse().setBody("""[{"id":42,"word":"apple","wordDisplay":"Apple","phonetic":"/ˈæp.əl/",""" +
            """"meaning":"苹果。一种水果","pos":"n.","contextEn":"An apple a day.","lessonId":"d3","isKeyword":true,""" +
            """"level":2,"due":true,"createdAt":"2025-01-03T08:00:00Z","userId":7},{"id":43,"word":"run","wordDisplay":" "}]"""))
        // The arguments are limit, offset, track and withContext, in that order, as the expected
        // query shows.
        val words = api.list(100, 200, "kids", false)
        val request = server.takeRequest()
        assertEquals("GET", request.method)
        assertEquals("/api/words?limit=100&offset=200&track=kids&withContext=false", request.path)
        assertEquals(42L, words[0].id)
        assertEquals("Apple", words[0].display)
        // The short meaning is the text before the first "。", so "苹果。一种水果" gives "苹果".
        assertEquals("苹果", words[0].shortMeaning)
        assertEquals("An apple a day.", words[0].contextEn)
        assertTrue(words[0].isKeyword)
        // a blank display falls back to the word; absent keys take their defaults
        assertEquals("run", words[1].display)
        assertNull(words[1].shortMeaning)
        assertEquals(false, words[1].isKeyword)

        // The id is present but `word` is not, so decoding must fail rather than default it.
        server.enqueue(MockResponse().setBody("""[{"id":44,"meaning":"跑"}]"""))
        try {
            api.list()
            fail()
        } catch (e: MissingFieldException) {
            assertEquals(listOf("word"), e.missingFields)
        }
        // The default arguments are limit 5000, offset 0, the adult track and context on.
        assertEquals("/api/words?limit=5000&offset=0&track=adult&withContext=true", server.takeRequest().path)
    }

    @Test
    fun saveAndDelete() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))
        // Phonetic and the Chinese context are null here, and the expected body leaves both keys
        // out.
        api.save(SaveWordRequest("apple", "Apple", null, "苹果", "n.", "An apple a day.", null, "d3", true))
        val save = server.takeRequest()
        assertEquals("POST", save.method)
        assertEquals("/api/words/save", save.path)
        assertEquals("""{"word":"apple","wordDisplay":"Apple","meaning":"苹果","pos":"n.","contextEn":"An apple a day.",""" +
            """"lessonId":"d3","isKeyword":true}""", save.body.readUtf8())

        // Delete answers 204 with no body, which the call must accept.
        server.enqueue(MockResponse().setResponseCode(204))
        api.delete(42)
        val delete = server.takeRequest()
        assertEquals("DELETE", delete.method)
        assertEquals("/api/words/42", delete.path)
    }
}
