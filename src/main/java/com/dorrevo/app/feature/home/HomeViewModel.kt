/*
 * Builds the home screen state for the adult track: progress, the lesson to show today, check-in
 * dates, total study minutes and the daily quote, all exposed through one StateFlow. load() is the
 * only entry point: it cancels or reuses the in-flight refresh, starts the quote and entitlement
 * fetches, then runs one coroutine that either fills the guest day0 view or fetches progress and
 * calendar in parallel. Cached data from HomeStateStore hydrates the screen before and after
 * remote failures, and the state is marked stale. Silent backoff retries call load() again until
 * the data is fresh. Two init collectors react to todayDay changes by deriving the quote and
 * warming the lesson.
 */
package com.dorrevo.app.feature.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrevo.app.core.content.LessonPreloader
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.entitlement.EntitlementRepository
import com.dorrevo.app.feature.home.HomeViewModelKt.dayOf
import com.dorrevo.app.feature.progress.CalendarDay
import com.dorrevo.app.feature.progress.ProgressRepository
import com.dorrevo.app.feature.progress.ProgressStateResponse
import com.dorrevo.app.feature.progress.StudyTimeMinutes
import com.dorrevo.app.feature.progress.Track
import java.time.LocalDate
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 首页 ViewModel：汇总成人侧（[Track.ADULT]）的学习进度、日历打卡与学习时长、每日金句和今日课程。
 * - 今日课程优先取复习锚（[ReviewAnchorStore]），没有可用的锚才落到 nextDay（夹到 maxAvailableDay 以内）。
 * - 金句池首次拉取成功后缓存在 [quotePool]，之后按 todayDay 派生当日金句。
 * - 游客只展示 day0，不请求成人侧数据，课名单独拉取。
 * - 核心数据成功后落盘到 [HomeStateStore]；远端失败时用上次成功的数据水合（标 stale），并静默退避重试
 *   （[scheduleSilentRetry]）。
 * - 401/403 不读缓存，直接标记会话失效。
 */
