/*
 * Keeps the message list and open flag in one state flow that the UI collects. refresh reloads
 * visible messages from the repository in the view model's scope, open and close only flip the
 * flag, and acknowledge dismisses a message in the repository and then drops it from the local
 * list.
 */
package com.dorrevo.app.feature.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 消息中心列表状态。 */
class MessagesViewModel(
    private val repo: MessagesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(MessagesUiState())
    val state: StateFlow<MessagesUiState> = _state.asStateFlow()

    fun refresh() {
        viewModelScope.launch {
            // The fetch runs inside update, so a lost race fetches again.
            _state.update { it.copy(messages = repo.fetchVisible()) }
        }
    }

    fun open() {
        _state.update { it.copy(open = true) }
    }

    fun close() {
        _state.update { it.copy(open = false) }
    }

    fun acknowledge(id: String) {
        // An id that is not in the list leaves the messages unchanged.
        repo.dismiss(id)
        _state.update { s ->
            val remaining = s.messages.filterNot { it.id == id }
            // The panel stays open only while messages remain. For example, if the panel is open
            // with one message and that message is acknowledged, the list becomes empty and open
            // becomes false.
            s.copy(messages = remaining, open = s.open && remaining.isNotEmpty())
        }
    }
}
