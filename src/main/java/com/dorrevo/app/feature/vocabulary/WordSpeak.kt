package com.dorrevo.app.feature.vocabulary

/**
 * 生词发音抽象.
 */
interface WordSpeak {
    /** 准备播放资源. */
    fun open()

    /** 停止并释放播放资源. */
    fun close()

    /**
     * 播放 [word] 的发音. 先中断已有的播放 / TTS, suspend 至播放结束.
     * [audioUrl] 为空或播放失败时逐级降级.
     */
    suspend fun speak(audioUrl: String?, word: String, volume: Float = 1f): Boolean
}
