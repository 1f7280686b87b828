/*
 * Cuts a recorded PCM buffer into one WAV file per assessed word, using each word's begin and end
 * times in milliseconds. Each call first prunes session directories older than six hours under
 * cacheRoot/assess_slices, then writes into a new directory named by the current time. It returns
 * a map from word index to file. Some words get no entry: those whose dp is "16", those missing a
 * time, those whose end is not after their begin, those whose clip is shorter than 60 ms, and
 * those whose write fails. So the map keys can have gaps.
 */
package com.dorrevo.app.feature.intensive;

import android.util.Log;

import kotlin.Result;
import kotlin.Unit;

import com.dorrevo.app.core.audio.LessonRecorder;
import com.dorrevo.app.feature.assess.AssessResponse;

import kotlin.collections.MapsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.io.CloseableKt;

/**
 * 词片提取：按测评词级 begMs/endMs 从跟读 PCM 切出每词一段 WAV，
 * 写入 cacheRoot/assess_slices/<时间戳>/w<idx>.wav。
 */
public final class WordSlices {

    public static final WordSlices INSTANCE = new WordSlices();

    private WordSlices() {
    }

    // 16k/16bit/mono：毫秒 → 字节数
    private final int msToBytes(final int ms) {
        // For example, 40 ms gives 40 * 16000 / 1000 * 2 = 1280 bytes. The result is always even,
        // so cuts fall on 16-bit sample boundaries. The long product keeps large ms values from
        // overflowing before the int cast.
        return (int) ((long) ms * 16000 / 1000 * 2);
    }

    public final Map<Integer, File> cut(final File cacheRoot, final byte[] pcm, final List<AssessResponse.Word> words) {
        Intrinsics.checkNotNullParameter(cacheRoot, "cacheRoot");
        Intrinsics.checkNotNullParameter(pcm, "pcm");
        Intrinsics.checkNotNullParameter(words, "words");
        // Empty input returns an empty map without touching the disk.
        if (pcm.length == 0 || words.isEmpty()) {
            return MapsKt.emptyMap();
        } else {
            final File root = new File(cacheRoot, "assess_slices");
            root.mkdirs();
            final long sessionNonce = System.currentTimeMillis();
            // 清理超过 6 小时的旧 session 目录
            final long gracedCutoffMs = sessionNonce - 21600000L;
            File[] listFiles = root.listFiles();
            if (listFiles != null) {
                for (File f : listFiles) {
                    // Age is judged by lastModified. This call's own directory is created only
                    // after the scan, so it is never pruned here.
                    if (f.lastModified() < gracedCutoffMs) {
                        try {
                            FilesKt.deleteRecursively(f);
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                    }
                }
            }
            File dir = new File(root, String.valueOf(sessionNonce));
            dir.mkdirs();
            HashMap<Integer, File> result = new HashMap<>();
            int idx = 0;
            for (AssessResponse.Word w : words) {
                // i counts every word, including skipped ones, so file names and map keys match
                // positions in words.
                final int i = idx;
                idx++;
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                final AssessResponse.Word w2 = w;
                if (Intrinsics.areEqual(w2.getDp(), "16")) {
                    continue;
                }
                final Integer begNullable = w2.getBegMs();
                if (begNullable != null) {
                    int beg = begNullable;
                    final Integer endNullable = w2.getEndMs();
                    if (endNullable != null) {
                        int end = endNullable;
                        if (end > beg) {
                            // 前后各扩 40ms，并夹在 PCM 范围内
                            int off = RangesKt.coerceIn(INSTANCE.msToBytes(beg - 40), 0, pcm.length);
                            // Clamping the end to at least off keeps len from going negative.
                            int len = RangesKt.coerceIn(INSTANCE.msToBytes(end + 40), off, pcm.length) - off;
                            // 短于 60ms 的片跳过
                            if (len >= INSTANCE.msToBytes(60)) {
                                Object outcome;
                                try {
                                    File out = new File(dir, "w" + i + ".wav");
                                    FileOutputStream stream = new FileOutputStream(out);
                                    try {
                                        // The header is built from len, the number of PCM bytes
                                        // written right after it.
                                        stream.write(LessonRecorder.Companion.wavHeader(len));
                                        stream.write(pcm, off, len);
                                    } catch (Throwable th) {
                                        // On a write error the stream is closed, with any close
                                        // error attached, and the error is rethrown to the outer
                                        // catch. The file may stay on disk but is not added to the
                                        // map.
                                        CloseableKt.closeFinally(stream, th);
                                        throw th;
                                    }
                                    stream.close();
                                    result.put(i, out);
                                    outcome = Unit.INSTANCE;
                                } catch (Throwable th) {
                                    outcome = ResultKt.createFailure(th);
                                }
                                // A failure logs only the exception's class name, and the
                                // remaining words are still processed.
                                Throwable th2 = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                                if (th2 != null) {
                                    Log.w("TmWordSlices", "切片失败 w" + i + ": " + th2.getClass().getSimpleName());
                                }
                            }
                        }
                    }
                }
            }
            return result;
        }
    }
}
