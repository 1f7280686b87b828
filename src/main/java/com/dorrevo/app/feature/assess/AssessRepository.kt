/*
 * Turns a recording file, or ready PCM, plus reference text into either a score or a failure the
 * UI can show as is. assess first tries to read the file as strict 16 kHz mono 16-bit WAV and
 * otherwise decodes it with AudioPcm, reporting every outcome to telemetry; both paths and
 * assessPcm then meet in uploadPcm. uploadPcm applies the mode's duration and byte limits, then
 * sends gzipped PCM to assess when consent holds an identity, or raw PCM to trialAssess otherwise.
 * On success it refreshes the quota cache and, in Chapter mode, the score log. On failure it
 * derives a message, a guest gate action and a quota flag from the HTTP status and the error code
 * parsed from the response body.
 */
package com.dorrevo.app.feature.assess

import android.content.Context
import android.util.Log
import com.dorrevo.app.core.audio.AudioPcm
import com.dorrevo.app.core.audio.PlaybackTelemetry
import com.dorrevo.app.core.net.ApiErrorBody
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.progress.AssessScoreLog
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * 一次评测的统一入口：给一段本地录音文件 + 参考文本，返回打分或可直接展示的错误。
 *
 * 职责边界：只管【本地解码 → 上传 → 结果】。上传/服务失败一律折成 [Result.Failed] 的人话文案，
 * 调用方不需要懂网络/协议。
 */
