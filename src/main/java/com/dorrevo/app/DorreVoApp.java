/*
 * Application subclass that installs the crash reporter as soon as its base context is attached,
 * before onCreate runs.
 */
package com.dorrevo.app;

import android.content.Context;

import com.dorrevo.app.core.crash.CrashReporter;

public final class DorreVoApp extends Hilt_DorreVoApp {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CrashReporter.INSTANCE.install(base);
    }
}
