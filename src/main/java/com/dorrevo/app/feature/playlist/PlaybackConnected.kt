/*
 * Exposes the playback state's connected flag through an isConnected extension property.
 */
package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.audio.PlaybackUiState

internal val PlaybackUiState.isConnected: Boolean get() = connected
