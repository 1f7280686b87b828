/*
 * Renders the bottom navigation bar from TmTab. The bar keeps no selection of its own, so the
 * highlight moves only when the caller passes a new current.
 */
package com.dorrevo.app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** One item per TmTab; a click hands that tab to [onSelect]. */
@Composable
fun TmTabBar(current: TmTab, onSelect: (TmTab) -> Unit) {
    NavigationBar(containerColor = MaterialTheme.colorScheme.background) {
        // entries follow declaration order, so reordering the enum reorders the bar.
        TmTab.entries.forEach { tab ->
            NavigationBarItem(
                selected = current == tab,
                onClick = { onSelect(tab) },
                icon = { Icon(tab.icon, tab.label) },
                label = { Text(tab.label) },
            )
        }
    }
}
