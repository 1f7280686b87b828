/*
 * Shows the first-start consent dialog and reports the user's choice through four callbacks: the
 * two buttons call onAgree or onRefuse, and two clickable spans inside the body text call
 * onOpenTerms or onOpenPrivacy. The body is built as a single annotated string so the links sit
 * inside the sentence, and it scrolls within a capped height.
 */
package com.dorrevo.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.dorrevo.app.R

/**
 * First-start consent: the body links the terms and the privacy policy; the dialog can only be
 * left through its two buttons.
 */
@Composable
fun PrivacyConsentDialog(onAgree: () -> Unit, onRefuse: () -> Unit, onOpenTerms: () -> Unit, onOpenPrivacy: () -> Unit) {
    // The dialog never hides itself: it stays on screen while it is composed, so the caller must
    // stop composing it in onAgree or onRefuse. The empty onDismissRequest, together with the
    // properties below, keeps back presses and outside taps from reaching any callback.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onClick = onAgree) { Text(stringResource(R.string.privacy_agree)) } },
        dismissButton = { TextButton(onClick = onRefuse) { Text(stringResource(R.string.privacy_refuse)) } },
        title = { Text(stringResource(R.string.privacy_title)) },
        text = {
            Column(
                Modifier.heightIn(max = 340.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // One style for both links, so terms and privacy render alike.
                val linkStyles = TextLinkStyles(SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline))
                // The appends run in sentence order: prefix, terms, joiner, policy, suffix. Each
                // withLink marks only the text appended inside its own block, so moving an append
                // out of its block turns that text plain.
                val body = buildAnnotatedString {
                    append(stringResource(R.string.privacy_body_prefix))
                    withLink(LinkAnnotation.Clickable("terms", linkStyles) { onOpenTerms() }) {
                        append(stringResource(R.string.privacy_terms))
                    }
                    append(stringResource(R.string.privacy_and))
                    withLink(LinkAnnotation.Clickable("privacy", linkStyles) { onOpenPrivacy() }) {
                        append(stringResource(R.string.privacy_policy))
                    }
                    append(stringResource(R.string.privacy_body_suffix))
                }
                Text(body, style = MaterialTheme.typography.bodyMedium)
            }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}
