/*
 * Looks up English words in a Room database that is filled from JSON assets bundled in the APK,
 * and returns phonetic, Chinese meaning and English definition. Each lookup first calls
 * ensureImported, which runs under a mutex and re-imports every table through importAll when the
 * stored asset version differs or the word table is empty. lookup then tries a ladder of forms in
 * turn: exact candidates, the hand-written contraction gloss, lemma bases, apostrophe stems, then
 * the stems' lemmas. Any hit that is not the typed word itself goes through fixPhonetic, which may
 * swap in a phonetic from the variant table. Errors are logged and reported as null.
 */
package com.dorrevo.app.core.dict

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

/**
 * 本地词典仓库：把打进 APK 的词典资产灌进 Room，查词走数据库。
 *
 * 资产文件：
 *   - `assets/word-dict.json`             { word -> {p:音标, m:释义, d:英释义} }
 *   - `assets/word-lemma.json`            { 变形 -> 词根 }            不规则变形
 *   - `assets/word-inflect.json`          { 变形 -> 词根 }            屈折表(可选)
 *   - `assets/word-variant-phonetic.json` { 变体 -> 音标 }            变体音标表(可选)
 *   - `assets/word-dict.android.version`  资产版本号
 *
 * 失败降级：查词任一步抛错只打日志、返回 null("查不到")。
 */
class WordDictRepository(private val appContext: Context, private val db: WordDictDatabase) {
    /** 词典查询结果条目。 */
    data class Entry(val word: String, val phonetic: String, val meaning: String, val enDef: String)

    private val json = Json { ignoreUnknownKeys = true }

    /** 本进程内是否已确认词典可用(只存内存)。 */
    @Volatile private var ready = false
    /**
     * Serializes ensureImported, so concurrent first lookups cannot run importAll twice, where one
     * call would clear the tables while another is inserting into them.
     */
    private val importLock = Mutex()

