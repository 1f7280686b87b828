/*
 * Holds the whole screen state of an intensive lesson as one immutable value, with a default for
 * every field so an empty instance describes the intro phase before loading. The step field drives
 * three derived flags that decide whether recording is in progress, may start, or the record
 * button responds. Other fields track playback, cloze hints, follow-along comparison, completion
 * reporting and the result page. leftPage returns to the intro without touching loaded sentences,
 * recordings or completion flags.
 */
package com.dorrevo.app.feature.intensive

import com.dorrevo.app.core.content.Manifest
import com.dorrevo.app.feature.guest.GuestGateKind
import java.io.File

/**
 * Being a data class, each change is made through copy, which keeps every field not named. The
 * completion fields work together: completing marks a request in flight, completed is set only
 * once the result is confirmed, and completeFailed with completeError describe a failure.
 */
data class IntensiveUiState(
    val lessonId: String = "",
    val title: String = "",

    val loading: Boolean = false,
    val error: String? = null,

    val phase: IntensivePhase = IntensivePhase.Intro,

    val sentences: List<SentenceRow> = emptyList(),
    val starts: List<Double> = emptyList(),
    val triggers: List<Double> = emptyList(),
    val currentIndex: Int = 0,
    val step: SentenceStep = SentenceStep.Idle,
    val recordings: Map<Int, File> = emptyMap(),
    val notice: String? = null,
    // 主播放器是否在放
    val mediaIsPlaying: Boolean = false,
    val rate: Float = 1.0f,
    val wordDict: Map<String, Manifest.WordEntry> = emptyMap(),
    val wordCard: WordCard? = null,
    val completing: Boolean = false,
    // complete 是否已确认落账
    val completed: Boolean = false,
    val completedReported: Boolean = false,
    // complete 失败；此时 completed 仍为 false
    val completeFailed: Boolean = false,
    // complete 失败的说明
    val completeError: String? = null,
    val completeAheadOf: String? = null,
    // 打卡时服务端已记有本课的心情反馈
    val gradedClean: Boolean = false,
    val moodDone: Boolean = false,

    /** 下一课的 lessonId */
    val nextLessonId: String? = null,

    // 结果页：每句最近一次的结果
    val resultRows: List<ResultRowState> = emptyList(),
    // 结果页成绩卡分享的生成中态
    val sharingResult: Boolean = false,
    // 录音次数
    val recordAttempt: Int = 1,
    // 结果页正在播放的行，null=未播
    val playingRow: ResultRow? = null,
    // 结果页播放是否处于暂停态
    val resultPaused: Boolean = false,
    // 是否显示中文
    val cnVisible: Boolean = true,

    // cloze 提示档位
    val hintTier: ClozeText.HintTier = ClozeText.HintTier.DEFAULT,
    // 已露底的 cloze 词
    val revealed: Set<ClozeKey> = emptySet(),

    // 原音循环
    val originalLooping: Boolean = false,
    // 正在播放的片段，null=未播
    val playingClip: PlayingClip? = null,
    // 片段播放暂停
    val clipPaused: Boolean = false,
    // 跟读对比循环
    val compareLooping: Boolean = false,
    val compareGaveUp: Boolean = false,
    // 跟读对比暂停
    val comparePaused: Boolean = false,
    // 跟读对比只播一遍，不循环
    val compareSingleShot: Boolean = false,
    // 正在对比的句序号
    val compareIndex: Int = 0,
    // 跟读对比自动连播
    val compareAutoPlay: Boolean = true,
    // 对比阶段的操作提示
    val compareHintVisible: Boolean = true,
    // 对比听：麦克风已开，录音器待命
    val compareListening: Boolean = false,
    // 正在录整段
    val recordingWhole: Boolean = false,
    // 结果页成绩在播
    val playingResult: Boolean = false,

    // 本次评测总览
    val assess: AssessCard? = null,

    // 访客门：非 null = 门开，null = 门关
    val guestGate: GuestGateKind? = null,
) {
    // The three step flags overlap on purpose. In Recording, busyRecording and recordActionEnabled
    // are true but canRecord is false. In AwaitingRecord, canRecord and recordActionEnabled are
    // both true. In Stopping, only busyRecording is true, so no new recording can start and the
    // button is disabled.
    val busyRecording: Boolean get() = step == SentenceStep.Recording || step == SentenceStep.Stopping

    // 播放期间也允许录音
    val canRecord: Boolean get() = step == SentenceStep.Idle
            || step == SentenceStep.Playing
            || step == SentenceStep.Replaying
            || step == SentenceStep.AwaitingRecord

    // 录音按钮：录中/待录时可点
    val recordActionEnabled: Boolean
        get() = step == SentenceStep.Recording || step == SentenceStep.AwaitingRecord

    // With no sentences loaded this is 0 while currentIndex still defaults to 0, so index 0 points
    // at no row until sentences arrive.
    val sentenceCount: Int get() = sentences.size

    // 回到开头摘要阶段：重置句序号与步骤，清除提示并关闭单词卡
    fun leftPage(): IntensiveUiState = copy(
        phase = IntensivePhase.Intro,
        currentIndex = 0,
        step = SentenceStep.Idle,
        notice = null,
        wordCard = null,
    )
}
