/*
 * Binds a whole-passage result to its already merged PCM so slicing runs as one suspend call; the
 * lambda hands back the same array reference on every call.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.feature.assess.AssessRepository

/**
 * 按整段评测结果切出逐句的录音片段：委托 [IntensiveViewModel.sliceFor]，PCM 由 lambda 原样交出。
 */
internal class MergedSlicesRunner(private val model: IntensiveViewModel, private val result: AssessRepository.Result, private val pcm: ByteArray) {
    suspend operator fun invoke() = model.sliceFor(result) { pcm }
}
