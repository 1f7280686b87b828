/*
 * Value holding a label and a click callback, defaulting to Ghost style, enabled and no icon.
 */
package com.dorrevo.app.feature.intensive

import androidx.compose.ui.graphics.vector.ImageVector

data class Rb(
    val label: String,
    val style: RbStyle = RbStyle.Ghost,
    val enabled: Boolean = true,
    val icon: ImageVector? = null,
    val onClick: () -> Unit,
)
