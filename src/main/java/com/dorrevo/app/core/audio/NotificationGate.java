package com.dorrevo.app.core.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether notifications can be posted, and whether to prime the notification permission now.
 */
public final class NotificationGate {
  public static final NotificationGate INSTANCE = new NotificationGate();

  private NotificationGate() {}

  private SharedPreferences prefs(Context context) {
    return context.getApplicationContext().getSharedPreferences("tm_native_prefs", Context.MODE_PRIVATE);
  }

  private long snoozeUntil(Context context) {
    return prefs(context).getLong("tm_pm_notif_snooze", 0L);
  }

  /**
   * On API 33+ the POST_NOTIFICATIONS permission, below that areNotificationsEnabled().
   */
  public boolean enabled(Context context) {
    if (Build.VERSION.SDK_INT >= 33) {
      return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }
    return NotificationManagerCompat.from(context).areNotificationsEnabled();
  }

  /** Only on API 33+, while notifications are off and the snooze has run out. */
  public boolean shouldPrime(Context context) {
    // Below API 33 there is no POST_NOTIFICATIONS runtime permission to ask for.
    if (Build.VERSION.SDK_INT < 33) return false;
    if (enabled(context)) return false;
    // With no stored snooze the default 0 is in the past, so priming is due at once.
    return System.currentTimeMillis() >= snoozeUntil(context);
  }

  /** Snooze the priming for the given number of days. */
  public void snooze(Context context, long days) {
    SharedPreferences p = prefs(context);
    // 24L keeps the product in long arithmetic; e.g. 3 days adds 259,200,000 ms to now.
    p.edit().putLong("tm_pm_notif_snooze", System.currentTimeMillis() + days * 24L * 60 * 60 * 1000).apply();
  }
}
