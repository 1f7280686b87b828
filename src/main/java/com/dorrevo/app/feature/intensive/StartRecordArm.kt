/*
 * Holds the model and forwards each invocation to recorder.arm(), suspending until it returns.
 */
package com.dorrevo.app.feature.intensive

/** 在协程里让录音器进入待录状态。 */
internal class StartRecordArm(private val model: IntensiveViewModel) {
    suspend operator fun invoke() {
        model.recorder.arm()
    }
}
