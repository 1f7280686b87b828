package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.audio.SentenceCue

/** Predicate: does this Ended frame correspond to the current utterance? */
private class EndedSeqMatcher(private val seq: Long) {
    /**
     * Returns false for Ended frames carrying any other seq, such as an earlier utterance's.
     */
    suspend operator fun invoke(ended: SentenceCue.Ended): Boolean = ended.seq == seq
}