class HomeViewModel(
    private val progress: ProgressRepository,
    private val anchors: ReviewAnchorStore,
    private val stateStore: HomeStateStore,
    private val guestTitle: GuestTitleSource,
    private val quoteSource: QuoteSource,
    private val entitlements: EntitlementRepository,
    private val preloader: LessonPreloader,
) : ViewModel() {

    /**
     * Every change goes through update/copy, so fields not named in a copy keep their last value.
     */
    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state.asStateFlow()

    /** 金句池来源。 */
    internal var quotesSource: suspend () -> List<Quote> = { quoteSource.quotes() }

    /** 在飞的刷新：同身份 load() 重入直接返回、不重复打请求；身份变了再开新刷新顶替。 */
    private var loadJob: Job? = null
    /**
     * Null until the first load(); afterwards it records whether the latest refresh was for a
     * guest, which is how an identity switch is detected.
     */
    private var loadJobGuest: Boolean? = null

    /** 缓存的金句池：首次成功即存、之后 load 复用。 */
    private var quotePool: List<Quote>? = null

    /** 静默重试在飞的 job：同一时间只保留一条重试链。 */
    private var retryJob: Job? = null

    /**
     * These collectors live as long as viewModelScope and also fire once for the initial todayDay.
     */
    init {
        // todayDay 变了就重新派生当日金句。
        viewModelScope.launch {
            // Until the pool arrives this does nothing; the pool fetch in load() calls applyQuote
            // itself, so the quote still appears.
            _state.map { it.todayDay }.distinctUntilChanged().collect { applyQuote() }
        }
        // todayDay 变了就预热对应的课次。
        viewModelScope.launch {
            // The lesson id is built the same way as in load(), e.g. todayDay 3 warms "day3".
            _state.map { it.todayDay }.distinctUntilChanged().collect { preloader.warm("day$it") }
        }
    }

    /** 静默重试的退避延时（毫秒），用尽即停止。 */
    private var retryDelaysMs: List<Long> = listOf(15_000L, 30_000L, 60_000L, 60_000L, 60_000L)

    /** 按当前 todayDay 从金句池派生当日金句（池子未就绪时不动）。 */
    private fun applyQuote() {
        val pool = quotePool ?: return
        // A null result from DailyQuote.at leaves the current quote in place.
        val q = DailyQuote.at(pool, _state.value.todayDay) ?: return
        _state.update { if (it.quote == q) it else it.copy(quote = q) }
    }

    /** 拉取失败 → 给用户看的描述。 */
    private fun describe(failure: ApiFailure): String = when (failure) {
        is ApiFailure.Network -> "网络不太好，稍后重试"
        is ApiFailure.Malformed -> "数据格式不对，稍后重试"
        is ApiFailure.Server -> when (failure.code) {
            // Other server codes prefer the body's message, else show the code, e.g. a 500 with no
            // body gives "加载失败（500）".
            401, 403 -> "登录已失效，请重新登录"
            else -> failure.body?.message ?: "加载失败（${failure.code}）"
        }
        else -> "加载失败，稍后重试"
    }

    /**
     * 失败后的静默退避重试：同时只跑一条链；每档延时后若数据仍过期或有错误就重新 [load]，
     * 数据恢复新鲜或 [retryDelaysMs] 用尽即停止。不阻断、不弹窗。
     */
    private fun scheduleSilentRetry(guest: Boolean, firstLaunch: LocalDate) {
        // A second failure while a chain is running does not start another chain.
        if (retryJob?.isActive == true || retryDelaysMs.isEmpty()) return
        retryJob = viewModelScope.launch {
            for (delayMs in retryDelaysMs) {
                delay(delayMs)
                // Skips the reload when another load already succeeded during the delay.
                if (!_state.value.staleData && _state.value.error == null && _state.value.hasData) break
                // Waiting first matters: load() returns early while a same-identity job is active,
                // so this retry would otherwise be a no-op.
                loadJob?.join()
                load(guest, firstLaunch)
                // Waits for the reload's outcome before judging it on the next line.
                loadJob?.join()
                if (!_state.value.staleData && _state.value.error == null) break
            }
        }
    }

    /**
     * firstLaunch is only forwarded to scheduleSilentRetry here.
     */
    fun load(guest: Boolean, firstLaunch: LocalDate) {
        if (loadJob?.isActive == true && loadJobGuest == guest) return
        // Reached only when no job is running or the identity changed, so this cancels a refresh
        // for the other identity.
        loadJob?.cancel()
        if (loadJobGuest != null && loadJobGuest != guest) retryJob?.cancel() // 身份变了：旧身份的退避链作废
        if (loadJobGuest != null && loadJobGuest != guest) {
            // 身份切换：丢弃旧身份的展示数据，只保留金句。
            _state.update { HomeUiState(loading = true, quote = it.quote) }
        }
        loadJobGuest = guest
        // Fire-and-forget; the home load does not wait for entitlements.
        if (!guest) viewModelScope.launch { entitlements.ensureFresh() }
        // A failed or empty fetch leaves quotePool null, so the next load() tries again.
        if (quotePool == null) viewModelScope.launch {
            runCatching { quotesSource() }
                .onFailure { Log.w("TmHome", "金句拉取失败", it) }
                .getOrNull()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    quotePool = it
                    applyQuote()
                }
        }
        // Existing data stays visible while loading; only the flags reset.
        _state.update {
            it.copy(
                loading = true,
                error = null,
                sessionExpired = false,
            )
        }
        loadJob = viewModelScope.launch {
            // 两路并发请求的结果：进度状态与本月日历。
            data class Loaded(val st: ProgressStateResponse, val cal: List<CalendarDay>)

            // Hydrates only signed-in users with nothing on screen; remote success or failure
            // below overwrites these values.
            if (!guest && !_state.value.hasData) {
                // 还没有数据时先用上次成功的缓存水合（标 stale），远端结果到了再覆盖。
                val cached = runCatching { stateStore.load() }.getOrNull()
                val cachedNextDay = cached?.state?.nextDay
                if (cached != null && cachedNextDay != null) {
                    // peek is used so that hydration never changes the anchor store.
                    val anchor = anchors.peek()
                        ?.takeIf { it in cached.state.completedLessons && dayOf(it) != null }
                    val cachedCap = cached.state.maxAvailableDay
                    // Clamp example: nextDay 12 with cap 10 gives 10; nextDay 5 with cap -1 gives
                    // 0; no cap keeps nextDay.
                    val rawDay = if (cachedCap != null) min(cachedNextDay, cachedCap).coerceAtLeast(0) else cachedNextDay
                    val anchorId = anchor ?: "day$rawDay"
                    _state.update {
                        it.copy(
                            hasData = true,
                            staleData = true,
                            lessonId = anchorId,
                            lessonTitle = cached.state.lessonTitles[anchorId].orEmpty(),
                            todayDay = dayOf(anchorId) ?: rawDay,
                            lessonCompleted = anchorId in cached.state.completedLessons,
                            totalMinutes = cached.totalMinutes,
                            checkedInDates = cached.checkedInDates,
                        )
                    }
                }
            }
            // The guest path never reads or writes the cache and never schedules retries.
            if (guest) {
                // 游客只展示 day0，不请求需要登录的成人侧接口；课名单独拉取，失败时保留空标题。
                _state.update {
                    it.copy(
                        loading = false,
                        error = null,
                        sessionExpired = false,
                        hasData = true,
                        staleData = false,
                        lessonId = "day0",
                        lessonTitle = "",
                        todayDay = 0,
                        lessonCompleted = false,
                        totalMinutes = 0L,
                        checkedInDates = emptySet(),
                    )
                }
                // The title is set after the screen is already filled, so a slow or failed fetch
                // only delays the title or leaves it empty.
                runCatching { guestTitle.title() }
                    .onFailure { Log.w("TmHome", "day0 课名拉取失败", it) }
                    .getOrNull()
                    ?.let { title -> _state.update { it.copy(lessonTitle = title) } }
                // Skips the network fetch and cache writes below; loading was already cleared.
                return@launch
            }
            try {
                val today = LocalDate.now()
                // If either request fails, coroutineScope cancels the other and rethrows into the
                // catch below.
                val loaded = coroutineScope {
                    val stDeferred = async { progress.state(Track.ADULT) }
                    val calDeferred = async { progress.calendar(Track.ADULT, today = today.toString()) }
                    Loaded(stDeferred.await(), calDeferred.await())
                }

                // nextDay 夹到 maxAvailableDay 以内；nextDay 不超过 maxAvailableDay 才算有下一节可学。
                val nextDay = loaded.st.nextDay ?: throw IllegalStateException("progress/state 响应缺 nextDay")
                // A missing nextDay throws, so it takes the same failure path as a network error.
                val cap = loaded.st.maxAvailableDay
                // Example: nextDay 11 with cap 10 gives hasNext false and rawDay 10; a null cap
                // always gives hasNext false.
                val hasNext = cap != null && nextDay <= cap
                val rawDay = if (cap != null) min(nextDay, cap).coerceAtLeast(0) else nextDay
                var anchorId = "day$rawDay"
                // 复习锚只在已完成的课次里才认，不认的锚清掉；解析不出天数的锚不采用。
                val anchor = anchors.current(hasNext)
                // An anchor that is not completed is cleared from the store; a completed anchor
                // whose day cannot be parsed stays stored but is not used.
                if (anchor != null) {
                    if (anchor in loaded.st.completedLessons) {
                        if (dayOf(anchor) != null) anchorId = anchor
                    } else {
                        anchors.clear()
                    }
                }
                // A missing title becomes an empty string rather than an error.
                val title = loaded.st.lessonTitles[anchorId].orEmpty()
                val done = anchorId in loaded.st.completedLessons
                // Minutes come only from the fetched calendar days' checkinSeconds.
                val minutes = StudyTimeMinutes.cumulative(loaded.cal.map { it.checkinSeconds })
                val checked = loaded.cal.filter { it.checkedIn }.map { it.date }.toSet()
                // Clears staleData, which ends any running retry chain at its next check.
                _state.update {
                    it.copy(
                        loading = false,
                        error = null,
                        sessionExpired = false,
                        hasData = true,
                        staleData = false,
                        lessonId = anchorId,
                        lessonTitle = title,
                        todayDay = dayOf(anchorId) ?: rawDay,
                        lessonCompleted = done,
                        totalMinutes = minutes,
                        checkedInDates = checked,
                    )
                }
                // 新鲜值落盘，离线冷启动时才有上次成功的数据可水合。
                runCatching { stateStore.save(CachedHome(loaded.st, minutes, checked)) }
            } catch (e: CancellationException) {
                // Without this rethrow, a cancelled refresh would show an error or cached data
                // over the newer load.
                throw e // 取消不算加载失败
            } catch (t: Throwable) {
                Log.w("TmHome", "首页核心数据(progress/state)加载失败", t)
                val f = ApiFailure.from(t)
                // Only 401 and 403 count as session expiry; any other failure may fall back to the
                // cache.
                val expired = f is ApiFailure.Server && (f.code == 401 || f.code == 403)
                // 会话失效时不用缓存：那是旧会话的数据。
                val cached = if (expired) null else runCatching { stateStore.load() }.getOrNull()
                val st = cached?.state
                val cachedNextDay = st?.nextDay
                // Same clamping as the hydration step; the anchor is only peeked, never cleared,
                // because completedLessons is stale.
                if (cached != null && st != null && cachedNextDay != null) {
                    // 用上次成功的数据水合并标 stale。
                    val cachedCap = st.maxAvailableDay
                    val rawDay = if (cachedCap != null) min(cachedNextDay, cachedCap).coerceAtLeast(0) else cachedNextDay
                    val anchorId = anchors.peek()
                        ?.takeIf { it in st.completedLessons && dayOf(it) != null }
                        ?: "day$rawDay"
                    val title = st.lessonTitles[anchorId].orEmpty()
                    val done = anchorId in st.completedLessons
                    _state.update {
                        it.copy(
                            loading = false,
                            error = null,
                            sessionExpired = false,
                            hasData = true,
                            staleData = true,
                            lessonId = anchorId,
                            lessonTitle = title,
                            todayDay = dayOf(anchorId) ?: rawDay,
                            lessonCompleted = done,
                            totalMinutes = cached.totalMinutes,
                            checkedInDates = cached.checkedInDates,
                        )
                    }
                    // The screen shows data, so retries run quietly while it is marked stale.
                    scheduleSilentRetry(guest, firstLaunch)
                } else {
                    // No usable cache: the error is shown, and data already on screen is kept
                    // unless the session expired.
                    _state.update {
                        it.copy(
                            loading = false,
                            error = describe(f),
                            sessionExpired = expired,
                            // 会话失效：旧会话的展示数据一并收起。
                            hasData = if (expired) false else it.hasData,
                            staleData = if (expired) false else it.staleData,
                        )
                    }
                    // An expired session gets no retries, since reloading cannot succeed without
                    // signing in again.
                    if (!expired) scheduleSilentRetry(guest, firstLaunch)
                }
            }
        }
    }
}
