package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.content.Manifest
import java.util.Locale

/**
 * Resolves a tapped word against the lesson dictionary and segments transcript sentences into
 * tappable runs. The key-word and view-word sets tint the matching runs.
 */
object WordLookup {

    data class Result(
        val display: String,
        val normalized: String,
        val phonetic: String,
        val meaning: String,
        /** false = the word is not in the lesson dictionary. */
        val fromLesson: Boolean,
        /** Dictionary key that resolved (phrase or single word), or null. */
        val lessonKey: String?,
    ) {
        /** The leading part-of-speech ("n." / "v." / "prep.") parsed off [meaning], "" when absent. */
        val pos: String get() = POS_PREFIX.find(meaning)?.groupValues?.get(1).orEmpty()
    }

    /**
     * 1–6 lowercase letters, a dot, then whitespace: "n. apple" gives "n.", while "adj.apple"
     * gives "".
     */
    internal val POS_PREFIX = Regex("""^([a-z]{1,6}\.)\s""")

    /** Collapse the surface forms of a word to one key: trim punctuation, lowercase.
     *  "I'll" stays "i'll" — word-internal punctuation is kept. */
    fun normalize(word: String): String =
        word.trim().trim { !it.isLetterOrDigit() }.lowercase()

    /** First try: the exact display form as found in the transcript — so a phrase variable
     *  that literally appears there resolves. Then the lowercase and the punctuation-stripped
     *  forms. Original casing survives in [Result.display]; [Result.normalized] is lowercase. */
    fun resolve(display: String, dict: Map<String, Manifest.WordEntry>): Result {
        val trimmed = display.trim()
        val stripped = trimmed.trim { !it.isLetterOrDigit() }
        // The first key present wins. For "Hello," the tries are "Hello,", "hello,", "Hello",
        // "hello".
        val keyHit = listOf(trimmed, trimmed.lowercase(), stripped, stripped.lowercase())
            .firstOrNull(dict::containsKey)
        val entry = keyHit?.let(dict::get)
        return Result(
            display = trimmed,
            normalized = normalize(trimmed),
            phonetic = entry?.phonetic.orEmpty(),
            meaning = entry?.meaning.orEmpty(),
            fromLesson = entry != null,
            lessonKey = keyHit,
        )
    }

    /**
     * One run of a sentence. [text] is exactly the sentence characters it covers, so the
     * runs concatenate back to the original. [word] is null for the text between words.
     * [viewOnly] — the word is among the view words but not among the key words.
     */
    data class Token(
        val text: String,
        val word: String?,
        val viewOnly: Boolean = false,
        /** An unmatched letter run; its word is the run itself. Declared-word matches never set this. */
        val plainWord: Boolean = false,
    )

    /** Both sides of the candidate must be non-word characters — string start/end counts as a
     *  separator. A word char on either side means the match sits inside a longer token. */
    private fun isBoundary(s: String, start: Int, end: Int): Boolean {
        val before = if (start == 0) ' ' else s[start - 1]
        val after = if (end >= s.length) ' ' else s[end]
        return !isWordChar(before) && !isWordChar(after)
    }

    /**
     * Hyphens and straight or curly apostrophes count as word characters, so "look" never matches
     * inside "look-out" or "look's".
     */
    private fun isWordChar(c: Char) = c in 'A'..'Z' || c in 'a'..'z' || c == '-' || c == '\'' || c == '\u2019'

    /**
     * ASCII letters only. Inside this object it is called in place of the stdlib isLetter, so
     * accented letters and digits become plain text.
     */
    private fun Char.isLetter() = this in 'A'..'Z' || this in 'a'..'z'

    private fun MutableList<Token>.flush(plain: StringBuilder) {
        if (plain.isNotEmpty()) {
            add(Token(plain.toString(), null))
            plain.clear()
        }
    }

    /** Longest declared variable (either set) that matches scanning in sentence order; failed
     *  positions accumulate as plain text. Case-insensitive with the original casing preserved. */
    fun segment(
        sentence: String,
        keyWords: Set<String>,
        viewWords: Set<String>,
    ): List<Token> {
        // A blank sentence yields no runs, not a single plain run.
        if (sentence.isBlank()) return emptyList()
        // Longest first, so a phrase such as "look up" wins over its leading word "look" at the
        // same position.
        val vars = (keyWords + viewWords).filter(String::isNotBlank).sortedByDescending(String::length)
        val out = mutableListOf<Token>()
        val plain = StringBuilder()
        var i = 0
        while (i < sentence.length) {
            val hit = vars.firstOrNull { v ->
                sentence.regionMatches(i, v, 0, v.length, ignoreCase = true) &&
                    isBoundary(sentence, i, i + v.length)
            }
            if (hit != null) {
                out.flush(plain)
                out.add(
                    Token(
                        text = sentence.substring(i, i + hit.length),
                        word = hit,
                        viewOnly = viewWords.any { it.equals(hit, ignoreCase = true) } &&
                            keyWords.none { it.equals(hit, ignoreCase = true) },
                    ),
                )
                i += hit.length
            } else if (sentence[i].isLetter()) {
                // Unmatched letter run: take the word characters, then drop trailing non-letters
                // while keeping at least the first character.
                var end = i
                while (end < sentence.length && isWordChar(sentence[end])) end++
                while (end > i + 1 && !sentence[end - 1].isLetter()) end--
                out.flush(plain)
                val run = sentence.substring(i, end)
                out.add(Token(run, run, plainWord = true))
                i = end
            } else {
                plain.append(sentence[i])
                i += 1
            }
        }
        // Text after the last word would otherwise be lost.
        out.flush(plain)
        return out
    }
}
