package com.dorrevo.app.feature.entitlement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Membership summary card: a header row with icon, title and state chip, then either an action row
 * or an expiry row, a user ID row, and an optional extra row.
 */
@Composable
fun MembershipCard(
    view: EntitlementView?,
    guest: Boolean,
    userCode: String?,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    extraLabel: String? = null,
    extraValue: String? = null,
    onCopy: (() -> Unit)? = null,
) {
    val colors = MaterialTheme.colorScheme
    // One radius shapes both the clip and the border, so the outline follows the clipped corners.
    val shape = RoundedCornerShape(18.dp)
    Box(
        modifier.fillMaxWidth()
            .clip(shape)
            .background(membershipCardSurface())
            .border(1.dp, colors.tertiary.copy(alpha = 0.13f), shape)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(11.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.WorkspacePremium, contentDescription = null, modifier = Modifier.size(20.dp), tint = colors.tertiary)
                Spacer(Modifier.width(8.dp))
                Text(
                    "StudyPal 会员",
                    Modifier.weight(1f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium,
                )
                StateChip(view, guest)
            }
            // An action label replaces the expiry row.
            if (actionLabel != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        actionLabel,
                        color = membershipAccent(),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text("›", color = membershipAccent().copy(alpha = 0.7f))
                }
            } else {
                val expiryLabel = if (view?.status == "trialing") "试用期" else "会员有效期"
                KeyValueRow(expiryLabel, expiryOf(view) ?: "—", highlight = true)
            }
            KeyValueRow("用户 ID", userCode ?: "—", onCopy)
            // Shown only when both label and value are present.
            if (extraLabel != null && extraValue != null) {
                KeyValueRow(extraLabel, extraValue)
            }
        }
    }
}
