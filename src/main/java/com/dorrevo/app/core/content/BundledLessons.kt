package com.dorrevo.app.core.content

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.util.Log
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * 预装课（APK assets/lessons/&lt;id&gt;/）的事务式植入 + 本地定位。
 */
object BundledLessons {

    /** assets/lessons 下的预装课 id（boot 时列出）。 */
    @Volatile
    private var bundledIds: Set<String> = emptySet()

    /** 已验信任的种子目录缓存（filesDir 下）。 */
    private val trusted = ConcurrentHashMap<String, File>()

    /** 每课 asset 树索引（相对课根的文件路径）。 */
    private val assetIndex = ConcurrentHashMap<String, Set<String>>()

    /**
     * Stays null until boot runs, and every lookup returns null before then.
     */
    @Volatile
    private var appContext: Context? = null

    /** 构建指纹（manifest sha256 + 版本段）——用于识别过时副本。 */
    private fun bundledFingerprint(context: Context, dirId: String): String? = runCatching {
        val bytes = readAsset(context, "lessons/$dirId/manifest.json")
        // The result is the 64-character hex SHA-256 of the bundled manifest plus a fixed suffix.
        // A changed manifest or suffix no longer matches the stored .bundled stamp, so trust()
        // returns NEEDS_RESEED.
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) } + "-vc139"
    }.getOrNull()

    /** 递归拷 APK asset 树到 [dst]（种子落沙箱）。 */
    private fun copyAssetDir(context: Context, assetPath: String, dst: File) {
        val children = context.assets.list(assetPath).orEmpty()
        // An asset path with an empty listing is treated as a file and streamed to dst, creating
        // parent directories first.
        if (children.isEmpty()) {
            dst.parentFile?.mkdirs()
            context.assets.open(assetPath).use { input -> dst.outputStream().use { input.copyTo(it) } }
        } else {
            dst.mkdirs()
            children.forEach { copyAssetDir(context, "$assetPath/$it", File(dst, it)) }
        }
    }

    /** 取该课已信任的种子目录；缺失或过时则（重新）植入。非预装课或失败 → null。 */
    private fun ensureSeeded(dirId: String): File? {
        val ctx = appContext
        if (ctx == null || dirId !in bundledIds) return null
        // This lock-free fast path rechecks the cached directory for its manifest, because files
        // can be deleted after caching; a missing manifest drops the cache entry.
        trusted[dirId]?.let { dir ->
            if (File(dir, "manifest.json").isFile) return dir
            trusted.remove(dirId)
        }
        synchronized(this) {
            // Checked again under the lock because another thread may have seeded this lesson
            // while this one waited.
            trusted[dirId]?.let { return it }
            val dst = File(File(ctx.filesDir, "lessons-seeded"), dirId)
            val hash = bundledFingerprint(ctx, dirId) ?: return null
            val manifest = runCatching { readAsset(ctx, "lessons/$dirId/manifest.json") }.getOrNull() ?: return null
            when (trust(dst, manifest, hash)) {
                Trust.YES -> {
                    trusted[dirId] = dst
                    return dst
                }
                Trust.NEEDS_RESEED -> dst.deleteRecursively()
                // A foreign directory is left untouched and null is returned, so callers fall back
                // to the APK assets.
                Trust.FOREIGN -> return null
                Trust.ABSENT -> Unit
            }
            val seeded = seed(ctx, dirId, dst, hash) ?: return null
            trusted[dirId] = seeded
            return seeded
        }
    }

    private fun readAsset(context: Context, path: String): ByteArray =
        context.assets.open(path).use { it.readBytes() }

    /**
     * 种子事务（临时目录→拷贝→校验 manifest→rename→落 .complete 与指纹戳；任一步败全清）。
     */
    private fun seed(context: Context, dirId: String, dst: File, bundledHash: String): File? {
        // The temporary directory sits next to dst; leftovers from an earlier failed attempt are
        // removed first.
        val tmp = File(dst.parentFile, "${dst.name}.part")
        tmp.deleteRecursively()
        return try {
            copyAssetDir(context, "lessons/$dirId", tmp)
            check(File(tmp, "manifest.json").isFile) { "种完没有 manifest" }
            // The old copy is cleared so the rename target does not exist.
            dst.deleteRecursively()
            check(tmp.renameTo(dst)) { "改名失败" }
            // The marker files are written only after the rename. If they are missing, trust()
            // reports ABSENT and the next call seeds again.
            File(dst, ".complete").writeText("")
            File(dst, ".bundled").writeText(bundledHash)
            Log.i("TmBundled", "预载课已种: $dirId")
            dst
        } catch (t: Throwable) {
            Log.w("TmBundled", "种失败: $dirId", t)
            tmp.deleteRecursively()
            dst.deleteRecursively()
            null
        }
    }

    /** 按 `asset:///<相对路径>` 打开 APK asset；失败返 null。 */
    fun assetFd(uri: String): AssetFileDescriptor? {
        val rel = assetRelPath(uri) ?: return null
        val ctx = appContext ?: return null

        return runCatching { ctx.assets.openFd(rel) }.getOrNull()
    }

    internal fun assetRelPath(uri: String): String? =
        uri.removePrefix("asset:///").takeIf { it != uri }

    /**
     * 列出预装课并建 asset 索引，注入 [LessonAudio] 的本地解析器，再起后台线程植入全部预装课。
     */
    fun boot(context: Context) {
        val app = context.applicationContext
        appContext = app
        // asset 列举失败 = 本次无预装
        bundledIds = runCatching { app.assets.list("lessons")?.toSet() }.getOrNull() ?: emptySet()
        if (bundledIds.isEmpty()) return
        val lister: (String) -> Array<String> = { dir ->
            app.assets.list(dir)?.filterNotNull()?.toTypedArray() ?: emptyArray()
        }
        for (id in bundledIds) {
            // If indexing fails for one lesson, that lesson has no index entry, and localUri
            // returns null for its paths until it is seeded.
            runCatching { assetIndex[id] = listRecursively("lessons/$id", lister) }
        }
        // The resolver is installed before seeding, so asset URIs are returned until each lesson's
        // copy is trusted.
        LessonAudio.localResolver = { lessonId, rel -> localUri(lessonId, rel) }
        Thread({
            for (id in bundledIds) {
                runCatching { ensureSeeded(id) }.exceptionOrNull()?.let {
                    Log.w("TmBundled", "预载课种失败: $id", it)
                }
            }
        }, "tm-lesson-seed").apply { isDaemon = true }.start()
    }

    /** 递归列出 [dir] 下全部文件（相对 [dir] 的路径）；子项列举失败视为文件。 */
    internal fun listRecursively(
        dir: String,
        lister: (String) -> Array<String>,
        prefix: String = "",
        entries: Array<String> = lister(dir),
    ): Set<String> {
        val out = HashSet<String>()
        for (name in entries) {
            val child = "$dir/$name"
            val rel = if (prefix.isEmpty()) name else "$prefix/$name"
            // An empty or failing listing marks the child as a file; lessons/a holding
            // manifest.json and audio/1.mp3 yields {"manifest.json", "audio/1.mp3"}.
            val sub = runCatching { lister(child) }.getOrDefault(emptyArray())
            if (sub.isEmpty()) {
                out.add(rel)
            } else {
                out.addAll(listRecursively(child, lister, rel, sub))
            }
        }
        return out
    }

    /** 已预植的本地文件 uri（file://）；未种段为 asset:///；非预装→null。 */
    fun localUri(lessonId: String, relPath: String): String? {
        // This reads only the cache and never seeds, so it does not wait on the lock.
        trusted[lessonId]?.let { dir ->
            val f = File(dir, relPath)
            if (f.isFile) return "file://" + f.absolutePath
        }
        // Only paths present in the APK index produce asset URIs.
        if (assetIndex[lessonId].orEmpty().contains(relPath)) return "asset:///lessons/$lessonId/$relPath"
        return null
    }

    /**
     * 取预装课 manifest 明文。
     * 顺序：植好的 filesDir 副本 → APK asset 底层；均不可用或为空白 → null。
     */
    fun manifestPlaintext(lessonId: String): String? {
        // This may seed synchronously on the calling thread, holding the object lock while
        // copying.
        ensureSeeded(lessonId)?.let { dir ->
            runCatching { File(dir, "manifest.json").readText() }.getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let { return it }
        }
        // Fallback: read the manifest straight from the APK assets.
        if (lessonId !in bundledIds) return null
        val ctx = appContext ?: return null
        return runCatching {
            ctx.assets.open("lessons/$lessonId/manifest.json").use { it.readBytes().toString(Charsets.UTF_8) }
        }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    /**
     * 判定种子目录可否信任：无 manifest 或 .complete → ABSENT；有指纹戳则比对当前指纹；
     * 无戳时 manifest 与 APK 内一致则补戳并信任，否则为外来内容。
     */
    internal fun trust(dir: File, bundledManifest: ByteArray, current: String): Trust {
        val manifest = File(dir, "manifest.json")
        if (!manifest.isFile) return Trust.ABSENT
        if (!File(dir, ".complete").isFile) return Trust.ABSENT
        // A read failure is treated the same as having no stamp.
        val stamp = runCatching { File(dir, ".bundled").readText() }.getOrNull()
        if (stamp != null) return if (stamp == current) Trust.YES else Trust.NEEDS_RESEED
        val same = runCatching { manifest.readBytes().contentEquals(bundledManifest) }.getOrDefault(false)
        return if (same) {
            // The stamp is written on a best-effort basis; the directory is trusted even if the
            // write fails.
            runCatching { File(dir, ".bundled").writeText(current) }
            Trust.YES
        } else {
            Trust.FOREIGN
        }
    }

    /**
     * In ensureSeeded, YES reuses the directory, NEEDS_RESEED deletes it and seeds again, FOREIGN
     * returns null, and ABSENT seeds.
     */
    enum class Trust {
        YES,
        NEEDS_RESEED,
        FOREIGN,
        ABSENT,
    }
}
