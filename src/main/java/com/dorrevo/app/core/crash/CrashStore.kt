/*
 * Keeps crash snapshots on disk as one JSON line each in filesDir/crash/pending.jsonl. append
 * encodes a record and adds it, readAll returns the newest decodable records, and remove rewrites
 * the file without reported ones. All file access runs under one lock, so appends, reads and
 * rewrites in this process never interleave.
 */
package com.dorrevo.app.core.crash

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlinx.serialization.json.Json

/**
 * 崩溃快照的本地留存
 *
 * jsonl 一行一条快照,硬限制单行 16000 字符、整文件 512KB(超则只留最近 20 条),不让崩溃炸盘。
 */
internal object CrashStore {

    /**
     * ignoreUnknownKeys lets lines carrying extra fields still decode, and encodeDefaults writes
     * default-valued fields too.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    /**
     * Guards every file access in append, readAll, remove and trimLocked.
     */
    private val lock = Any()

    private const val MAX_LINE_BYTES = 16_000
    private const val MAX_FILE_BYTES = 524_288L
    private const val MAX_KEEP = 20

    private fun file(context: Context): File {
        val dir = File(context.filesDir, "crash")
        // Runs on every call so the directory exists before any read or write.
        dir.mkdirs()
        return File(dir, "pending.jsonl")
    }

    /** 落一条快照。超单行上限先把 stack 截短再试, 仍超就丢弃(不炸盘)。 */
    fun append(context: Context, record: CrashRecord) {
        synchronized(lock) {
            try {
                // Null means the record was too large even with a shortened stack, so nothing is
                // written.
                val line = encodeWithinLimit(record) ?: return
                val f = file(context)
                // Append mode adds to the end, and the trailing newline keeps one record per line.
                FileOutputStream(f, true).use { it.write("$line\n".toByteArray(Charsets.UTF_8)) }
                // Trimming after the write keeps the new record among the last 20: a file at
                // 530,000 bytes is rewritten to its newest 20 lines.
                if (f.length() > MAX_FILE_BYTES) trimLocked(f)
            } catch (t: Throwable) {
                Log.w("TmCrash", "崩溃快照落盘失败", t)
            }
        }
    }

    /** 读出待上报快照(只保留最近 [MAX_KEEP] 条)。 */
    fun readAll(context: Context): List<CrashRecord> = synchronized(lock) {
        val f = file(context)
        // takeLast runs before decoding, so undecodable lines among the last 20 make the result
        // shorter than 20.
        readLines(f).takeLast(MAX_KEEP).mapNotNull { line ->
            runCatching { json.decodeFromString(CrashRecord.serializer(), line) }.getOrNull()
        }
    }

    /** 删掉已上报的快照(按 ts 匹配, 其余继续留)。 */
    fun remove(context: Context, sent: Collection<CrashRecord>) {
        if (sent.isEmpty()) return
        // Matching is by ts alone: any stored line whose ts equals a sent one is removed, even if
        // other fields differ.
        val sentTs = sent.map { it.ts }.toSet()
        synchronized(lock) {
            try {
                val f = file(context)
                val kept = readLines(f).filterNot { line ->
                    runCatching { json.decodeFromString(CrashRecord.serializer(), line).ts }
                        .getOrNull() in sentTs
                }
                // An empty result deletes the file rather than leaving it blank.
                if (kept.isEmpty()) f.delete() else f.writeText(kept.joinToString("\n") + "\n")
            } catch (t: Throwable) {
                Log.w("TmCrash", "清理已上报快照失败", t)
            }
        }
    }

    /** 把 record 序列化并保证单行 ≤ [MAX_LINE_BYTES]; 先试原文, 超了把 stack 截短试一次, 还超就丢。 */
    private fun encodeWithinLimit(record: CrashRecord): String? {
        val full = json.encodeToString(CrashRecord.serializer(), record)
        // The limit is checked against the string's character count, not its UTF-8 size.
        if (full.length <= MAX_LINE_BYTES) return full
        // stack 过大 → 只留前 1000 字试
        val slim = record.copy(stack = CrashRecord.truncate(record.stack, 1000))
        val slimLine = json.encodeToString(CrashRecord.serializer(), slim)
        if (slimLine.length <= MAX_LINE_BYTES) return slimLine
        Log.w("TmCrash", "崩溃快照过大, 放弃落盘 type=${record.type}")
        return null
    }

    /**
     * Blank lines are skipped, and a missing file or read error gives an empty list.
     */
    private fun readLines(f: File): List<String> =
        runCatching { if (f.exists()) f.readLines().filter { it.isNotBlank() } else emptyList() }
            .getOrDefault(emptyList())

    /**
     * Must be called with lock held, as append does.
     */
    private fun trimLocked(f: File) {
        // 文件超 512KB: 只保留最近 MAX_KEEP 条
        runCatching {
            val kept = readLines(f).takeLast(MAX_KEEP)
            f.writeText(kept.joinToString("\n") + "\n")
        }.onFailure { Log.w("TmCrash", "压缩崩溃快照失败", it) }
    }
}
