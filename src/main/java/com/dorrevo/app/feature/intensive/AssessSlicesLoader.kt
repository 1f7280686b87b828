package com.dorrevo.app.feature.intensive

import com.dorrevo.app.feature.assess.AssessRepository
import java.io.File

/** Builds the slice files for an assessment result from the recorded WAV. */
private class AssessSlicesLoader(
    private val model: IntensiveViewModel,
    private val result: AssessRepository.Result,
    private val file: File,
) {
    /**
     * The WAV is not read here. Reading is deferred to sliceFor through the lambda, and a null PCM
     * result is handed on as is.
     */
    suspend operator fun invoke(): Map<Int, File> = model.sliceFor(result, { readWavPcm(file) })

    private companion object {
        fun readWavPcm(file: File): ByteArray? = AssessRepository.readWavPcm16k(file)
    }
}
