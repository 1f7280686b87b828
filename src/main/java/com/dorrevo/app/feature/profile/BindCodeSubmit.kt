/*
 * Binds the entered phone or email using the entered code and clears the busy flag. On success it
 * shows a toast and calls onDone; on failure it stores bindMessage's text in the error state.
 */
package com.dorrevo.app.feature.profile

import android.content.Context
import android.widget.Toast

/** Submits the bind request and closes the sheet on success; surfaces an error on failure. */
internal suspend fun submitBindCode(
    phone: Boolean, deps: BindDeps,
    targetDelegate: androidx.compose.runtime.MutableState<String>,
    codeDelegate: androidx.compose.runtime.MutableState<String>,
    busyDelegate: androidx.compose.runtime.MutableState<Boolean>,
    context: Context,
    onDone: () -> Unit,
    errDelegate: androidx.compose.runtime.MutableState<String?>) {
    // Exceptions from either repository call become a failed Result here rather than being thrown
    // to the caller.
    val result = runCatching {
        if (phone) deps.authRepository.bindPhone(targetDelegate.value, codeDelegate.value)
        else deps.authRepository.bindEmail(targetDelegate.value, codeDelegate.value)
    }
    // Busy is cleared before branching, so it ends up false on both success and failure.
    busyDelegate.value = false
    result.fold(
        onSuccess = {
            Toast.makeText(context, "绑定成功", Toast.LENGTH_LONG).show()
            onDone()
        },
        onFailure = { errDelegate.value = bindMessage(it) },
    )
}
