/*
 * Runs the compare loop. Each pass publishes the current index, plays that sentence's pair with
 * its recording, and then advances, wrapping back to 0 after the last sentence. A Played pair
 * resets the silent counter and a Skipped pair increments it. Cleanup only runs while gen still
 * equals the model's compareLoopGen, so a loop that has been replaced leaves the shared state
 * alone.
 */
package com.dorrevo.app.feature.intensive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * 精听的连续对比播放：从指定句起逐句调用 playComparePair，放到末句后回到第 0 句继续，直到被中止或协程取消。
 */
internal class StartCompareLoopRunner(
    private val from: Int,
    private val state: IntensiveUiState,
    private val model: IntensiveViewModel,
    private val gen: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 逐句推进：某句没放出声（Skipped）不停整片，跳下一句继续；
        //   连续 N 句（=整片句数，不足则 3）都没声才报错停下
        var i = from.coerceIn(0, state.sentenceCount - 1)
        var consecutiveSilent = 0
        try {
            while (scope.isActive) {
                model._state.update { it.copy(currentIndex = i) }
                // Recordings are read from live state rather than the captured state, so a take
                // made during the loop is used; there must be an entry for every index.
                when (model.playComparePair(state.lessonId, i, model._state.value.recordings[i])) {
                    IntensiveViewModel.PairResult.Aborted -> break
                    IntensiveViewModel.PairResult.Played -> consecutiveSilent = 0
                    IntensiveViewModel.PairResult.Skipped -> {
                        consecutiveSilent++
                        val noticeReach = if (state.sentenceCount >= 3) state.sentenceCount else 3
                        if (consecutiveSilent >= noticeReach) {
                            model._state.update {
                                it.copy(error = "原声放不出来，检查一下网络", errorPermanent = true)
                            }
                            break
                        }
                    }
                }
                val next = i + 1
                i = if (next < state.sentenceCount) next else 0  // 从第 0 句重开始，不停
                // 回到第 0 句时稍停一下再继续
                if (i == 0) delay(400)
            }
            // Reached on abort, on the silence error, or when isActive turns false; a cancellation
            // thrown inside delay skips straight to finally, so step is left unchanged.
            if (gen == model.compareLoopGen) {
                // 循环结束：步骤回到 Idle
                model._state.update { it.copy(step = SentenceStep.Idle) }
            }
        } finally {
            // 任何退出路径都收起循环标记；compareLoopGen 已变说明新一轮已接管，不再改写
            if (gen == model.compareLoopGen) {
                model._state.update { it.copy(compareLoopRunning = false) }
            }
        }
    }
}
