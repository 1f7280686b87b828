/*
 * Builds a two-button AlertDialog whose text all comes from string resources. The button labels
 * are fixed, while the title, body and hint come from the PrimeReason, which defaults to Playback.
 */
package com.dorrevo.app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorrevo.app.R

/** Explains why notifications are asked for, before the system prompt; title and body follow [primeReason]. */
@Composable
fun NotificationPrimeDialog(onAgree: () -> Unit, onLater: () -> Unit, primeReason: PrimeReason = PrimeReason.Playback) {
    // A back press or outside tap calls onLater, the same as the second button; the body and hint
    // are joined with a blank line between them.
    AlertDialog(
        onDismissRequest = onLater,
        confirmButton = { TextButton(onClick = onAgree) { Text(stringResource(R.string.notif_prime_ok)) } },
        dismissButton = { TextButton(onClick = onLater) { Text(stringResource(R.string.notif_prime_later)) } },
        title = { Text(stringResource(primeReason.titleRes)) },
        text = {
            Text(
                stringResource(primeReason.bodyRes) + "\n\n" + stringResource(primeReason.hintRes),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}
