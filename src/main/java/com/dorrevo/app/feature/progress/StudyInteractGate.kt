/*
 * Turns a JSON seconds field into a report window of 0 to 120 whole seconds, and keeps a per-day
 * usage ledger against a 7200-second daily cap. A ledger whose day differs from today counts as
 * empty in both capLeft and addUsed. Examples: "45.9" gives 45, "300" gives 120, and "true" or
 * "-3" gives 0.
 */
package com.dorrevo.app.feature.progress

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * 学习交互门: 解析上报窗口秒数, 并记每日用量账本 (每天上限 7200 秒)。
 * 字段缺失或无法解析时一律判 0 (fail-closed)。
 */
object StudyInteractGate {
    /** 上报窗口(秒): 非数字、布尔、非有限值或 ≤0 判 0, 上限 120。 */
    fun window(secondsField: JsonElement?): Int =
        (secondsField as? JsonPrimitive)?.takeUnless { it.content == "true" || it.content == "false" }
            ?.content?.toDoubleOrNull()?.takeIf { it.isFinite() }?.toInt()?.takeIf { it > 0 }?.coerceAtMost(120) ?: 0

    /** 优先用 capField; 它缺失或为 JSON null 时退用 seconds。 */
    fun window(capField: JsonElement?, seconds: JsonElement?): Int =
        window(capField?.takeUnless { it is JsonNull } ?: seconds)

    /**
     * sec is the seconds already used on day; days are matched as plain strings, such as those
     * localDay returns.
     */
    data class Ledger(val day: String, val sec: Double)

    /** 过期账本(非今天)按0算。 */
    fun capLeft(ledger: Ledger?, today: String): Double =
        if (ledger == null || ledger.day != today) 7200.0 else maxOf(0.0, 7200.0 - ledger.sec)

    /** 累加今天的用量; 非今天的账本从 0 重新计, 负数按 0。 */
    fun addUsed(sec: Double, ledger: Ledger?, today: String): Ledger =
        Ledger(today, (ledger?.takeIf { it.day == today }?.sec ?: 0.0) + sec.coerceAtLeast(0.0))

    /** 本地自然日, 默认用系统时区。 */
    fun localDay(zone: java.time.ZoneId = java.time.ZoneId.systemDefault()): String =
        java.time.LocalDate.now(zone).toString()
}
