/*
 * Takes a rendered check-in card bitmap and either saves it as a PNG to the shared Pictures
 * collection through MediaStore, or writes it to a cache file and opens a share chooser with a
 * FileProvider URI. Both run on the IO dispatcher. The gallery path inserts an entry, writes the
 * image, then clears the pending flag on Q and later, and deletes the entry if any step fails.
 */
package com.dorrevo.app.feature.intensive

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

/**
 * 打卡卡图片的「保存相册 / 分享(附图)」动作——走 MediaStore + FileProvider。
 */
object CheckinCardShare {

    /** 删除写入不完整的条目，失败静默。 */
    private fun deleteQuietly(resolver: ContentResolver, uri: Uri) {
        // Any exception is swallowed and the row count is ignored.
        runCatching { resolver.delete(uri, null, null) }
    }

    /**
     * 存到系统相册 Pictures/DorreVo（Q 起带 RELATIVE_PATH 与 IS_PENDING）。
     * 返 true=成功；任何失败返 false。
     */
    suspend fun saveToGallery(
        context: Context,
        bitmap: Bitmap,
        dayLabel: String,
    ): Boolean = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        // Declared outside the try so the catch can delete an entry that was already inserted when
        // a later write throws.
        var pendingUri: Uri? = null
        try {
            val values = ContentValues().apply {
                // The hash is masked to an unsigned 32-bit value, so a hashCode of -1 gives
                // 4294967295 and the name never has a minus sign. The same dayLabel always gives
                // the same name.
                put(MediaStore.Images.Media.DISPLAY_NAME, "dorrevo_checkin_${dayLabel.hashCode().toLong().and(0xFFFFFFFFL)}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/DorreVo")
                    // On Q and later the entry is hidden from other apps until IS_PENDING is set
                    // back to 0 after the write.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }
            // A null insert means no entry exists, so there is nothing to delete.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext false
            pendingUri = uri
            // ok is the result of compress. A null stream counts as failure.
            val ok = resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            } ?: false
            if (!ok) { deleteQuietly(resolver, uri); return@withContext false }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // update 返 0 = 条目没出 pending——当失败、删掉条目
                if (resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null) <= 0) {
                    deleteQuietly(resolver, uri)
                    return@withContext false
                }
            }
            true
        } catch (e: Throwable) {     // CancellationException 必须重抛
            // Cancellation is rethrown so the coroutine can still be cancelled.
            if (e is CancellationException) throw e
            Log.w("TmCheckinCard", "存相册失败(写入)", e)
            // 写到半途抛出——删掉已插入的条目
            pendingUri?.let { deleteQuietly(resolver, it) }
            false
        }
    }

    /** 分享：cache/share/ 写临时文件 → FileProvider → ACTION_SEND image/png。 */
    suspend fun share(
        context: Context,
        bitmap: Bitmap,
        dayLabel: String,
    ) {
        withContext(Dispatchers.IO) {
            // Every call deletes the old files here first, so the directory holds only the latest
            // share.
            val dir = File(context.cacheDir, "share").apply { mkdirs() }
            // 每次分享先清旧文件
            dir.listFiles()?.forEach { runCatching { it.delete() } }
            // 文件名带尺寸与 dayLabel 的哈希
            val file = File(dir, "dorrevo_checkin_${bitmap.width}x${bitmap.height}_${dayLabel.hashCode()}.png")
            file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            // getUriForFile throws if no provider with this authority covers the file. Unlike
            // saveToGallery, share does not catch exceptions, so they reach the caller.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "$dayLabel · 我在 DorreVo 被动精听英语")
                // Lets the receiving app read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // NEW_TASK lets a non-Activity context start the chooser.
            context.startActivity(Intent.createChooser(share, "分享打卡卡").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
