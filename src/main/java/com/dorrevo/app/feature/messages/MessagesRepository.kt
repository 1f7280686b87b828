/*
 * Fetches a JSON announcement list over HTTP and returns only the entries that are neither expired
 * nor dismissed. fetchVisible runs the request on the IO dispatcher, passes the body to
 * parseDetailed and then to plan, and under lock uses the resulting keep set to drop read ids that
 * no longer appear in the list. The read-id set is loaded lazily and shared by dismiss and
 * fetchVisible, both of which change it only while holding lock. After each change the set is
 * written back to SharedPreferences as a JSON string array.
 */
package com.dorrevo.app.feature.messages

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.dorrevo.app.core.net.StaticNetKt.withStaticReferer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import okhttp3.OkHttpClient
import okhttp3.Request
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * 客户端消息：拉取分发的 native-messages.json，本地按 id 记已读。
 */
class MessagesRepository(private val context: Context) {
    /**
     * Only id and title lack defaults, so an element missing either one fails to decode and
     * parseDetailed skips it.
     */
    @Serializable
    data class AppMessage(
        val id: String,
        val title: String,
        val body: String = "",
        val date: String = "",
        val url: String? = null,
        val expireAt: String? = null,
    )

    /**
     * ignoreUnknownKeys lets the server add new fields without breaking how existing entries
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val lock = Any()
    // 单次懒建，所有拉取共用一个客户端；withStaticReferer 为请求加上固定 Referer。
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .let(::withStaticReferer)
            .build()
    }

    /**
     * Loaded from prefs on first access; every read and write of this set happens inside
     * synchronized(lock).
     */
    private val dismissed: MutableSet<String> by lazy { readDismissed() }

    private fun readDismissed(): MutableSet<String> =
        prefs().getString("tm_msgs_read", null)?.let {
            // A stored value that is not a valid JSON string array falls back to an empty set
            // instead of throwing.
            runCatching { json.decodeFromString(SetSerializer(String.serializer()), it) }.getOrNull()
        }?.toMutableSet() ?: mutableSetOf()

    fun dismiss(id: String) {
        synchronized(lock) {
            dismissed.add(id)
            persist()
        }
    }

    suspend fun fetchVisible(): List<AppMessage> = withContext(Dispatchers.IO) {
        val url = com.dorrevo.app.core.net.HttpClients.host("https://messages.example").trimEnd('/') + "/data/native-messages.json"
        runCatching {
            val request = Request.Builder().url(url).build()
            // A non-success status returns an empty list straight out of withContext, so the read
            // set is neither read nor pruned.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext emptyList()
                val p = parseDetailed(response.body?.string().orEmpty())
                synchronized(lock) {
                    // Example: a clean list with ids a, b, a where b is already read gives keep
                    // {a, b} and unread holding only the first a.
                    val plan = plan(p, todayIso(), dismissed)
                    plan.keep?.let { keep ->
                        // 只有可信的 keep 集才用来清理已读集里已不存在的 id
                        if (dismissed.retainAll(keep)) persist()
                    }
                    // The unread list is the value of the synchronized block and so becomes the
                    // result of runCatching.
                    plan.unread
                }
            }
        }.getOrElse {
            // 任何失败都静默返回空列表，只打一条日志。
            Log.w("TmMessages", "消息拉取失败(静默为空)", it)
            emptyList()
        }
    }

    /**
     * Any encoding or editor failure is swallowed; apply writes asynchronously, so the in-memory
     * set stays authoritative for this instance.
     */
    private fun persist() {
        runCatching {
            prefs().edit()
                .putString("tm_msgs_read", json.encodeToString(SetSerializer(String.serializer()), dismissed))
                .apply()
        }
    }

    private fun prefs(): SharedPreferences =
        context.getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE)

    private fun todayIso(): String = LocalDate.now().toString()

    /** expireAt 早于 today 才算过期；today 由调用方传入。 */
    internal fun isExpired(expireAt: String?, today: String): Boolean {
        val e = expireAt?.trim().orEmpty()
        if (e.isEmpty()) return false
        // 非 YYYY-MM-DD 的日期无法按字符串比较，按永不过期处理。
        if (!isIsoDate(e)) return false
        // Zero-padded YYYY-MM-DD strings sort lexically in date order, and LocalDate.toString
        // yields that form; a date equal to today is not yet expired.
        return e < today
    }

    /**
     * Checks the shape only, not the ranges, so a month such as 13 passes and is still compared as
     * a string.
     */
    private fun isIsoDate(s: String): Boolean =
        s.length == 10 && s[4] == '-' && s[7] == '-' &&
            (0..3).all { s[it].isDigit() } && (5..6).all { s[it].isDigit() } && (8..9).all { s[it].isDigit() }

    /** 一份清单的解析结果：成功解析的公告，以及是否每条都解析成功（clean）。
     *  `messages` 字段缺失或为 null 时视为空清单且 clean。 */
    internal data class Parsed(val messages: List<AppMessage>, val clean: Boolean) {
        companion object {
            /**
             * clean is false here, so plan yields keep null and an unreadable document never
             * clears the read set.
             */
            val EMPTY = Parsed(emptyList(), clean = false)
        }
    }

    // 逐条容错：一条解析失败只跳过那条并打日志，clean 置为 false。
    // 整体解析失败（非法 JSON、非对象、messages 不是数组）返回 EMPTY。
    internal fun parseDetailed(text: String): Parsed {
        val root = runCatching { json.decodeFromString<JsonObject>(text) }
            .getOrElse { return Parsed.EMPTY }
        val field = root["messages"]
        if (field == null || field is JsonNull) return Parsed(emptyList(), clean = true)
        val arr = field as? JsonArray ?: return Parsed.EMPTY
        var failed = 0
        // The index is used only in the log message; the returned list keeps the original order
        // minus the skipped elements.
        val messages = arr.mapIndexedNotNull { i, e ->
            runCatching { json.decodeFromJsonElement<AppMessage>(e) }.getOrElse {
                failed++
                Log.w("TmMessages", "跳过第 $i 条解析失败的公告(其余照常显示)")
                null
            }
        }
        return Parsed(messages, clean = failed == 0)
    }

    /** 一次拉取的判定：keep 为本版有效 id 集（null 表示不可信，不做清理），
     *  unread 为未过期且未读的公告；同 id 重复时保留首条。 */
    internal data class Plan(val keep: Set<String>?, val unread: List<AppMessage>)

    internal fun plan(parsed: Parsed, today: String, read: Set<String>): Plan {
        /**
         * distinctBy keeps the first occurrence, so a later duplicate with a different expireAt or
         * body is ignored.
         */
        val valid = parsed.messages.distinctBy { it.id }
        // 只有 clean 且非空的清单才给出 keep。
        val keep = if (parsed.clean && valid.isNotEmpty()) valid.map { it.id }.toSet() else null
        val unread = valid.filter { !isExpired(it.expireAt, today) && it.id !in read }
        return Plan(keep, unread)
    }

    private companion object
}
