/*
 * Loads a progress screen's calendar, stats and make-up state for the current user into one
 * observable state, and submits make-up requests. load cancels any running load, clears state when
 * the signed-in user changes, then fetches the three sources concurrently and merges them. Only a
 * calendar failure sets the error; a failed stats or make-up fetch keeps the previous value.
 * makeUp blocks repeat submits through makingUp, reports the outcome as a toast and then calls
 * load so the new day appears.
 */
package com.dorrevo.app.feature.progress

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.auth.UserCache
import java.time.LocalDate
import java.time.YearMonth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 进度页 VM。一次 [load] 并发拉日历 + 统计 + 补卡状态三路，三路各自失败互不拖累：
 * 只有日历失败才标「加载失败」，统计/补卡态失败时保留原值。
 *
 * [load] 比对数据归属，账号变了就先清掉上一个账号的日历/统计/补卡态，免得新号闪一下旧号数据。
 */
class ProgressViewModel(
    private val repo: ProgressRepository,
    private val appContext: Context,
) : ViewModel() {

    /**
     * Every change goes through update on this flow, and the UI observes only the read-only view
     * below.
     */
    private val _state = MutableStateFlow(ProgressUiState())
    val state: StateFlow<ProgressUiState> = _state.asStateFlow()

    /** 上次写入状态的数据归属——与当前账号不同就先清空状态。 */
    private var dataOwner: Long? = null

    /** 拉取进度数据；已在加载中则取消旧的一次，重新拉取。 */
    fun load() {
        // Only one load runs at a time. A call made while one is active, including the reload
        // after a make-up, cancels the running load and starts a new one.
        loadJob?.cancel()
        val who = UserCache.userId(appContext)
        // On the first call dataOwner is null, so a signed-in user resets to a fresh
        // ProgressUiState, which is the initial value anyway; two null ids in a row do not reset.
        if (who != dataOwner) {
            dataOwner = who
            _state.value = ProgressUiState()
        }
        // Clearing error here means a failure from an earlier load disappears while the new one
        // runs.
        _state.update { it.copy(loading = true, error = null) }
        loadJob = viewModelScope.launch {
            try {
                val today = LocalDate.now()
                // Each call is wrapped in runCatching, so its failure becomes a Result instead of
                // throwing inside coroutineScope, and the other two requests are not cancelled.
                val (calR, statR, mkpR) = coroutineScope {
                    val calJob = async { runCatching { repo.calendar(Track.ADULT, today = today.toString()) } }
                    val statsJob = async { runCatching { repo.stats(Track.ADULT) } }
                    val makeupJob = async { runCatching { repo.makeupState() } }
                    Triple(calJob.await(), statsJob.await(), makeupJob.await())
                }

                // Given a calendar of three days with two checked in, checkedInDates gets those
                // two dates and secondsByDate gets all three; a failed calendar keeps both old
                // values.
                _state.update {
                    it.copy(
                        // 日历是进度页的脊柱——它挂了整页标失败；统计/补卡态各自安静降级
                        error = calR.exceptionOrNull()?.let(::describe),
                        checkedInDates = calR.getOrNull()
                            ?.filter { day -> day.checkedIn }?.map { day -> day.date }?.toSet()
                            ?: it.checkedInDates,
                        secondsByDate = calR.getOrNull()
                            ?.associate { day -> day.date to day.checkinSeconds } ?: it.secondsByDate,
                        stats = statR.getOrNull() ?: it.stats,
                        makeup = mkpR.getOrNull() ?: it.makeup,
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so a load cancelled by a newer call is not reported as an error.
                throw e
            } catch (t: Throwable) {
                // Catches failures outside the three wrapped calls, such as one thrown while
                // merging results.
                _state.update { it.copy(error = describe(t)) }
            } finally {
                // Runs on every exit, including cancellation, so loading does not stay set after a
                // failure.
                _state.update { it.copy(loading = false) }
            }
        }
    }

    /** 补卡：锁/额度判定交由后端，结果以 toast 提示。 */
    fun makeUp(day: String) {
        // A tap while a submit is in progress returns at once, so only one request is outstanding.
        if (_state.value.makingUp != null) return  // 补卡中：不重复提交
        _state.update { it.copy(makingUp = day) }
        viewModelScope.launch {
            val msg = try {
                when (val r = repo.applyMakeup(day)) {
                    is MakeupResult.Success -> {
                        // The state returned by the server replaces the local make-up state right
                        // away, before the reload.
                        _state.update { it.copy(makeup = r.state) }
                        "已补卡 $day"
                    }
                    is MakeupResult.Rejected ->
                        r.serverMessage ?: explain(r.reason, _state.value.makeup)
                    is MakeupResult.SessionExpired -> "登录已过期，请重新登录"
                    else -> "补卡失败，稍后重试"
                }
            } catch (e: CancellationException) { throw e } catch (t: Throwable) {
                // Network and server failures get the same wording as load errors.
                describe(t)
            }
            _state.update { it.copy(makingUp = null, toast = msg) }
            // This runs after makingUp is cleared, so the UI is unlocked before the reload
            // starts.
            load()  // 重拉一遍，补的天才会亮起来
        }
    }

    /**
     * The UI calls this after showing the toast so the same message is not shown again.
     */
    fun consumeToast() = _state.update { it.copy(toast = null) }

    /** 拒因翻译——后端没带 message 时兜底。 */
    private fun explain(r: MakeupRejection, cur: MakeupState?): String = when (r) {
        MakeupRejection.LOCKED ->
            "当天学满 ${StudyTimeMinutes.INSTANCE.goal(cur?.unlockSeconds?.takeIf { it > 0 } ?: 1800)} 分钟才能补卡"
        MakeupRejection.DAILY_LIMIT -> "今天已经补过一次了"
        MakeupRejection.MONTHLY_QUOTA_EXHAUSTED -> "本月补卡次数已用完，下月 1 号重置"
        else -> "这一天不能补卡"
    }

    /** 错误文案：把网络、服务端、数据格式失败翻成给用户看的提示。 */
    private fun describe(t: Throwable): String = when (val f = ApiFailure.from(t)) {
        is ApiFailure.Network -> "网络不太好，稍后重试"
        is ApiFailure.Server -> f.body?.message ?: "加载失败（${f.code}）"
        is ApiFailure.Malformed -> "数据格式不对，稍后重试"
        else -> "加载失败，稍后重试"
    }

    /**
     * Kept so the next load can cancel this one.
     */
    private var loadJob: Job? = null

    private companion object {
        private val EPOCH_MONTH: YearMonth = YearMonth.from(LocalDate.parse("2026-01-01"))
    }
}
