/*
 * Suspend wrapper that arms the model's recorder each time it is invoked.
 */
package com.dorrevo.app.feature.intensive

internal class StartWholeRecordArm(private val model: IntensiveViewModel) {
    suspend operator fun invoke() {
        model.recorder.arm()
    }
}
