/*
 * Declares a value type, serializable with kotlinx.serialization, holding two Long fields, a
 * String and a Double.
 */
package com.dorrevo.app.feature.progress

import kotlinx.serialization.Serializable

/**
 * Being a data class, two instances with equal fields compare equal.
 */
@Serializable
data class NativePlayedBase(val playedMs: Long, val bucket: String, val countedSec: Double, val tsMs: Long)
