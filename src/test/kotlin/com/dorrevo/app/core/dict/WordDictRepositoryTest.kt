package com.dorrevo.app.core.dict

import com.dorrevo.app.core.di.DictModule_WordDictDatabaseFactory
import com.dorrevo.app.core.freshContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordDictRepositoryTest {
    private val context = freshContext()
    private val repo = WordDictRepository(context, DictModule_WordDictDatabaseFactory.wordDictDatabase(context))

    @Test
    fun wordsAreFoundFromTheBundledDictionaryThroughTheirForms() = runBlocking {
        assertEquals("n. 朋友", repo.lookup("Friend,")!!.meaning)
        // an irregular form leads to its headword and takes the form's own phonetic
        val went = repo.lookup("went")!!
        assertEquals("go" to "/went/", went.word to went.phonetic)
        // an inflection with no phonetic of its own keeps the headword's
        assertEquals("/ˈlesn/", repo.lookup("lessons")!!.phonetic)
        assertEquals("cannot 的缩写(不能)", repo.lookup("Can't")!!.meaning)
        // an apostrophe stem never borrows the stem's phonetic
        assertEquals("he" to "", repo.lookup("he'll")!!.let { it.word to it.phonetic })
        assertNull(repo.lookup("zzzq"))
        assertEquals("1", context.getSharedPreferences("tm_native_prefs", 0).getString("tm_word_dict_version", null))
    }
}
