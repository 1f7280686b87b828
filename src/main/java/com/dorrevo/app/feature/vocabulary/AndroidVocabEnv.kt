/*
 * Gives the vocabulary screen a map of lesson titles and a remembered sort direction. Titles come
 * from LessonTitles on the IO dispatcher, and the sort flag lives in the same preference file that
 * DailyReminder uses. Failures never propagate.
 */
package com.dorrevo.app.feature.vocabulary

import android.content.Context
import android.util.Log
import com.dorrevo.app.feature.lesson.LessonTitles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 词本的 Android 环境：课名字典（读缓存 + 可强拉）+ 排序偏好（SP 记住）。
 */
class AndroidVocabEnv(private val context: Context) : VocabEnv {

    private fun prefs() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * With refresh, the titles are fetched before the cache is read. A failure in either step
     * yields an empty map.
     */
    override suspend fun lessonTitles(refresh: Boolean): Map<String, String> =
        withContext(Dispatchers.IO) {
            // 全程兜底：任何失败都返回空字典，不把页面带崩。
            runCatching {
                if (refresh) LessonTitles.refresh(context)
                // vid → 只取中文课名用于词本展示，再滤掉空白课名。
                LessonTitles.peek(context)
                    .mapValues { LessonTitles.cnOnly(it.value.t) }
                    .filterValues { it.isNotBlank() }
            }.getOrDefault(emptyMap())
        }

    override fun setSortDesc(desc: Boolean) {
        // A failed write is only logged, so the previous direction stays in effect.
        runCatching { prefs().edit().putBoolean(SORT_PREF_KEY, desc).apply() }
            .onFailure { Log.w("TmVocab", "记住排序失败", it) }
    }

    /**
     * Descending is the default, both when nothing is stored and when reading fails.
     */
    override fun sortDesc(): Boolean =
        runCatching { prefs().getBoolean(SORT_PREF_KEY, true) }.getOrDefault(true)

    private companion object {
        private const val PREFS = "tm_native_prefs"
        private const val SORT_PREF_KEY = "tm_vocab_sort_desc"
    }
}
