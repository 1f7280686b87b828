/*
 * Builds the start time, in seconds, of every sentence in a lesson so that playback can loop a
 * single sentence. `of` checks a concurrent cache keyed by lesson and variant. On a miss it calls
 * `compute`, which loads the manifest. For Mumble it takes the manifest's trigger times, and for
 * Native it adds up the duration of each per-sentence audio file. Any failure gives an empty list,
 * and that empty list is cached like a real result, so later calls for the same key return it
 * without retrying.
 */
package com.dorrevo.app.feature.playlist

import android.media.MediaMetadataRetriever
import android.util.Log
import com.dorrevo.app.core.content.BundledLessons
import com.dorrevo.app.core.content.ContentSignRepository
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.content.ManifestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * 单句循环时间轴.
 *
 * - Mumble: manifest.outputs.triggerTimes → [0] + triggers.dropLast(1)
 * - Native:  累计扫描 native_{n}.mp3 时长
 *
 * 时间轴数量必须等于 sentences.size 且严格递增, 否则返回空.
 */
class SentenceTimings(
    private val manifests: ManifestRepository,
    private val signRepo: ContentSignRepository,
) {
    // key = "${rawId}/${variant.wireName}" — 同一课在不同变体下时间轴数组不同, 不能只 key rawId
    private val cache: MutableMap<String, List<Double>> = ConcurrentHashMap()

    /** 异步查询 (IO 线程): Mumble 读 manifest, Native 逐句读 mp3 时长. */
    suspend fun of(rawId: String, variant: PlaylistVariant): List<Double> = withContext(Dispatchers.IO) {
        val key = "$rawId/${variant.wireName}"
        cache[key]?.let { return@withContext it }
        // The lookup and the store are separate steps, so concurrent first calls for one key may
        // each compute, and the last write stays.
        val computed = compute(rawId, variant)
        cache[key] = computed
        computed
    }

    private suspend fun compute(rawId: String, variant: PlaylistVariant): List<Double> {
        val manifestResult = runCatching { manifests.load(rawId) }
        if (manifestResult.isFailure) {
            val error = manifestResult.exceptionOrNull()
            Log.d("TmSentence", "拿不到 manifest, 不支持单句循环: $rawId (${error?.javaClass?.simpleName})")
            return emptyList()
        }
        val manifest = manifestResult.getOrThrow()
        val sentenceCount = manifest.sentences.size
        if (sentenceCount == 0) return emptyList()
        return when (variant) {
            PlaylistVariant.Mumble -> {
                val triggers = manifest.outputs?.triggerTimes.orEmpty()
                if (!validMarks(rawId, triggers, sentenceCount)) return emptyList()
                // Each trigger marks where the next sentence begins, so the last one is dropped.
                // For example, 3 sentences with triggers [2.5, 5.0, 7.5] give [0.0, 2.5, 5.0].
                listOf(0.0) + triggers.take(sentenceCount - 1)
            }
            PlaylistVariant.Native -> {
                probeNativeStarts(rawId, sentenceCount)
            }
        }
    }

    /** 读取音频时长 (秒), 读不到返回 null. */
    private fun durationSeconds(path: String): Double? {
        val mmr = MediaMetadataRetriever()
        return try {
            val asset = BundledLessons.assetFd(path)
            // 内置资源走文件描述符; 本地走 setDataSource(path); 远端走带 Referer/UA 的 setDataSource(uri).
            val localPath = path.removePrefix("file://").takeIf { it != path }
            when {
                asset != null -> asset.use { mmr.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                localPath != null -> mmr.setDataSource(localPath)
                else -> mmr.setDataSource(
                    path,
                    mapOf(
                        "User-Agent" to "LessonPlayer-Android-Native",
                        "Referer" to "https://lessons.example/",
                    ),
                )
            }
            // The duration metadata is in milliseconds, so "4250" becomes 4.25. A missing or
            // non-numeric value gives null.
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { it / 1000.0 }
        } catch (throwable: Throwable) {
            Log.d("TmSentence", "读时长失败: ${throwable.javaClass.simpleName} ${throwable.message}")
            null
        } finally {
            // Release runs on every path, and its own failure is swallowed so it cannot replace
            // the returned value.
            runCatching { mmr.release() }
        }
    }

    /** 逐句累计 native_{n}.mp3 时长得到每句起点, 任一句读不到即放弃. */
    private fun probeNativeStarts(rawId: String, expectedCount: Int): List<Double> {
        val starts = ArrayList<Double>(expectedCount)
        var cursor = 0.0
        var index = 1
        while (index <= expectedCount) {
            val path = LessonAudio.nativeSentenceMp3(rawId, index)
            // If signing gives null, the unsigned path is probed instead.
            val signedPath = signRepo.resolveBlocking(path) ?: path
            val duration = durationSeconds(signedPath) ?: run {
                Log.d("TmSentence", "native_$index.mp3 时长读不到, 放弃单句循环: $rawId")
                return emptyList()
            }
            // Each start is the sum of the earlier durations. Durations 3.0 and 4.5 give [0.0,
            // 3.0], and the total of 7.5 is never added.
            starts += cursor
            cursor += duration
            index += 1
        }
        return starts
    }

    private fun validMarks(rawId: String, marks: List<Double>, sentenceCount: Int): Boolean {
        // A manifest without trigger times ends here without a log line.
        if (marks.isEmpty()) return false
        if (marks.size != sentenceCount) {
            Log.w("TmSentence", "时间轴数量对不上, 拒载: $rawId 有 ${marks.size} 个 mark / $sentenceCount 句")
            return false
        }
        for (index in 1 until marks.size) {
            // Equal neighbours are rejected as well, so [1.0, 1.0] fails at index 1.
            if (marks[index] <= marks[index - 1]) {
                Log.w("TmSentence", "时间轴非严格单调, 拒载: $rawId 第 $index 个 mark = ${marks[index]}")
                return false
            }
        }
        return true
    }
}
