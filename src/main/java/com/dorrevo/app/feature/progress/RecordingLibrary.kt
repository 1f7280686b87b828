package com.dorrevo.app.feature.progress

import android.content.Context
import com.dorrevo.app.feature.intensive.RecordingStore
import java.io.File

/**
 * 录音库: RecordingStore 根目录下每个子目录是一门课 (目录名 = lessonId),
 * 录音按课分组, 不按单个文件列出。
 */
object RecordingLibrary {
    /** 一课 = 一个 lessonId 目录; [files] 已按句子序号排好 (非数字名如老 audio 排最后)。 */
    data class Group(
        val lessonId: String,
        val files: List<File>,
        val bytes: Long,
        val lastModified: Long,
    ) {
        /** 试听用文件: 优先 s-1.wav, 否则最新一个。 */
        val previewFile: File?
            get() = files.firstOrNull { it.name == "s-1.wav" }
                ?: files.maxByOrNull { it.lastModified() }

        /** 分享导出的文件: 有 s-1.wav 只导它, 没有才导其余 (排除 s-3.wav; 排除后为空则导全部)。 */
        val shareFiles: List<File>
            get() = files.firstOrNull { it.name == "s-1.wav" }
                ?.let { listOf(it) }
                ?: files.filter { it.name != "s-3.wav" }.ifEmpty { files }
    }

    /** 列出最新 maxLessons 门课 (按最后修改时间倒序)。只 listFiles + 读元数据, 不读音频数据。 */
    fun scan(context: Context, maxLessons: Int = 5): List<Group> {
        val root = RecordingStore.root(context)
        if (!root.isDirectory) return emptyList()
        // listFiles returns null on an I/O error, which is treated as no recordings.
        val dirs = root.listFiles()?.filter { it.isDirectory }.orEmpty()
        return dirs.mapNotNull { dir ->
            val files = dir.listFiles()?.filter { it.isFile && it.length() > 0 }.orEmpty()
            // A folder holding only zero-length files counts as having no recordings and is left
            // out.
            if (files.isEmpty()) return@mapNotNull null
            // Size and newest time come from the same non-empty files that are listed; maxOf
            // cannot throw here because empty groups were dropped above.
            Group(dir.name, files.sortedBy { sentenceIndex(it) }, files.sumOf { it.length() }, files.maxOf { it.lastModified() })
        }.sortedByDescending { it.lastModified }.take(maxLessons)
    }

    /**
     * Strips "s" and ".wav", so "s-1.wav" gives -1 and "s-3.wav" gives -3, which puts s-3 first.
     * Names that are not numbers, such as audio.wav, get Int.MAX_VALUE and sort last.
     */
    internal fun sentenceIndex(f: File): Int =
        f.name.removeSuffix(".wav").removePrefix("s").toIntOrNull() ?: Int.MAX_VALUE

    /** 删整门课的录音目录。 */
    fun delete(context: Context, lessonId: String) {
        // Any error is swallowed, and a partial delete is not reported.
        runCatching { File(RecordingStore.root(context), lessonId).deleteRecursively() }
    }

    /** 时长 (秒) = (字节-44 头) / (16k × 2)。 */
    fun seconds(bytes: Long): Int =
        (((bytes - 44).coerceAtLeast(0)) / (16_000L * 2L)).toInt()

    /** 大小显示: B / KB / MB。 */
    fun prettySize(bytes: Long): String = when {
        // 1,572,864 bytes shows as "1.5 MB"; the decimal separator follows the default locale.
        bytes >= 1024 * 1024 -> String.format("%.1f MB", bytes / 1024.0 / 1024.0)
        // Integer division truncates, so 2047 bytes shows as "1 KB".
        bytes >= 1024 -> "${bytes / 1024} KB"
        else -> "$bytes B"
    }
}
