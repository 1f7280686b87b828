/*
 * Saves base64 audio from the web front end into the shared Downloads collection. The work runs on
 * a background thread. It decodes the data, inserts a MediaStore row marked pending, writes the
 * bytes through the content resolver, then clears the pending flag so the file becomes visible. A
 * failure after the insert removes the unpublished row before rejecting.
 */
package com.dorrevo.app.plugins;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.OutputStream;

/**
 * 把 base64 音频数据通过 MediaStore 写入系统 Downloads 目录。
 *
 * saveAudio({ data, filename, mimeType }) → resolve({ ok, uri })。
 */
@CapacitorPlugin(name = "TmDownload")
public class TmDownload extends Plugin {
    @PluginMethod
    public void saveAudio(PluginCall call) {
        final String b64 = call.getString("data");
        final String filename = call.getString("filename", "dorrevo.m4a");
        final String mime = call.getString("mimeType", "audio/mp4");
        if (b64 == null || b64.isEmpty()) { call.reject("data required"); return; }

        new Thread(new Runnable() {
            @Override public void run() {
                ContentResolver cr = getContext().getContentResolver();
                Uri root = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Downloads.DISPLAY_NAME, filename);
                cv.put(MediaStore.Downloads.MIME_TYPE, mime);
                // The row starts as pending, so other apps cannot see the file while it is only
                // partly written.
                cv.put(MediaStore.Downloads.IS_PENDING, 1);
                Uri uri = null;
                boolean published = false;
                try {
                    // Decoding happens before the insert, so malformed base64 fails without
                    // creating any MediaStore row.
                    byte[] bytes = Base64.decode(b64, Base64.NO_WRAP);
                    uri = cr.insert(root, cv);
                    // Here uri is null, so no row exists and there is nothing to clean up before
                    // rejecting.
                    if (uri == null) { call.reject("mediastore insert returned null"); return; }
                    try (OutputStream out = cr.openOutputStream(uri)) {
                        if (out == null) { call.reject("openOutputStream returned null"); return; }
                        out.write(bytes);
                    }
                    // 发布完成，清掉 IS_PENDING，文件才可见。
                    ContentValues fin = new ContentValues();
                    fin.put(MediaStore.Downloads.IS_PENDING, 0);
                    cr.update(uri, fin, null, null);
                    published = true;
                    JSObject ok = new JSObject();
                    ok.put("ok", true);
                    ok.put("uri", uri.toString());
                    call.resolve(ok);
                } catch (Exception e) {
                    // 出错仅删未发布的半截记录，避免留垃圾行。
                    if (uri != null && !published) {
                        try { cr.delete(uri, null, null); } catch (Exception ignored) {}
                    }
                    // Passing the exception along keeps its details with the rejection, in
                    // addition to the message text.
                    call.reject("save failed: " + e.getMessage(), e);
                }
            }
        }).start();
    }
}
