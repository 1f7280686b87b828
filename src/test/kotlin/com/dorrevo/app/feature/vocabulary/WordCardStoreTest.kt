/*
 * Checks `WordCardStore`, which looks up a tapped word in the on-device dictionary, speaks it and
 * saves or removes it through the server and the word cache. `CurrentUserId` reads `UserCache`, so
 * a test with no cached user runs as a guest. A save leaves a negative-id placeholder in the
 * cache. A later removal first loads the word list to find the real id, then deletes it and drops
 * it from the cache.
 */
package com.dorrevo.app.feature.vocabulary

import com.dorrevo.app.core.di.DictModule_WordDictDatabaseFactory
import com.dorrevo.app.core.dict.WordDictRepository
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.auth.UserCache
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordCardStoreTest {
    private val server = MockWebServer()
    private val context = freshContext()
    private val words = WordRepository(testRetrofit(server.url("/api/").toString()).create(WordApi::class.java))
    private val cache = SharedPrefsWordCache(context)
    /**
     * Records the words passed to `speak` so the test can see the normalized form.
     */
    private val spoken = mutableListOf<String>()
    private val speaker = object : WordSpeak {
        override fun open() {}
        override fun close() {}
        override suspend fun speak(audioUrl: String?, word: String, volume: Float): Boolean = spoken.add(word)
    }
    /**
     * Uses the real dictionary database, so the meaning and phonetic come from the dictionary
     * lookup.
     */
    private val store = WordCardStore(context, speaker,
        WordDictRepository(context, DictModule_WordDictDatabaseFactory.wordDictDatabase(context)),
        words, cache, CurrentUserId { UserCache.userId(context) })
    private val notices = mutableListOf<String>()

    @After fun stop() = server.shutdown()

    /**
     * `coroutineScope` returns only after the work the store launches in it has finished, so
     * assertions see the settled card.
     */
    private suspend fun open(word: String) = coroutineScope {
        store.open(this, word, { notices += it }, "My friend is here.", "我的朋友在这里。", "day2", emptyMap())
    }

    private suspend fun toggle(onNeedRegister: () -> Unit = {}) = coroutineScope {
        store.toggle(this, "day2", onNeedRegister) { notices += it }
    }

    @Test
    fun aGuestIsSentToRegisterInsteadOfSaving() = runBlocking {
        // The tapped text "Friend," is looked up and spoken as "friend".
        open("Friend,")
        // the card is enriched from the dictionary and the word is spoken
        assertEquals("n. 朋友", store.card.value!!.result.meaning)
        assertFalse(store.card.value!!.lookingUp)
        assertEquals(listOf("friend"), spoken)
        var asked = false
        toggle { asked = true }
        assertTrue(asked)
        assertNull(store.card.value)
        // The guest's toggle sent no request and closed the card.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun savesThenRemovesThroughTheServerAndTheCache() = runBlocking {
        // A token and cached user id 7 make the toggle run as a signed-in user with the cache
        // keyed by 7.
        TokenStore.save(context, "tok")
        UserCache.write(context, UserCache.CachedUser(id = 7))
        open("Friend,")
        server.enqueue(MockResponse().setBody("{}"))
        toggle()
        val save = server.takeRequest()
        assertEquals("POST /api/words/save", "${save.method} ${save.path}")
        // `word` is normalized while `wordDisplay` keeps the raw tap; the phonetic and meaning
        // come from the dictionary.
        assertEquals("""{"word":"friend","wordDisplay":"Friend,","phonetic":"/frend/","meaning":"n. 朋友","pos":"n.",""" +
            """"contextEn":"My friend is here.","contextZh":"我的朋友在这里。","lessonId":"day2","isKeyword":false}""", save.body.readUtf8())
        assertTrue(store.card.value!!.saved)
        // a placeholder row (negative id) stands in the cache until the list is loaded
        val placeholder = cache.read(7)!!.single()
        assertTrue(placeholder.id < 0 && placeholder.word == "friend")

        // removing needs the real id: the list is loaded page by page (an empty page ends it)
        server.enqueue(MockResponse().setBody("""[{"id":42,"word":"friend"},{"id":43,"word":"apple"}]"""))
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setResponseCode(204))
        toggle()
        assertEquals("/api/words?limit=5000&offset=0&track=adult&withContext=true", server.takeRequest().path)
        assertEquals("/api/words?limit=5000&offset=2&track=adult&withContext=true", server.takeRequest().path)
        val delete = server.takeRequest()
        // The delete uses server id 42, not the placeholder's negative id.
        assertEquals("DELETE /api/words/42", "${delete.method} ${delete.path}")
        // Only "apple" remains, because the removed word left the cache.
        assertEquals(listOf(43L), cache.read(7)!!.map { it.id })
        assertFalse(store.card.value!!.saved)

        // a full word book is no failure of the request: the card says so and stays unsaved
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"errorCode":"SAVED_WORDS_FULL"}"""))
        toggle()
        // One notice per toggle, in order: saved, removed, word book full.
        assertEquals(listOf("已加入生词本", "已移出生词本", "生词本已满，请先复习删除一些"), notices)
        assertFalse(store.card.value!!.saved || store.card.value!!.saving)
    }
}
