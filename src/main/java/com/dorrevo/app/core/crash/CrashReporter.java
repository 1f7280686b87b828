/*
 * Captures uncaught crashes to local storage and later uploads them in the background. install
 * must run first: it stores the application context and the previous default handler in static
 * fields and puts recordUncaughtCrash in front of that handler. flushAsync does nothing until
 * install has run. It then hands work to the single io thread, and the flushing flag allows at
 * most one run to be queued or running; runFlush clears the flag afterwards. flushBlocking reads
 * the stored records, skips those rejected earlier in this process, sends the rest one by one and
 * removes the sent ones from the store.
 */
package com.dorrevo.app.core.crash;

import android.content.Context;
import android.util.Log;

import com.dorrevo.app.core.consent.ConsentStore;
import com.dorrevo.app.core.store.TokenStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

/**
 * 崩溃采集入口：
 * <ol>
 *   <li>{@link #install install(context)} —— 注册全局 default handler，崩溃时只持久化到本地，不联网。</li>
 *   <li>{@link #flushAsync flushAsync(context)} —— 在单线程 {@link #io} executor 中补报本地记录，
 *       {@link #flushing} 防重入；上传成功的记录从本地移除，被拒绝的记录本次进程内不再重试，
 *       遇到未授权、服务端错误或网络失败即停止本轮补报。</li>
 * </ol>
 */
public final class CrashReporter {
        private CrashReporter() {
        }

        /**
         * Set once by install and never cleared, so later install calls return immediately.
         */
        private static final AtomicBoolean installed = new AtomicBoolean(false);
        /**
         * Stays true from the moment a flush is queued until runFlush ends, including when the
         * flush throws.
         */
        private static final AtomicBoolean flushing = new AtomicBoolean(false);

        /**
         * 本次进程内被后端拒绝的记录 ts（只在内存中保留）。补报时跳过这些记录。
         */
        private static final java.util.Set<Long> rejectedThisSession = java.util.Collections
                        .synchronizedSet(new java.util.LinkedHashSet<>());

        /**
         * A single thread means uploads never run in parallel with each other.
         */
        private static final java.util.concurrent.ExecutorService io = java.util.concurrent.Executors
                        .newSingleThreadExecutor(
                                        CrashReporter::newIoThread);

        public static final CrashReporter INSTANCE = new CrashReporter();
        public static final int $stable = 8;

        /**
         * io executor 使用的守护线程。
         */
        private static Thread newIoThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "tm-diag");
                // The thread is a daemon so that a pending upload does not keep the process alive
                // on exit.
                thread.setDaemon(true);
                return thread;
        }

        /**
         * 注册全局 handler。不联网。多次调用只生效一次。
         */
        public void install(Context context) {
                if (!installed.compareAndSet(false, true)) {
                        return;
                }
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when no application context is returned.
                if (applicationContext == null) {
                        applicationContext = context;
                }
                context = applicationContext;
                appContext = context;
                // The earlier handler is saved before it is replaced so that crashes still reach
                // it afterwards.
                previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(CrashReporter::recordUncaughtCrash);
        }

        private static Context appContext;
        private static Thread.UncaughtExceptionHandler previousHandler;

        /**
         * 持久化本次崩溃后交给原 handler 处理。不联网。
         */
        private static void recordUncaughtCrash(Thread thread, Throwable throwable) {
                try {
                        // If storing the crash fails, the failure is only logged, so the previous
                        // handler is still called.
                        CrashStore.INSTANCE.append(
                                        appContext,
                                        CrashRecord.Companion.from(
                                                        thread,
                                                        throwable,
                                                        appContext));
                } catch (Throwable t) {
                        Log.w("TmCrash", "记录崩溃失败", t);
                }
                // Passing the crash on to the previous handler keeps the platform's normal crash
                // behaviour; when there was no previous handler, this method simply returns.
                Thread.UncaughtExceptionHandler prev = previousHandler;
                if (prev != null)
                        prev.uncaughtException(thread, throwable);
        }

        /**
         * 异步补报本地记录的崩溃；仅在已安装且当前没有补报进行时执行。
         */
        public final void flushAsync(Context context) {
                if (!installed.get())
                        return;
                if (!flushing.compareAndSet(false, true))
                        return;
                Context appContext = context.getApplicationContext();
                io.execute(() -> runFlush(appContext));
        }

        /**
         * 在 io 线程上执行补报，结束后释放 flushing。
         */
        private static void runFlush(Context context) {
                try {
                        INSTANCE.flushBlocking(context);
                } catch (Throwable e) {
                        Log.w("TmCrash", "补报异常", e);
                } finally {
                        flushing.set(false);
                }
        }

        /**
         * 同步补报：仅在用户已同意且有 token 时执行。上传成功的记录从本地移除，被拒绝的记录
         * 记入 {@link #rejectedThisSession}；遇到其它结果即停止，剩余记录留待下次。
         */
        private final void flushBlocking(Context context) {
                // Skips the whole run when consent is missing or no token is stored, leaving the
                // records on disk for a later flush.
                if (!ConsentStore.INSTANCE.hasConsent(context) || TokenStore.INSTANCE.token(context) == null) {
                        return;
                }
                List all = CrashStore.INSTANCE.readAll(context);
                if (all.isEmpty()) {
                        return;
                }

                ArrayList pending = new ArrayList();
                for (Object item : all) {
                        CrashRecord crashRecord = (CrashRecord) item;
                        // Rejections are keyed by ts, so a record that shares a timestamp with a
                        // rejected one is skipped too.
                        if (!rejectedThisSession.contains(crashRecord.getTs())) {
                                pending.add(item);
                        }
                }
                if (pending.isEmpty()) {
                        return;
                }
                Log.i("TmCrash", "补报 " + pending.size() + " 条崩溃");
                ArrayList sent = new ArrayList();
                Iterator it = pending.iterator();
                while (true) {
                        if (!it.hasNext()) {
                                break;
                        }
                        CrashRecord record = (CrashRecord) it.next();

                        // Example: records A, B and C returning SENT, REJECTED and NETWORK_FAILED
                        // remove A from disk, keep B on disk but skip it for the rest of the
                        // process, and leave C for the next flush.
                        switch (DiagUploader.INSTANCE.send(context, record)) {
                                case SENT:
                                        sent.add(record);
                                        continue;
                                case REJECTED:
                                        Set rejected = rejectedThisSession;
                                        rejected.add(record.getTs());
                                        continue;
                                case UNAUTHORIZED:
                                case SERVER_ERROR:
                                case NETWORK_FAILED:
                                        // This break only leaves the switch; the break after it
                                        // then leaves the loop, and SENT and REJECTED avoid it
                                        // through continue.
                                        break;
                                default:
                                        throw new NoWhenBranchMatchedException();
                        }
                        break;
                }
                // Also runs after an early stop, so records already sent are removed even when the
                // loop ended on a failure.
                CrashStore.INSTANCE.remove(context, sent);
        }

}
