package com.dorrevo.app.feature.intensive

/** An open word card. */
data class WordCard(
    val result: WordLookup.Result,
    val lookingUp: Boolean = false,
    /** The sentence around the word. */
    val contextEn: String,
    val contextZh: String,
    /** Saved to the wordbook. */
    val saved: Boolean = false,
    /** Save in progress. */
    val saving: Boolean = false,
)
