package com.dorrevo.app.feature.vocabulary

import android.util.Log
import com.dorrevo.app.core.net.ApiFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 生词本数据访问.
 *
 * 所有请求经 [call] 在 [io] 上执行, 异常统一交给 ApiFailure.from 转换.
 */
class WordRepository(private val api: WordApi) {

    /** 拉全生词本. track 默认 adult. */
    suspend fun list(track: String = "adult"): List<SavedWord> = call {
        // Insertion order follows first sighting; a repeated id replaces the stored value without
        // moving it.
        val seen = LinkedHashMap<Long, SavedWord>()
        // 一次拉不全就循环翻页: 每页 5000, 最多 20 页.
        val pageSize = 5000
        var offset = 0
        var pages = 0
        while (true) {
            val page = api.list(pageSize, offset, track)
            if (page.isEmpty()) break
            val before = seen.size
            // 以 id 去重.
            page.forEach { seen[it.id] = it }
            // 无新增 → 终止翻页, 避免一直重复拉同一页.
            if (seen.size == before) {
                Log.w("TmVocab", "生词本翻页无新增 (offset=$offset) —— 后端分页行为可能变了")
                break
            }
            // Offset grows by the full page length, duplicates included, e.g. 0, then 5000, then
            // 10000.
            offset += page.size
            // At most 20 requests are made: a 20th page that still adds entries throws instead of
            // returning.
            pages++
            if (pages >= 20) throw ApiFailure.Malformed(IllegalStateException("生词本翻页超过 20 页 (已取 ${seen.size} 条)"))
        }
        seen.values.toList()
    }

    /** 收藏单词. 成功返回 true; 生词本已满时返回 false. */
    suspend fun save(req: SaveWordRequest): Boolean = try {
        // Only Server failures are inspected here; call has already converted every other error.
        call { api.save(req) }
        true
    } catch (e: ApiFailure.Server) {
        // 后端返回 SAVED_WORDS_FULL 代表生词本已满, 返回 false; 其它错误照抛.
        if (e.errorCode == "SAVED_WORDS_FULL") false else throw e
    }

    suspend fun delete(id: Long) = call { api.delete(id) }

    /**
     * 在 [io] 上执行 [block], 抛出的异常统一经 ApiFailure.from 转换后再抛.
     */
    private suspend fun <T> call(block: suspend () -> T): T = withContext(io) {
        try {
            block()
        } catch (e: Throwable) {
            throw ApiFailure.from(e)
        }
    }

    private var io = Dispatchers.IO

    companion object
}
