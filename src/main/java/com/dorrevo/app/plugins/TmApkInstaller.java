/*
 * Updates the app in place from a URL. install first checks the unknown-sources permission, then
 * uses an atomic flag to allow one download at a time. A background thread follows redirects
 * manually and streams the file into the cache directory, emitting progress events as it goes. It
 * then checks that the file has this app's package name and signer. Only then does it post to the
 * main thread to open the system installer through a FileProvider URI. Each exit path clears the
 * in-flight flag, and every failure deletes the partial file.
 */
package com.dorrevo.app.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用内自更新：下载 APK 到缓存目录，再通过 FileProvider 拉起系统安装器。
 *
 * 契约：install({url}) → resolve({status})：
 *   needs-permission（已打开"安装未知应用"设置页）/ busy（已有下载进行中）/ installer-shown。
 *   下载中通过 notifyListeners('apkProgress', {pct, downloaded, total}) 推送进度；失败 → reject。
 */
@CapacitorPlugin(name = "TmApkInstaller")
public class TmApkInstaller extends Plugin {

    /**
     * Connections allowed per download, counting the first request. With 5, at most four redirects
     * are followed before the download fails.
     */
    private static final int    MAX_REDIRECTS = 5;
    /**
     * Set by a successful compareAndSet in install and cleared on every terminal path: download
     * error, mismatch, or the main-thread finally block.
     */
    private final AtomicBoolean inFlight     = new AtomicBoolean(false);

