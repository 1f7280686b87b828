/*
 * Deletes the account, clears the busy and type-to-delete flags, then shows a success or failure
 * toast; onDeleted runs only on success.
 */
package com.dorrevo.app.feature.profile

import android.content.Context
import android.widget.Toast

/** Deletes the account, resets the dialog state and reports the outcome. */
internal suspend fun deleteAccount(context: Context, onDeleted: () -> Unit,
        deps: BindDeps, busyDelegate: androidx.compose.runtime.MutableState<Boolean>,
        typeToDeleteDelegate: androidx.compose.runtime.MutableState<Boolean>) {
    // Only whether the call failed is kept, so every error gets the same failure toast.
    val failed = runCatching { deps.authRepository.deleteAccount() }.isFailure
    busyDelegate.value = false
    typeToDeleteDelegate.value = false
    if (!failed) {
        Toast.makeText(context, "账号已删除", Toast.LENGTH_LONG).show()
        onDeleted()
    } else {
        Toast.makeText(context, "删除失败，请稍后重试或联系客服", Toast.LENGTH_LONG).show()
    }
}
