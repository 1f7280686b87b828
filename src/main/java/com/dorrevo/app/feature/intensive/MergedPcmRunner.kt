/*
 * Wraps the WAV merge as a suspend call that takes no arguments; a null result from the merge is
 * returned to the caller unchanged.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.feature.assess.AssessRepository
import java.io.File

/** 拼接后一次性评测用的 PCM：把录音文件列表交给 AssessRepository.mergeWavPcm 拼接。 */
internal class MergedPcmRunner(private val files: List<File>) {
    suspend operator fun invoke(): ByteArray? = AssessRepository.mergeWavPcm(files)
}
