/*
 * Immutable snapshot of the check-in card's display state; its defaults describe a loading card
 * with zero stats, an empty nick and the first built-in quote.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.feature.home.DailyQuote
import com.dorrevo.app.feature.home.Quote

data class CheckinCardUiState(
    val stats: CheckinCardStats = CheckinCardStats(0, 0, 0),
    val nick: String = "",
    val lessonTitle: String? = null,
    val quote: Quote = DailyQuote.BUILTIN[0],
    val ready: Boolean = false,
    val failed: Boolean = false,
    val retrying: Boolean = false,
    val loading: Boolean = true,
    val sharePopEnabled: Boolean = false,
)