    @PluginMethod
    public void install(PluginCall call) {
        String url = call.getString("url");
        if (url == null || url.isEmpty()) { call.reject("url required"); return; }

        // 未授权"安装未知应用"时拉起系统设置页，并立即返回 needs-permission，
        // 由前端引导用户授权后再试。
        if (!getContext().getPackageManager().canRequestPackageInstalls()) {
            // On a missing permission the settings screen is opened on a best-effort basis. Even
            // if startActivity throws, the call still resolves with needs-permission rather than
            // rejecting.
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            settings.setData(Uri.parse("package:" + getContext().getPackageName()));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try { getContext().startActivity(settings); } catch (Exception ignored) {}
            JSObject out = new JSObject();
            out.put("status", "needs-permission");
            call.resolve(out);
            return;
        }

        // 防止用户连点两次触发两个下载；只有 in-flight 为空才启动新的。
        if (!inFlight.compareAndSet(false, true)) {
            JSObject out = new JSObject();
            out.put("status", "busy");
            call.resolve(out);
            return;
        }

        new Thread(() -> {
            // A fixed file name, so each update overwrites the previous one. This is safe only
            // because inFlight allows one writer at a time.
            final File target = new File(getContext().getCacheDir(), "update.apk");
            try {
                downloadWithRedirects(url, target);
            } catch (Exception e) {
                target.delete();
                inFlight.set(false);
                call.reject("download failed: " + e.getMessage());
                return;
            }
            // 只安装与本应用包名相同、签名一致的 APK。
            if (!matchesInstalledApp(target)) {
                target.delete();
                inFlight.set(false);
                call.reject("apk package or signature mismatch");
                return;
            }
            // 下载完成，切回主线程拉起系统安装器。
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Activity act = getActivity();
                    if (act == null) {
                        target.delete();
                        call.reject("activity gone");
                        return;
                    }
                    // The authority is the package name plus ".fileprovider", so it must match a
                    // provider declared in the manifest with that authority covering the cache
                    // directory. Otherwise getUriForFile throws and the call is rejected.
                    Uri apkUri = FileProvider.getUriForFile(
                            getContext(),
                            getContext().getPackageName() + ".fileprovider",
                            target);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // GRANT_READ_URI_PERMISSION 让系统安装器能读 FileProvider 共享的 URI。
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    act.startActivity(i);
                    JSObject out = new JSObject();
                    out.put("status", "installer-shown");
                    call.resolve(out);
                } catch (Exception e) {
                    target.delete();
                    call.reject("installer launch failed: " + e.getMessage());
                } finally {
                    inFlight.set(false);
                }
            });
        }).start();
    }

    /**
     * 下载的 APK 必须与当前应用包名相同，且签名证书一致（允许签名轮换）。
     */
    @SuppressWarnings("deprecation")
    private boolean matchesInstalledApp(File apk) {
        // Any exception, including the installed package not being found, is caught below and
        // counts as a mismatch.
        Context ctx = getContext();
        PackageManager pm = ctx.getPackageManager();
        String pkg = ctx.getPackageName();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int flags = PackageManager.GET_SIGNING_CERTIFICATES;
                PackageInfo apkInfo = pm.getPackageArchiveInfo(apk.getPath(), flags);
                if (apkInfo == null || apkInfo.signingInfo == null || !pkg.equals(apkInfo.packageName)) return false;
                SigningInfo own = pm.getPackageInfo(pkg, flags).signingInfo;
                SigningInfo got = apkInfo.signingInfo;
                if (own == null) return false;
                // With multiple signers, rotation is not considered and the two signer sets must
                // be exactly equal. For example, {A,B} against {A,B} passes, but {A,B} against {A}
                // fails.
                if (own.hasMultipleSigners() || got.hasMultipleSigners()) {
                    return signerSet(own.getApkContentsSigners()).equals(signerSet(got.getApkContentsSigners()));
                }
                // Single signer: the downloaded APK passes if its certificate lineage contains the
                // installed app's current signer. An APK re-signed with a rotated key whose
                // history includes the old key therefore still matches.
                Signature[] current = own.getApkContentsSigners();
                Signature[] history = got.getSigningCertificateHistory();
                return current != null && current.length > 0 && history != null
                        && signerSet(history).contains(current[0]);
            }
            // Before Android P only the legacy signatures field is available, so both signature
            // sets must match exactly.
            PackageInfo apkInfo = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (apkInfo == null || apkInfo.signatures == null || !pkg.equals(apkInfo.packageName)) return false;
            PackageInfo own = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            return own.signatures != null && signerSet(own.signatures).equals(signerSet(apkInfo.signatures));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null array becomes an empty set. The pre-P branch rejects null signatures before calling
     * this, so the empty set never produces a false positive there.
     */
    private static Set<Signature> signerSet(Signature[] sigs) {
        return sigs == null ? new HashSet<>() : new HashSet<>(Arrays.asList(sigs));
    }

    /**
     * 手动跟随重定向，最多连接 MAX_REDIRECTS 次；取到 2xx 后流式写入文件并推送进度。
     */
    private void downloadWithRedirects(String url, File target) throws IOException {
        URL current;
        current = new URL(url);
        int redirects = 0;
        while (true) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) current.openConnection();
                conn.setConnectTimeout(15_000);
                conn.setReadTimeout(60_000);
                // Redirects are followed by hand so that each hop is counted against
                // MAX_REDIRECTS. The same timeouts are applied on every hop.
                conn.setInstanceFollowRedirects(false);   // 重定向由下面手动处理
                conn.connect();
                int status = conn.getResponseCode();
                if (status >= 300 && status < 400) {
                    String loc = conn.getHeaderField("Location");
                    if (loc == null || loc.isEmpty()) {
                        throw new IOException("redirect " + status + " without Location");
                    }
                    // Resolving against the current URL handles both absolute and relative
                    // Location values.
                    current = new URL(current, loc);
                    // The counter is incremented before the check, so the fifth redirect response
                    // throws instead of opening a sixth connection.
                    if (++redirects >= MAX_REDIRECTS) {
                        throw new IOException("too many redirects (>" + MAX_REDIRECTS + ")");
                    }
                    continue;
                }
                // Any other non-2xx code, including 1xx, aborts the download. The caller deletes
                // the target file.
                if (status < 200 || status >= 300) {
                    throw new IOException("http " + status);
                }

                // The value is -1 when the server sends no length. In that case the file still
                // downloads, but no progress events are sent.
                long total = conn.getContentLengthLong();
                long written = 0;
                int lastPct = -1;
                try (InputStream in = new BufferedInputStream(conn.getInputStream());
                     FileOutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        written += n;
                        if (total > 0) {
                            // Integer percentage, e.g. 5,000,000 of 20,000,000 bytes gives 25. An
                            // event is sent only when this number changes, so a download produces
                            // at most 101 progress events, however many 16 KiB reads it takes.
                            int pct = (int) (written * 100 / total);
                            if (pct != lastPct) {
                                lastPct = pct;
                                JSObject prog = new JSObject();
                                prog.put("pct", pct);
                                prog.put("downloaded", written);
                                prog.put("total", total);
                                notifyListeners("apkProgress", prog);
                            }
                        }
                    }
                    out.flush();
                }
                // Leaves the redirect loop after a complete 2xx body. The finally block still
                // disconnects this connection, as it does for every redirect hop.
                return;  // done
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
    }
}