    /**
     * Holds the asset version of the last complete import under the key "tm_word_dict_version".
     */
    private fun prefs(): SharedPreferences =
        appContext.getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE)

    /**
     * JsonNull is itself a JsonPrimitive whose content is the text "null". This maps it to Kotlin
     * null, so a JSON null field becomes "" in a word row and drops the row in the mapping tables.
     */
    private fun JsonPrimitive.contentOrNull(): String? = if (this is JsonNull) null else content

    /**
     * 查词：返回词典条目；查不到 / 出错返回 null（上层不画词典行）。
     * 按候选顺序逐个尝试：原词→整词小写→剥标点→剥标点小写，命中即返回。
     */
    suspend fun lookup(word: String): Entry? = withContext(Dispatchers.IO) {
        // Every throwable except cancellation ends in the catch below, which returns null.
        try {
            ensureImported()
            // Example: "Hello," gives ["Hello,", "hello,", "Hello", "hello"]. Only blank input
            // yields an empty list.
            val candidates = candidatesOf(word)
            if (candidates.isEmpty()) return@withContext null
            val dao = db.dao()

            // 第1层：候选词精确命中
            dao.find(candidates).firstOrNull()?.let { return@withContext fixPhonetic(word, toEntry(it), true) }

            // 第1.5层：缩写/口语写法，用手写中文释义兜底，音标取变体音标表(查不到就留空)
            val glossKey = candidates.firstOrNull { CONTRACTION_GLOSS[it.lowercase()] != null }
            val gloss = glossKey?.let { CONTRACTION_GLOSS[it.lowercase()] }
            if (glossKey != null && gloss != null) {
                val phonetic = try {
                    // Uses all candidates, lowercased and with curly apostrophes also written
                    // straight, so "Don’t" can match a "don't" key.
                    dao.variantPhonetics(variantPhoneticKeys(candidates)).firstOrNull()?.phonetic
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Log.w("TmDict", "缩写音标查询失败(释义照给): ${e.javaClass.simpleName}")
                    null
                }
                // The gloss is returned even when no phonetic is found. The headword is lowercased
                // and the English definition is left empty.
                return@withContext Entry(
                    word = glossKey.lowercase(),
                    phonetic = phonetic.orEmpty(),
                    meaning = gloss,
                    enDef = ""
                )
            }

            // 第2层：不规则变形 / 屈折 → 词根
            val lemmaBases = dao.lemmas(candidates).map { it.base }
            if (lemmaBases.isNotEmpty()) {
                dao.find(lemmaBases).firstOrNull()?.let { return@withContext fixPhonetic(word, toEntry(it), true) }
            }

            // 第2.5层：撇号缩写 → 主干(don't→do / he's→he)
            val apos = apostropheBases(candidates)
            // No contraction shape among the candidates means nothing further can match, so lookup
            // stops here without more queries.
            if (apos.isEmpty()) return@withContext null
            // Passes false: if the variant table lacks "he's", the phonetic stays blank instead of
            // showing the phonetic for "he".
            dao.find(apos).firstOrNull()?.let { return@withContext fixPhonetic(word, toEntry(it), false) }

            // 第3层：主干的变形 → 词根
            val ruleBases = dao.lemmas(apos).map { it.base }
            if (ruleBases.isEmpty()) return@withContext null
            dao.find(ruleBases).firstOrNull()?.let { return@withContext fixPhonetic(word, toEntry(it), false) }
            return@withContext null
        } catch (e: CancellationException) {
            // On the JVM this is the same type that coroutine cancellation throws, so a cancelled
            // lookup propagates instead of turning into null.
            throw e
        } catch (e: Throwable) {
            Log.w("TmDict", "查词失败(降级成'查不到'): ${e.javaClass.simpleName}")
            return@withContext null
        }
    }

    /**
     * 命中的条目就是 [word] 本身(忽略大小写)则原样返回；否则按变体音标表替换音标，
     * 变体音标表查不到时由 [pickPhonetic] 决定退回词头音标还是留空。查询出错退回原条目。
     */
    private suspend fun fixPhonetic(word: String, entry: Entry, realWordHasPhonetic: Boolean): Entry {
        // Candidates come from the typed word, not from the entry, so the check below compares
        // what the user typed against the headword that was hit.
        val candidates = candidatesOf(word)
        // Example: "Running" hits the row "running", which matches a candidate, so the dictionary
        // phonetic is kept. "ran" resolving to "run" continues on to the variant lookup.
        if (candidates.any { it.equals(entry.word, ignoreCase = true) }) return entry
        val keys = variantPhoneticKeys(candidates)
        val variantPhonetic = try {
            db.dao().variantPhonetics(keys).firstOrNull()?.phonetic
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("TmDict", "变体音标查询失败(退回词头音标): ${e.javaClass.simpleName}")
            // On failure the entry is returned unchanged, with the base word's phonetic, whatever
            // realWordHasPhonetic says.
            return entry
        }
        // Example: variant null with flag true keeps the entry's phonetic. Variant null with flag
        // false gives "". A non-null variant always wins.
        return entry.copy(phonetic = pickPhonetic(variantPhonetic, entry.phonetic, realWordHasPhonetic))
    }

    /**
     * 首次使用（或词典资产版本变了、表为空）把资产文件灌进 Room。
     * 全部灌好才写版本号；有可选表读失败则不写，下次启动重试。
     */
    private suspend fun ensureImported() {
        // Lock-free fast path. ready is @Volatile, so a value set by another thread is seen here.
        if (ready) return
        importLock.withLock {
            // Re-checked inside the lock: callers that waited behind the first import return as
            // soon as it has finished.
            if (ready) return
            val assetVer = readAssetVersion()
            val localVer = prefs().getString("tm_word_dict_version", null)
            // 版本号一致且表里有数据就直接放行
            if (localVer == assetVer && db.dao().count() > 0) { ready = true; return }
            Log.i("TmDict", "灌词典: 本地=$localVer assets=$assetVer")
            // An exception thrown by importAll (for example, a missing or malformed
            // word-dict.json) leaves the lock with ready still false. lookup then returns null,
            // and the next lookup tries again.
            val ok = importAll()
            if (ok) {
                // The version is written only after a complete import. Any earlier failure
                // therefore makes a later check re-import everything.
                prefs().edit { putString("tm_word_dict_version", assetVer) }
            } else {
                Log.w("TmDict", "有表没灌全, 不写版本号(下次启动 App 会重试; 本次会话内不重灌)")
            }
            // Set even after an incomplete import, so the same process does not re-import. Because
            // the version is not saved, the next app start retries.
            ready = true
        }
    }

    /** 清空并重灌全部表。返回 false 表示有可选表读失败(非缺文件)。 */
    private suspend fun importAll(): Boolean {
        val dao = db.dao()
        // All three tables are emptied first, so rows left over from an older asset version cannot
        // survive the import.
        dao.clearWords(); dao.clearLemmas(); dao.clearVariantPhonetics()

        // Required file: a missing file or bad JSON here throws out of importAll.
        val root = json.parseToJsonElement(readAsset("word-dict.json")).jsonObject
        var buf = ArrayList<WordDictRow>(BATCH)
        for ((word, el) in root) {
            // Values that are not JSON objects are skipped.
            val obj = el as? JsonObject ?: continue
            buf.add(
                WordDictRow(
                    word,
                    obj["p"]?.jsonPrimitive?.contentOrNull() ?: "",
                    obj["m"]?.jsonPrimitive?.contentOrNull() ?: "",
                    obj["d"]?.jsonPrimitive?.contentOrNull() ?: ""
                )
            )
            // Rows are written in batches of BATCH. A fresh list is started after each insert.
            if (buf.size >= BATCH) { dao.insertWords(buf); buf = ArrayList(BATCH) }
        }
        if (buf.isNotEmpty()) dao.insertWords(buf)

        // 可选表：缺文件是合法态；读失败则标记本次没灌全
        var incomplete = false
        // A missing file returns null without marking the import incomplete. Any other read error
        // marks it incomplete. Cancellation is rethrown.
        fun readOptional(name: String, label: String): String? {
            try {
                return readAsset(name)
            } catch (e: CancellationException) {
                throw e
            } catch (e: FileNotFoundException) {
                Log.i("TmDict", "$label 不在包里(合法), 退回老行为")
            } catch (e: Throwable) {
                Log.w("TmDict", "$label 读失败, 本次不写版本号: ${e.javaClass.simpleName}")
                incomplete = true
            }
            return null
        }

        var inflectCount = 0
        val inflectText = readOptional("word-inflect.json", "屈折表")
        if (inflectText != null) {
            // Only file reading is guarded. A JSON parse error, or a value that is not a primitive
            // (which makes jsonPrimitive throw), still aborts the whole import.
            val inflects = json.parseToJsonElement(inflectText).jsonObject
                .mapNotNull { (variant, el) -> el.jsonPrimitive.contentOrNull()?.let { base -> WordLemmaRow(variant, base) } }
            for (chunk in inflects.chunked(BATCH)) dao.insertLemmas(chunk)
            inflectCount = inflects.size
        }

        // Required file, inserted after the inflection table into the same lemma table.
        val lemmas = json.parseToJsonElement(readAsset("word-lemma.json")).jsonObject
            .mapNotNull { (variant, el) -> el.jsonPrimitive.contentOrNull()?.let { base -> WordLemmaRow(variant, base) } }
        for (chunk in lemmas.chunked(BATCH)) dao.insertLemmas(chunk)

        var phoneticCount = 0
        val variantText = readOptional("word-variant-phonetic.json", "变体音标表")
        if (variantText != null) {
            val rows = json.parseToJsonElement(variantText).jsonObject
                .mapNotNull { (variant, el) -> el.jsonPrimitive.contentOrNull()?.let { ph -> WordVariantPhoneticRow(variant, ph) } }
            for (chunk in rows.chunked(BATCH)) dao.insertVariantPhonetics(chunk)
            phoneticCount = rows.size
        }

        Log.i("TmDict", "词典就绪: ${dao.count()} 词 / 不规则 ${lemmas.size} + 屈折 ${inflectCount} 词形 / 变体音标 ${phoneticCount}")
        return !incomplete
    }

    /**
     * AssetManager.open throws FileNotFoundException for a missing asset, which is the case
     * readOptional treats as allowed.
     */
    private fun readAsset(name: String): String =
        appContext.assets.open(name).bufferedReader().use { it.readText() }

    /** 资产版本号；读不到返回空串。 */
    private fun readAssetVersion(): String =
        try { readAsset("word-dict.android.version").trim() } catch (_: Throwable) { "" }

    private fun toEntry(r: WordDictRow) = Entry(r.word, r.phonetic, r.meaning, r.enDef)

    /** 查词候选：原词→整词小写→剥首尾标点→剥标点小写，去空去重。 */
    internal fun candidatesOf(word: String): List<String> {
        val t = word.trim()
        if (t.isEmpty()) return emptyList()
        var start = 0;  var end = t.length - 1
        // Trims non-letter, non-digit characters from both ends, e.g. "'Hello!'" gives "Hello".
        // Inner apostrophes are kept, so "don't." gives "don't".
        while (start <= end && !t[start].isLetterOrDigit()) start++
        while (end >= start && !t[end].isLetterOrDigit()) end--
        val core = t.substring(start, end + 1)
        // distinct keeps the first occurrence, so "hello" yields the single candidate ["hello"].
        return listOf(t, t.lowercase(), core, core.lowercase())
            .filter { s -> s.isNotBlank() }
            .distinct()
    }

    /**
     * NEGATIVES and CONTRACTION_GLOSS also hold every key with a curly apostrophe. apostropheBases
     * uses NEGATIVES first, so "can't" gives "can". Otherwise it strips a 's/'ll/'re/'ve/'d/'m
     * suffix with a lazy regex group, adding the lowercase form too, so "He's" gives ["He", "he"].
     * variantPhoneticKeys lowercases each candidate and adds a straight-apostrophe spelling, then
     * removes duplicates.
     */
    companion object {
        /**
         * Rows per insert call for all four tables.
         */
        private const val BATCH = 1000

        /** 否定缩写 → 主干词(don't→do)；键另收弯撇号写法。 */
        val NEGATIVES: Map<String, String> = mapOf(
            "can't" to "can", "cannot" to "can", "won't" to "will", "shan't" to "shall", "ain't" to "be", "don't" to "do",
            "doesn't" to "does", "didn't" to "did", "isn't" to "is", "aren't" to "are", "wasn't" to "was", "weren't" to "were",
            "hasn't" to "has", "haven't" to "have", "hadn't" to "had", "couldn't" to "could", "wouldn't" to "would",
            "shouldn't" to "should", "mustn't" to "must", "needn't" to "need", "mightn't" to "might", "oughtn't" to "ought",
            "daren't" to "dare"
        ).let { m -> m + m.mapKeys { (k, _) -> k.replace('\'', '’') } }

        /** 缩写/口语写法的中文释义兜底；键另收弯撇号写法。 */
        val CONTRACTION_GLOSS: Map<String, String> = mapOf(
            "ain't" to "am/is/are/has/have not 的缩写(不是/没有, 口语非正式)",
            "aren't" to "are not 的缩写(不是)",
            "can't" to "cannot 的缩写(不能)",
            "cannot" to "can not 的缩写(不能)",
            "couldn't" to "could not 的缩写(不能)",
            "daren't" to "dare not 的缩写(不敢)",
            "didn't" to "did not 的缩写(没有/不曾)",
            "doesn't" to "does not 的缩写(不)",
            "don't" to "do not 的缩写(不/别)",
            "gimme" to "give me 的口语写法",
            "gonna" to "going to 的口语写法(将要)",
            "gotta" to "(have) got to 的口语写法(得/必须)",
            "hadn't" to "had not 的缩写(没有)",
            "hasn't" to "has not 的缩写(没有)",
            "haven't" to "have not 的缩写(没有)",
            "he's" to "he is / he has 的缩写",
            "here's" to "here is 的缩写",
            "i'd" to "I would / I had 的缩写",
            "i'll" to "I will 的缩写(我会/我将)",
            "i'm" to "I am 的缩写(我是…)",
            "i've" to "I have 的缩写",
            "isn't" to "is not 的缩写(不是)",
            "it's" to "it is / it has 的缩写",
            "let's" to "let us 的缩写(我们来…)",
            "mightn't" to "might not 的缩写(可能不)",
            "mustn't" to "must not 的缩写(不许)",
            "needn't" to "need not 的缩写(不必)",
            "oughtn't" to "ought not 的缩写(不应该)",
            "shan't" to "shall not 的缩写(不会/不要)",
            "she's" to "she is / she has 的缩写",
            "shouldn't" to "should not 的缩写(不该)",
            "that's" to "that is 的缩写",
            "there's" to "there is 的缩写",
            "they'd" to "they would / they had 的缩写",
            "they'll" to "they will 的缩写",
            "they're" to "they are 的缩写",
            "they've" to "they have 的缩写",
            "wanna" to "want to 的口语写法(想要)",
            "wasn't" to "was not 的缩写(不是/没有)",
            "we'd" to "we would / we had 的缩写",
            "we'll" to "we will 的缩写",
            "we're" to "we are 的缩写",
            "we've" to "we have 的缩写",
            "weren't" to "were not 的缩写(不是/没有)",
            "what's" to "what is 的缩写",
            "won't" to "will not 的缩写(不会)",
            "wouldn't" to "would not 的缩写(不会/不愿)",
            "you'd" to "you would / you had 的缩写",
            "you'll" to "you will 的缩写",
            "you're" to "you are 的缩写",
            "you've" to "you have 的缩写",
            "he'd" to "he would / he had 的缩写",
            "she'd" to "she would / she had 的缩写",
            "who's" to "who is / who has 的缩写",
            "it'll" to "it will 的缩写"
        ).let { m -> m + m.mapKeys { (k, _) -> k.replace('\'', '’') } }

        /** 撇号尾缀('s/'ll/'re/'ve/'d/'m)，组 1 为主干。 */
        val APOSTROPHE = Regex("""^(.+?)['’](?:s|ll|re|ve|d|m)$""")

        /** 撇号缩写的主干候选：否定缩写查 [NEGATIVES]，其余剥掉撇号尾缀(原样 + 小写)。 */
        fun apostropheBases(candidates: List<String>): List<String> =
            candidates.flatMap { c ->
                NEGATIVES[c.lowercase()]?.let { listOf(it) }
                    ?: APOSTROPHE.find(c)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }?.let { listOf(it, it.lowercase()) }
                    ?: emptyList()
            }.distinct()

        /** 有变体音标用变体音标；否则 realWordHasPhonetic 时退回词头音标，不然留空。 */
        internal fun pickPhonetic(variant: String?, basePhonetic: String, realWordHasPhonetic: Boolean): String =
            variant ?: if (realWordHasPhonetic) basePhonetic else ""

        /** 变体音标表的查询键：小写，另加弯撇号换成直撇号的写法。 */
        internal fun variantPhoneticKeys(candidates: List<String>): List<String> =
            candidates.flatMap { c -> c.lowercase().let { listOf(it, it.replace('’', '\'')) } }.distinct()
    }

}