class AssessRepository(
  private val api: AssessApi,
  private val telemetry: PlaybackTelemetry,
  private val consent: AssessConsentRepository, // 决定本次走已登录/免登录哪条上传路径
  private val appContext: Context, // 写额度缓存与整页评得分日志
) {

  /**
   * Every outcome of assess and assessPcm is one of these cases; only cancellation and Error
   * escape as exceptions from the decode step.
   */
  sealed interface Result {
    /** 上传成功：拿到服务端评分结果。 */
    data class Scored(val response: AssessResponse) : Result

    /** 本地解码失败：stage 标明失败阶段。 */
    data class DecodeFailed(val stage: String) : Result

    /** 录音时长超过当前模式上限。 */
    data class TooLong(val durationMs: Long) : Result

    /** 录音字节数超过当前模式上限。 */
    data class TooLarge(val bytes: Int) : Result

    /**
     * 上传/服务失败：网络断、服务故障、配额耗尽、鉴权等——统一给可读原因。
     *
     * [guestGate] 携带免登录门禁「接下来该怎么处理」，默认 [GuestAssessGate.Action.None]。
     * [quotaExhausted] = 登录态额度耗尽（ASSESS_QUOTA_EXCEEDED 或 429）。
     */
    data class Failed(
      val message: String,
      val guestGate: GuestAssessGate.Action = GuestAssessGate.Action.None,
      val quotaExhausted: Boolean = false,
    ) : Result
  }

  /**
   * 上传模式：决定单段时长/字节上限（句评 30s/2MB、整页 180s/5MB）与上传标识 [wire]；
   * 上传超时句评 20s、整页 90s。
   */
  enum class Mode(val wire: String, val maxDurationMs: Long, val maxBytes: Int) {
    /** 单句发音评：段长 ≤ 30s、字节 ≤ 2MB。 */
    Sentence("sentence", 30_000, 2 * 1024 * 1024),

    /** 整页评：段长 ≤ 180s、字节 ≤ 5MB。 */
    Chapter("chapter", 180_000, 5 * 1024 * 1024)
  }

  /**
   * @param file 录音文件；16k 单声道 16bit wav 直接取 PCM，其它格式先解码。
   * @param text 参考文本。
   * @param lessonId 评测归属课。
   * @param sentenceIdx 原文句序。
   * @param mode 句评/整页评——决定时长/字节上限与上传超时。
   */
  suspend fun assess(
    file: File,
    text: String,
    lessonId: String?,
    sentenceIdx: Int,
    mode: Mode,
  ): Result = withContext(Dispatchers.IO) {
    // 免登录只去首尾空白；已授权时把序数缩写归一成英文单词
    val isGuest = !consent.hasIdentity()
    val normalized = if (isGuest) text.trim() else normalizeOrdinals(text)

    // wav 快路：头格式符合 16k 单声道 16bit PCM 时直接上传 PCM，否则走解码路径
    val wavPcm = readWavPcm16k(file)
    // A null here means the file is not strict 16k mono 16-bit WAV or could not be read, and the
    // code falls back to full decoding.
    if (wavPcm != null) {
      // wav 快路无源格式元数据，传固定值
      telemetry.assessDecode(ok = true, stage = "wav-direct", sampleRate = 16000, channels = 1, mime = "audio/wav")
      return@withContext uploadPcm(wavPcm, normalized, lessonId, sentenceIdx, mode)
    }
    val decoded = try {
      // The current Job is handed to the decoder, and the ok telemetry reports the source format
      // that the decoder returned.
      AudioPcm.INSTANCE.decodeToPcm16k(file, coroutineContext[Job]).also { // m4a 等走解码
        telemetry.assessDecode(ok = true, stage = "ok", sampleRate = it.sourceSampleRate,
          channels = it.sourceChannels, mime = it.mime)
      }
    } catch (e: AudioPcm.DecodeException) {
      telemetry.assessDecode(ok = false, stage = e.stage, sampleRate = e.srcRate,
        channels = e.srcChannels, mime = e.mime)
      Log.w(TAG, "解码失败: ${e.stage}")
      // DecodeException carries its own stage, which becomes the result without any further
      // mapping.
      return@withContext Result.DecodeFailed(e.stage)
    } catch (e: CancellationException) {
      // 必须重抛：取消要正常传播，不能被下面的兜底吞掉
      throw e
    } catch (e: Error) {
      // Error 只记录，照常抛出
      telemetry.assessDecode(ok = false, stage = "error:${e::class.java.simpleName}", sampleRate = 0, channels = 0, mime = "")
      throw e
    } catch (e: Throwable) {
      // 其它解码异常转成 DecodeFailed，调用方必然拿到结果
      telemetry.assessDecode(ok = false, stage = "unknown:${e::class.java.simpleName}", sampleRate = 0, channels = 0, mime = "")
      Log.w(TAG, "解码异常", e)
      // The stage string here matches the telemetry stage, so logs and results line up.
      return@withContext Result.DecodeFailed("unknown:${e::class.java.simpleName}")
    }
    uploadPcm(decoded.pcm, normalized, lessonId, sentenceIdx, mode)
  }

  /** 已是 16k PCM 的录音直接上传（免解码），按整页评处理。 */
  suspend fun assessPcm(
    pcm: ByteArray,
    text: String,
    lessonId: String?,
    sentenceIdx: Int,
  ): Result = withContext(Dispatchers.IO) {
    // Unlike assess, this path always runs normalizeOrdinals, whatever the guest state.
    uploadPcm(pcm, normalizeOrdinals(text), lessonId, sentenceIdx, Mode.Chapter)
  }

  /** 上传管线：时长/字节超限检查 → 上传（已授权 gzip 后走 assess，免登录走 trialAssess）→ 成功写缓存 / 失败分类。 */
  private suspend fun uploadPcm(
    pcm: ByteArray,
    referenceText: String,
    lessonId: String?,
    sentenceIndex: Int,
    mode: Mode,
  ): Result {
    // Duration is derived from byte count alone. For example, 960,000 bytes × 1000 / 32,000 gives
    // 30,000 ms, exactly the Sentence limit, which passes because the check is strictly
    // greater-than.
    val durationMs = pcm.size.toLong() * 1000 / 32000 // 16kHz × 16bit × 单声道 = 32000 字节/秒
    if (durationMs > mode.maxDurationMs) return Result.TooLong(durationMs)
    // For Sentence, any PCM over 2,097,152 bytes already exceeds 65 s and returns TooLong first.
    // For Chapter, 5 MB is about 163,840 ms, so recordings between that and 180 s end up here as
    // TooLarge.
    if (pcm.size > mode.maxBytes) return Result.TooLarge(pcm.size)
    val timeoutMs = if (mode == Mode.Chapter) 90_000L else 20_000L

    // 读授权态决定走哪条上传路径；授权态在整次上传期间视为稳定（路径不中途切换）
    val identity = consent.hasIdentity()
    val isGuest = !identity
    // The upload and the gzip both run inside runCatching, so their exceptions reach onFailure
    // rather than the caller.
    val result = runCatching {
      if (identity) {
        // 已授权：PCM gzip 后上传；gzip 也在 runCatching 内，出错同样折成失败结果
        api.assess(
          gzip(pcm),
          referenceText,
          lessonId,
          sentenceIndex,
          mode.wire,
          timeoutMs,
        )
      } else {
        // 免登录：PCM 原样上传
        api.trialAssess(
          pcm,
          referenceText,
          lessonId,
          timeoutMs,
        )
      }
    }
    // isGuest is captured above, so the messages and gate action use the same consent state that
    // chose the upload path.
    return result.fold(
      onSuccess = { resp ->
        // 每次成功都用回包刷新额度缓存
        try {
          // The quota is stored with today's ISO date string; any exception is swallowed, so a
          // cache problem never turns a score into a failure.
          AssessQuotaCache.INSTANCE.save(appContext, resp.remainingToday, resp.dailyQuota, LocalDate.now().toString())
        } catch (_: Throwable) {
          // 缓存写失败静默忽略，不影响返回评分
        }
        // 整页评写本地得分日志；句评不记录
        if (mode == Mode.Chapter) {
          try {
            // The overall score is truncated toward zero, so 87.9 is logged as 87. A null score or
            // a null lessonId skips the log entry.
            resp.overall?.toDouble()?.toInt()?.let { overall ->
              AssessScoreLog.record(
                appContext,
                lessonId ?: return@let,
                overall,
                LocalDate.now().toString(),
              )
            }
          } catch (_: Throwable) {
            // 得分日志写失败不影响评分返回
          }
        }
        Result.Scored(resp)
      },
      onFailure = { e ->
        // 仅登录态会标额度耗尽：错误码 ASSESS_QUOTA_EXCEEDED 或 HTTP 429
        val quotaOut = !isGuest && e is AssessHttpException &&
          (errorCodeOf(e) == "ASSESS_QUOTA_EXCEEDED" || e.code == 429)
        Result.Failed(describe(e, isGuest), guestGateFor(e, isGuest), quotaExhausted = quotaOut)
      }
    )
  }

  /** 异常 → 用户可读文案。HTTP 错误按 ApiErrorBody.errorCode 与状态码细分。
   *  [guest] 免登录模式：429 按试用次数耗尽说话。
   */
  private fun describe(e: Throwable, guest: Boolean): String = when (e) {
    is AssessHttpException -> describeHttp(e, guest)
    else -> when (ApiFailure.from(e)) {
      is ApiFailure.Network -> "网络不太好，稍后重试"
      else -> "打分失败，再试一次"
    }
  }

  /**
   * Branch order decides the wording, since the first match wins. A guest 429 is caught before the
   * general 429 quota line, and error codes are checked before the bare 502, 504, 413, 401 and 403
   * statuses.
   */
  private fun describeHttp(e: AssessHttpException, guest: Boolean): String {
    val code = errorCodeOf(e)
    return when {
      // 服务端判定未授权：清本地授权标志，再点一次测评即可重新走授权
      code == "ASSESS_NO_CONSENT" -> {
        // This side effect runs while the failure is being described, so it happens before
        // guestGateFor is evaluated.
        consent.clearLocal()
        "需要先授权上传录音才能测评，重新点一次测评即可"
      }
      code == "ASSESS_TRIAL_IP_LIMIT" || code == "ASSESS_TRIAL_GLOBAL_LIMIT" -> "体验的人较多，稍后再试"
      code == "ASSESS_TRIAL_DEVICE_EXHAUSTED" -> "试用的 5 次测评用完了，注册后可以继续"
      // 免登录模式下的 429 按试用次数耗尽说话
      guest && e.code == 429 -> "试用测评次数已用完，注册后可以继续"
      // For signed-in users this is the same condition that sets quotaExhausted in uploadPcm.
      code == "ASSESS_QUOTA_EXCEEDED" || e.code == 429 -> "今日测评次数已用完，明天再来"
      code == "ASSESS_AUDIO_TOO_SHORT" -> "录音太短，重录一次试试"
      code == "ASSESS_AUDIO_TOO_LONG" -> "录音过长，请缩短后再试"
      code == "ASSESS_AUDIO_INVALID" -> "这段录音处理失败，重录一次再试"
      code == "ASSESS_TEXT_REQUIRED" -> "课程文本没加载好，重进一次"
      code == "ASSESS_DISABLED" -> "测评暂时关闭了，稍后再试"
      code == "ASSESS_CLIENT_OUTDATED" -> "当前版本暂不支持测评，请更新 App"
      code == "ASSESS_PARSE_FAILED" -> "评测结果异常，重录一次再试"
      code == "ASSESS_TRANSCODE_FAILED" -> "录音处理失败，请重录一次再试"
      code == "ASSESS_UPSTREAM_TIMEOUT" || e.code == 504 -> "评测超时，稍后再试"
      code == "ASSESS_UPSTREAM_ERROR" || e.code == 502 -> "评测服务忙，稍后再试"
      e.code == 413 -> "录音太大了，录短一点再试"
      e.code == 401 || e.code == 403 -> "登录状态过期了，重新登录后再试"
      else -> "打分失败，再试一次"
    }
  }

  /** 从错误体解析 errorCode；无错误体或解析失败返回 null。 */
  private fun errorCodeOf(e: AssessHttpException): String? =
    try {
      // A null body becomes an empty string, which fails to parse and yields null.
      // ignoreUnknownKeys keeps extra fields in the error body from causing a failure.
      Json { ignoreUnknownKeys = true }.decodeFromString<ApiErrorBody>(e.body ?: "").errorCode
    } catch (_: Throwable) {
      null
    }

  /** HTTP 错误交给 [GuestAssessGate] 决定门禁动作；其它异常不需处理。 */
  private fun guestGateFor(e: Throwable, guest: Boolean): GuestAssessGate.Action =
    if (e is AssessHttpException) GuestAssessGate.decide(guest, e.code, errorCodeOf(e)) else GuestAssessGate.Action.None

  /**
   * The output buffer starts at half the input size and grows as needed. `use` closes the gzip
   * stream, which writes the gzip trailer before the bytes are read out.
   */
  internal fun gzip(raw: ByteArray): ByteArray =
    ByteArrayOutputStream(raw.size / 2).let { bos ->
      GZIPOutputStream(bos).use { it.write(raw) }
      bos.toByteArray()
    }

  companion object {
    private const val TAG = "TmAssess"

    /**
     * 将多段录音合并为单段 16k mono s16le PCM。
     * 逐段用 [readWavPcm16k] 读严格格式 WAV；任一段格式不符 → 整体 null；合并结果为空也返回 null。
     */
    fun mergeWavPcm(files: List<File>): ByteArray? {
      if (files.isEmpty()) return null
      val out = ByteArrayOutputStream()
      // Segments are appended in list order. The first one that does not read as strict WAV aborts
      // the whole merge with null.
      for (f in files) out.write(readWavPcm16k(f) ?: return null)
      // Non-empty segments always produce non-empty output, so null here only arises when every
      // segment would be empty.
      return out.toByteArray().takeIf { it.isNotEmpty() }
    }

    /**
     * 把 1–99 的序数缩写（1st、22nd…）换成英文单词；超范围或解析不了的原样保留。
     */
    fun normalizeOrdinals(text: String): String =
      ORDINAL.replace(text) { m -> m.groupValues[1].toIntOrNull()?.let(::ordinalWord) ?: m.value }

    /**
     * Word boundaries stop the regex from matching inside longer numbers. "123rd" is left
     * untouched, while "0th" matches but is kept as is because ordinalWord rejects 0.
     */
    val ORDINAL = Regex("""\b(\d{1,2})(st|nd|rd|th)\b""")

    internal fun ordinalWord(i: Int): String? {
      if (i !in 1..99) return null
      // 1 to 19 index straight into ORD_ONES, where index 0 is an unused placeholder.
      if (i < 20) return ORD_ONES[i]
      val one = i % 10
      // Multiples of ten use the ordinal tens word, so 30 becomes "thirtieth".
      if (one == 0) return ORD_TENS[i / 10]
      // Other values join the cardinal tens word with the ordinal units word: 42 gives one = 2,
      // which produces "forty" + "-" + "second".
      return "${CARD_TENS[i / 10]}-${ORD_ONES[one]}" // twenty-one / thirty-one…：均只末位带序数后缀
    }

    private val ORD_ONES = listOf(
      "", "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth",
      "tenth", "eleventh", "twelfth", "thirteenth", "fourteenth", "fifteenth", "sixteenth",
      "seventeenth", "eighteenth", "nineteenth",
    )
    /**
     * Indexes 0 and 1 are blanks, because ordinalWord reaches this table only for values from 20
     * to 99.
     */
    private val ORD_TENS = listOf(
      "", "", "twentieth", "thirtieth", "fortieth", "fiftieth", "sixtieth", "seventieth",
      "eightieth", "ninetieth",
    )
    private val CARD_TENS = listOf(
      "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety",
    )

    /**
     * 读 wav 的 raw 16k 单声道 s16le PCM（去 44 字节头）。
     *
     * 返回 null 的情形（调用方回退解码路径）：文件 ≤44 字节、RIFF/WAVE 标识不对、data 块不在 36 处、
     * 非 PCM/单声道/16000Hz/16bit、声明长度越界、读取出错。按头里声明的长度一次分配并读满；
     * `use` 保证任一分支都关流。
     */
    fun readWavPcm16k(file: File): ByteArray? = runCatching {
      // 文件过短直接返回，不开流
      if (file.length() <= 44L) return@runCatching null
      // The length check above runs before the stream is opened, so very short files never reach
      // this point.
      file.inputStream().buffered().use { input ->
        val header = ByteArray(44)
        // A short read of the header is treated as not matching, so the caller decodes the file
        // instead.
        if (input.read(header) != 44) return@runCatching null
        val b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
        // These fixed offsets assume the canonical 44-byte layout with fmt immediately followed by
        // data. A file with any other chunk before data fails the check at offset 36.
        val ok = String(header, 0, 4) == "RIFF" &&
          String(header, 8, 4) == "WAVE" &&
          b.getShort(20).toInt() == 1 && // fmt audioFormat = PCM
          b.getShort(22).toInt() == 1 && // fmt channels = 1
          b.getInt(24) == 16_000 &&      // fmt sampleRate
          b.getShort(34).toInt() == 16 &&// fmt bitsPerSample
          String(header, 36, 4) == "data"
        if (!ok) return@runCatching null
        // The length is read as a signed little-endian int, so a huge declared size shows up as
        // negative and is rejected by the next line.
        val dataLen = b.getInt(40)
        // 声明长度须为正且不超过头之后的文件长度
        if (dataLen < 1 || dataLen > file.length() - 44) return@runCatching null
        // 按声明长度一次分配并读满
        val pcm = ByteArray(dataLen)
        // If the file holds fewer bytes than declared, readFully throws EOFException, and
        // runCatching turns that into null.
        DataInputStream(input).readFully(pcm)
        pcm
      }
    }.getOrNull()
  }
}
