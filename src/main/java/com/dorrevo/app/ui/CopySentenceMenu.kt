/*
 * Two composables wrap content in a Column that holds a remembered menuOpen flag and a
 * DropdownMenu of copy entries. The callback given to longPressAware and the semantics long-click
 * action both set the flag. Dismissing the menu or copying any entry clears it. The chosen text
 * goes to the clipboard from LocalClipboardManager as an AnnotatedString.
 */
package com.dorrevo.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

/**
 * Wraps [content]; a long press (or the "复制" accessibility action) opens a menu with one entry
 * per item: the label is shown, the value is copied. Items with a blank value are dropped; with
 * none left, no handlers are attached.
 */
@Suppress("DEPRECATION")
@Composable
fun CopyOnLongPress(items: List<Pair<String, String>>, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Kept per call site across recompositions, and closed again whenever the composable re-enters
    // composition.
    var menuOpen by remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    val haptics = LocalHapticFeedback.current
    // Whitespace-only values count as blank: for [("英文", "Hi"), ("中文", " ")] only the first entry
    // remains.
    val nonBlank = items.filter { !it.second.isBlank() }
    // With no entries the caller's modifier is used alone, without fillMaxWidth, so the Column
    // sizes to its content.
    val trigger = if (nonBlank.isEmpty()) {
        modifier
    } else {
        // fillMaxWidth comes before the caller's chain, so the long-press area spans the full
        // width.
        Modifier.fillMaxWidth()
            .longPressAware {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                menuOpen = true
            }
            .semantics { onLongClick("复制") { menuOpen = true; true } }
            .then(modifier)
    }
    // The menu sits in the same Column, so it anchors to the wrapped content.
    Column(trigger) {
        content()
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // Entries keep the list order, and each one copies its own value.
            nonBlank.forEach { (label, value) ->
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    clipboard.setText(AnnotatedString(value))
                    menuOpen = false
                })
            }
        }
    }
}

/**
 * A clickable sentence row; a long press (or the "复制这一句" accessibility action) opens a menu
 * that copies the English sentence and, when there is one, the Chinese.
 */
@Suppress("DEPRECATION")
@Composable
fun CopyableSentenceRow(
    en: String,
    cn: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    val haptics = LocalHapticFeedback.current
    // Only the tap is gated by enabled; the long press and the copy action stay available when
    // enabled is false.
    val trigger = Modifier
        .longPressAware {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            menuOpen = true
        }
        .clickable(enabled = enabled, onClickLabel = label, onClick = onClick)
        .semantics { onLongClick("复制这一句") { menuOpen = true; true } }
        .then(modifier)
    Column(trigger, verticalArrangement = verticalArrangement) {
        content()
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // The English entry is always present, even when en is blank.
            DropdownMenuItem(text = { Text("复制英文") }, onClick = {
                clipboard.setText(AnnotatedString(en))
                menuOpen = false
            })
            // A whitespace-only cn also hides the Chinese entry.
            if (!cn.isBlank()) {
                DropdownMenuItem(text = { Text("复制中文") }, onClick = {
                    clipboard.setText(AnnotatedString(cn))
                    menuOpen = false
                })
            }
        }
    }
}
