package com.dorrevo.app.feature.update

/**
 * 更新判定结果：无更新、可跳过的软更新、必须更新的强制更新。
 * Soft 与 Force 带同样四项：目标版本号、版本名、下载地址、更新说明。
 */
sealed interface UpdateDecision {
    data object None : UpdateDecision

    data class Soft(
        val versionCode: Int,
        val versionName: String,
        val url: String,
        val changelog: String?,
    ) : UpdateDecision

    data class Force(
        val versionCode: Int,
        val versionName: String,
        val url: String,
        val changelog: String?,
    ) : UpdateDecision
}

/**
 * 由 androidStore 清单判定是否提示更新。
 *
 *  - 清单缺失、无版本号或下载地址、版本号不高于当前版本：None；
 *  - 当前版本低于 minVersionCode：Force（忽略已跳过的版本）；
 *  - 否则有新版：Soft；但用户已跳过这一版（或更高版）时为 None。
 *  - [debug] 为调试包：从不提示（调试包的版本号不与商店对齐）。
 *
 * @param dismissedCode 用户上次在软更新弹窗里跳过的版本号，null 表示没跳过。
 */
fun decide(
    manifest: UpdateManifest?,
    currentCode: Int,
    dismissedCode: Int?,
    debug: Boolean,
): UpdateDecision {
    if (debug || manifest == null) return UpdateDecision.None
    val code = manifest.versionCode ?: return UpdateDecision.None
    val url = manifest.url?.takeIf { it.isNotBlank() } ?: return UpdateDecision.None
    // Only a newer build is ever offered, so an inconsistent minVersionCode cannot force a downgrade.
    if (code <= currentCode) return UpdateDecision.None
    val name = manifest.versionName?.takeIf { it.isNotBlank() } ?: code.toString()
    val min = manifest.minVersionCode
    if (min != null && currentCode < min) {
        return UpdateDecision.Force(code, name, url, manifest.changelog)
    }
    if (dismissedCode != null && dismissedCode >= code) return UpdateDecision.None
    return UpdateDecision.Soft(code, name, url, manifest.changelog)
}
