/*
 * Immutable snapshot of the visible messages and an open flag, empty and closed by default.
 */
package com.dorrevo.app.feature.messages

data class MessagesUiState(
    val messages: List<MessagesRepository.AppMessage> = emptyList(),
    val open: Boolean = false,
)
