package com.dorrevo.app.feature.profile

import androidx.compose.runtime.MutableState
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.auth.AuthRepository

/**
 * Runs the nickname change against the repository.
 *
 * - success → clear loading, close dialog
 * - failure → clear loading, show an error message
 */
internal suspend fun submitNickname(
    repository: AuthRepository,
    name: String,
    busy: MutableState<Boolean>,
    onDone: () -> Unit,
    error: MutableState<String?>,
) {
    runCatching { repository.updateNickname(name) }
        .onSuccess { busy.value = false; onDone() }
        .onFailure { e ->
            busy.value = false
            // Server failures prefer the body message, falling back to the code; busy is cleared
            // on both paths.
            error.value =
                when (val f = ApiFailure.from(e)) {
                    is ApiFailure.Server -> f.body?.message ?: "改不了（${f.code}）"
                    is ApiFailure.Network -> "网络不太好，稍后重试"
                    else -> "改不了，稍后重试"
                }
        }
}
