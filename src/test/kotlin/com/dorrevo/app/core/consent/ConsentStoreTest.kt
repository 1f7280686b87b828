/*
 * Checks ConsentStore.evaluate on a fresh context. With nothing stored, it asks for the dialog
 * until grant() is called, and a saved token counts as consent given by a legacy login.
 */
package com.dorrevo.app.core.consent

import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.TokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentStoreTest {
    private val context = freshContext()

    @Test
    fun dialogUntilGrantedThenGranted() {
        assertEquals(ConsentStore.Decision.NeedsDialog, ConsentStore.evaluate(context))
        assertFalse(ConsentStore.Decision.NeedsDialog.isGranted)
        ConsentStore.grant(context)
        assertEquals(ConsentStore.Decision.Granted, ConsentStore.evaluate(context))
    }

    @Test
    fun aLegacyLoginCountsAsConsentAndIsStored() {
        TokenStore.save(context, "t0k3n")
        assertEquals(ConsentStore.Decision.GrantedByLegacyLogin, ConsentStore.evaluate(context))
        assertTrue(ConsentStore.Decision.GrantedByLegacyLogin.isGranted)
        TokenStore.clear(context)
        // After the token is cleared the result is plain Granted. So evaluating under a legacy
        // login stored the consent itself and did not only read the token.
        assertEquals(ConsentStore.Decision.Granted, ConsentStore.evaluate(context))
    }
}
