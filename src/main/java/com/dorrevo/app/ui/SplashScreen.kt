/*
 * Draws the start screen: the wordmark centred on the page and, while loading is true, an
 * indeterminate bar 24dp below it.
 */
package com.dorrevo.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorrevo.app.R

/** Start screen: the wordmark in the middle, with a loading bar under it while [loading]. */
@Composable
fun SplashScreen(loading: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // With a null content description, accessibility services skip the image.
            Image(painterResource(R.drawable.tm_wordmark), null, Modifier.width(180.dp))
            // When loading turns false the bar leaves the column, so the column shrinks and the
            // Box recentres the wordmark on its own.
            if (loading) LinearProgressIndicator(Modifier.width(120.dp))
        }
    }
}
