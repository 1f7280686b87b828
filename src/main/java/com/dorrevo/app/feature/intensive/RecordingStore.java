/*
 * Locates recording files at filesDir/recordings/<lessonId>/s<idx>.wav, and moves recordings left
 * in cacheDir/intensive into that tree. dirFor and fileFor create the lesson directory as a side
 * effect, so the returned path's parent exists. migrateLegacy goes one level into each lesson
 * directory, renames each file across and removes directories left empty. It keeps going past
 * individual failures.
 */
package com.dorrevo.app.feature.intensive;

import android.content.Context;
import android.util.Log;

import java.io.File;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 沉浸录音文件位置（filesDir/recordings），以及从旧 cacheDir 位置的迁移。
 */
public final class RecordingStore {

    public static final RecordingStore INSTANCE = new RecordingStore();

    private RecordingStore() {
    }

    // 沉浸录音根目录：filesDir/recordings。
    public static File root(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new File(context.getFilesDir(), "recordings");
    }

    public final File dirFor(Context context, String lessonId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        File dir = new File(root(context), lessonId);
        // The boolean from mkdirs is ignored. It returns false both when the directory already
        // exists and when creation fails, so a failure shows up only when a file is written here.
        dir.mkdirs();
        return dir;
    }

    public final File fileFor(Context context, String lessonId, int idx) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        // For lesson "day3" and idx 2 this gives filesDir/recordings/day3/s2.wav.
        return new File(dirFor(context, lessonId), "s" + idx + ".wav");
    }

    // 旧位置：cacheDir/intensive。
    public static File legacyRoot(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new File(context.getCacheDir(), "intensive");
    }

    // 把旧 cacheDir 里的录音迁到 filesDir。只迁仍存在的；逐文件容错，单个失败跳过留待下次；
    // 迁空的目录删除。
    public final void migrateLegacy(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File old = legacyRoot(context);
        // Returns without doing anything when the legacy root is missing or is a plain file.
        if (old.isDirectory()) {
            int moved = 0;
            int failed = 0;
            File[] dirs = old.listFiles();
            if (dirs != null) {
                int length = dirs.length;
                for (int i = 0; i < length; i++) {
                    File lessonDir = dirs[i];
                    // Plain files lying directly in the legacy root are neither moved nor deleted,
                    // so they keep the root non-empty and it is not removed.
                    if (lessonDir.isDirectory()) {
                        // Resolves to the same directory as root(context).
                        File dst = new File(new File(context.getFilesDir(), "recordings"), lessonDir.getName());
                        dst.mkdirs();
                        File[] files = lessonDir.listFiles();
                        if (files != null) {
                            int fileCount = files.length;
                            int i2 = 0;
                            while (i2 < fileCount) {
                                File f = files[i2];
                                File target = new File(dst, f.getName());
                                // A file already at the destination wins: the legacy copy is
                                // deleted and counted as neither moved nor failed.
                                if (target.exists()) {
                                    // 新处同名已存在：留新删旧
                                    try {
                                        f.delete();
                                    } catch (Throwable th) {
                                        ResultKt.createFailure(th);
                                    }
                                } else if (f.renameTo(target)) {
                                    moved++;
                                } else {
                                    failed++;
                                }
                                i2++;
                            }
                        }
                        // The directory is listed again after the moves, because it is deleted
                        // only when nothing is left in it.
                        File[] filesLeft = lessonDir.listFiles();
                        if (filesLeft == null || filesLeft.length == 0) {
                            try {
                                lessonDir.delete();
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        }
                    }
                }
            }
            if (moved > 0 || failed > 0) {
                // Logs only when at least one rename was attempted; deleting collision copies
                // alone is not logged.
                Log.i("TmIntensive", "录音迁移: 成功 " + moved + " 个, 失败 " + failed + " 个 (失败的留在原处, 下次冷启再试)");
            }
            File[] remaining = old.listFiles();
            if (remaining == null || remaining.length == 0) {
                try {
                    old.delete();
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
            }
        }
    }
}
