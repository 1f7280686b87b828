package com.dorrevo.app.feature.progress

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.dorrevo.app.core.audio.LessonRecorder
import com.dorrevo.app.feature.assess.AssessRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * 录音分享导出：把一课的分享文件拼成一段 wav，放进 cache/share/，经 FileProvider 用 ACTION_SEND 分享。
 */
object RecordingExporter {

    /**
     * Joins [group]'s share files (in order) into one 16 kHz mono WAV named after [title] and
     * opens the share chooser for it. Throws when a file is not such a WAV or writing fails.
     */
    suspend fun share(context: Context, group: RecordingLibrary.Group, title: String) {
        withContext(Dispatchers.IO) {
            val pcm = AssessRepository.mergeWavPcm(group.shareFiles)
                ?: throw IOException("录音不是可拼接的 16k wav: ${group.lessonId}")
            // Older exports are deleted first, so the folder holds only the latest one.
            val dir = File(context.cacheDir, "share").apply { mkdirs() }
            dir.listFiles()?.forEach { runCatching { it.delete() } }
            // Characters a file name cannot hold become "_", e.g. "Day 3 · 学习后整段朗读".
            val file = File(dir, title.replace(Regex("""[\\/:*?"<>|]"""), "_") + ".wav")
            file.outputStream().use { out ->
                out.write(LessonRecorder.wavHeader(pcm.size.toLong()))
                out.write(pcm)
            }
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "audio/wav"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TITLE, title)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(send, title).apply {
                // NEW_TASK allows starting the chooser from the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
