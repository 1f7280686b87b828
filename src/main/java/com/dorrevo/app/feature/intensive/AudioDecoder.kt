package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.audio.AudioPcm
import com.dorrevo.app.feature.assess.AssessRepository
import java.io.File

/**
 * 录音 → 16k 单声道 s16le PCM，在调用线程上同步完成（调用方自己切 IO）。
 */
object AudioDecoder {
    /**
     * A strict 16 kHz mono 16-bit WAV, as the recorder writes, is read directly; any other file
     * goes through [AudioPcm.decodeToPcm16k]. Every failure comes back as a failed result.
     */
    fun decodeBlocking(file: File): Result<AudioPcm.Decoded> = runCatching {
        AssessRepository.readWavPcm16k(file)?.let { AudioPcm.Decoded(it, 16_000, 1, "audio/wav") }
            ?: AudioPcm.INSTANCE.decodeToPcm16k(file, null)
    }
}
