/*
 * Holds the referral screen's state in one StateFlow and fills it by fetching a summary and a list
 * together. load marks the state as loading, waits for both calls, then writes both results or a
 * failure message. notice and clearNotice set and reset a one-off message without touching
 * loading.
 */
package com.dorrevo.app.feature.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.net.ApiFailure
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReferralViewModel(
    private val api: ReferralApi,
) : ViewModel() {

    data class UiState(
        val loading: Boolean = true,
        val error: String? = null,
        val summary: ReferralSummary? = null,
        val items: List<ReferralItem> = emptyList(),
        val notice: String? = null,
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    fun load() {
        /**
         * Earlier summary and items stay in place while reloading; only the old error is cleared.
         */
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // Summary and list are fetched in parallel
                val (sum, list) =
                    coroutineScope {
                        val sumDef = async { api.summary() }
                        val listDef = async { api.list() }
                        sumDef.await() to listDef.await()
                    }
                _state.update {
                    it.copy(loading = false, error = null, summary = sum, items = list)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not turned into an error message.
                throw e
            } catch (e: Throwable) {
                val msg =
                    when (val f = ApiFailure.from(e)) {
                        is ApiFailure.Network -> "网络不太好，稍后重试"
                        is ApiFailure.Malformed -> "服务返回了预期外的数据"
                        is ApiFailure.Server ->
                            f.body?.message
                                ?: "加载失败（${f.code}）"
                        else -> "加载失败，稍后重试"
                    }
                // A failed load keeps the previous summary and items.
                _state.update { it.copy(loading = false, error = msg) }
            }
        }
    }

    fun notice(text: String) {
        _state.update { it.copy(notice = text) }
    }

    fun clearNotice() {
        _state.update { it.copy(notice = null) }
    }
}
