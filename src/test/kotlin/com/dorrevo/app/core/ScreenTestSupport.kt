package com.dorrevo.app.core

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import org.robolectric.Shadows.shadowOf

/**
 * The rule's own waiting does not run what a repository's IO thread posts to the main looper;
 * this runs the looper too, until [condition] holds.
 */
fun ComposeContentTestRule.waitFor(condition: () -> Boolean) =
    waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
