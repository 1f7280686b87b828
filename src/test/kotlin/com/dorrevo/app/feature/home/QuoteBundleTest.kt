/*
 * Checks how QuoteBundle decodes the quotes file with the lenient Json: unknown keys such as
 * version and author are ignored, a quote without cn gets an empty string, and a bundle without
 * quotes gets an empty list.
 */
package com.dorrevo.app.feature.home

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class QuoteBundleTest {
    // The same Json QuoteSource decodes /data/quotes.json with.
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun quotesJsonDecodesWithDefaultsForMissingFields() {
        val bundle = json.decodeFromString<QuoteBundle>("""{"version":3,"quotes":[
            {"en":"Little by little, one travels far.","cn":"积少成多，行远自迩。","author":"J.R.R. Tolkien"},
            {"en":"Practice makes perfect."}]}""")
        assertEquals(listOf("Little by little, one travels far.", "Practice makes perfect."), bundle.quotes.map { it.en })
        // The second quote has no cn, so its empty value comes from the field default.
        assertEquals(listOf("积少成多，行远自迩。", ""), bundle.quotes.map { it.cn })
        // Even an empty object decodes, so quotes has a default as well.
        assertEquals(emptyList<Quote>(), json.decodeFromString<QuoteBundle>("{}").quotes)
    }
}
