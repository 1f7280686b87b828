package com.dorrevo.app.feature.vocabulary

import android.content.Context
import com.dorrevo.app.core.content.LessonAudio
import com.dorrevo.app.core.content.Manifest
import com.dorrevo.app.core.dict.WordDictRepository
import com.dorrevo.app.core.store.TokenStore
import com.dorrevo.app.feature.intensive.WordCard
import com.dorrevo.app.feature.intensive.WordLookup
import com.dorrevo.app.feature.vocabulary.WordCardStoreKt.LESSON_ID
import com.dorrevo.app.feature.vocabulary.WordCardStoreKt.placeholderRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The word-card state machine: one owner for open / save / remove / speak / dismiss.
 * A card opens synchronously and is then enriched asynchronously from the dictionary;
 * save and remove are optimistic with rollback; a new speak cancels the prior one.
 *
 * This class applies the cache-patch decisions: it writes the [WordCache] and uses the
 * injected [WordDictRepository], [WordRepository] and [WordSpeak]. The current user id
 * is read through [CurrentUserId] on each use, since it can change while the app is open.
 */
class WordCardStore(
  private val appContext: Context,
  private val speaker: WordSpeak,
  private val dict: WordDictRepository,
  private val words: WordRepository,
  private val wordCache: WordCache,
  private val currentUserId: CurrentUserId,
) {
  private val _card = MutableStateFlow<WordCard?>(null)
  val card: StateFlow<WordCard?> = _card.asStateFlow()

  // In-flight speak; a newer speak cancels it so a slow prior play can't start late.
  private var speakJob: Job? = null

  // Words saved in this session, checked by [savedAlready] before the cache.
  private val sessionSaved = mutableSetOf<String>()

  /** Open a card synchronously, then enrich it from the dictionary. */
  fun open(
    scope: CoroutineScope,
    display: String,
    onNotice: (String) -> Unit,
    contextEn: String,
    contextZh: String,
    lessonId: String,
    wordDict: Map<String, Manifest.WordEntry>,
  ) {
    val resolved = WordLookup.resolve(display, wordDict)
    _card.value = WordCard(
      result = resolved,
      // Only an unmatched word waits on the dictionary; a lesson word is final.
      lookingUp = !resolved.fromLesson,
      contextEn = contextEn,
      contextZh = contextZh,
      saved = savedAlready(resolved.normalized),
    )
    // Runs after _card is set, because [speak] reads the result from the current card.
    speak(scope, lessonId, onNotice = onNotice)
    if (!resolved.fromLesson) {
      scope.launch {
        // Merge the dictionary's phonetic and meaning into the card, if it is still open.
        val entry = dict.lookup(display)
        // Applied only while the same word is still showing. A null entry keeps the lesson-less
        // result but still ends lookingUp.
        _card.update { current ->
          if (current == null || current.result.display != resolved.display) current
          else {
            val upgraded = entry?.let { resolved.copy(phonetic = it.phonetic, meaning = it.meaning) } ?: resolved
            current.copy(result = upgraded, lookingUp = false)
          }
        }
      }
    }
  }

  /**
   * True if [normalized] is already in the local cache or was saved this session.
   * A failed cache read counts as not saved.
   */
  fun savedAlready(normalized: String): Boolean {
    if (normalized in sessionSaved) return true
    val userId = currentUserId() ?: return false
    return runCatching {
      wordCache.read(userId)?.any { it.word.equals(normalized, ignoreCase = true) } == true
    }.getOrDefault(false)
  }

  /**
   * Toggle the open word: remove it if saved, otherwise save it. Ignored while a save or
   * remove is still in flight.
   */
  fun toggle(
    scope: CoroutineScope,
    lessonId: String,
    onNeedRegister: () -> Unit,
    onNotice: (String) -> Unit,
  ) {
    val card = _card.value ?: return
    // A second tap while saving is dropped, so one card never sends two overlapping requests.
    if (card.saving) return
    if (card.saved) {
      // Saved -> remove.
      remove(scope, card, onNotice)
      return
    }
    // Not saved -> save, which first gates on being signed in.
    save(scope, card, lessonId, onNeedRegister, onNotice)
  }

  /**
   * Mark the card as saving, then save on the server. On success the word is prepended to
   * the local cache; otherwise the card rolls back with a notice.
   */
  private fun save(
    scope: CoroutineScope,
    card: WordCard,
    lessonId: String,
    onNeedRegister: () -> Unit,
    onNotice: (String) -> Unit,
  ) {
    if (card.saved) return
    // No token: close the card and ask the user to register.
    if (TokenStore.token(appContext) == null) {
      _card.value = null
      onNeedRegister()
      return
    }
    val result = card.result
    val normalized = result.normalized
    // Optimistic: mark as saving immediately.
    _card.update { it?.copy(saving = true) }
    scope.launch {
      // Fields are trimmed, blanks dropped and lengths capped before sending.
      val saved = runCatching {
        words.save(
          SaveWordRequest(
            normalized.take(120),
            result.display.take(120),
            result.phonetic.trim().takeIf { it.isNotBlank() }?.take(120),
            result.meaning.trim().takeIf { it.isNotBlank() }?.take(500),
            result.pos.trim().takeIf { it.isNotBlank() }?.take(40),
            card.contextEn.trim().takeIf { it.isNotBlank() }?.take(1000),
            card.contextZh.trim().takeIf { it.isNotBlank() }?.take(1000),
            lessonId.takeIf { LESSON_ID.matches(it) },
            result.fromLesson,
          ),
        )
      }
      // runCatching also catches CancellationException, so it is rethrown here. Otherwise a
      // cancelled scope would go on to show notices and update the card.
      saved.exceptionOrNull()?.let { if (it is CancellationException) throw it }
      // Checked after the suspending save, because the card may have been closed or replaced by
      // another word in the meantime.
      val stillOpen = _card.value?.result?.normalized == normalized
      // A thrown error and a false result both count as not saved. A false result that did not
      // throw is the "glossary full" case below.
      if (saved.getOrDefault(false)) {
        // Recorded even if the card was closed or the cache write fails, so [savedAlready] still
        // reports the word as saved this session.
        sessionSaved += normalized
        // Prepend a placeholder row to the cache unless the word is already there.
        runCatching {
          currentUserId()?.let { uid ->
            val cached = wordCache.read(uid).orEmpty()
            if (cached.none { it.word.equals(normalized, ignoreCase = true) }) {
              // Prepended, so the newest word comes first in the cached list.
              wordCache.write(uid, listOf(placeholderRow(result, card, lessonId)) + cached)
            }
          }
        }
        onNotice("已加入生词本")
        if (stillOpen) _card.update { it?.copy(saved = true, saving = false) }
      } else {
        // With the card closed or replaced, no notice is shown and the card is left as it is.
        if (stillOpen) {
          onNotice(
            if (saved.isSuccess) {
              "生词本已满，请先复习删除一些"
            } else {
              "加入失败，请稍后重试"
            },
          )
          _card.update { it?.copy(saving = false) }
        }
      }
    }
  }

  /**
   * Remove the open word from the glossary. The card shows saving while the server
   * deletes; on success the row is dropped from the cache, and a failure reverts the card
   * to saved with a notice.
   */
  private fun remove(scope: CoroutineScope, card: WordCard, onNotice: (String) -> Unit) {
    val normalized = card.result.normalized
    _card.update { it?.copy(saving = true) }
    scope.launch {
      // The delete takes a numeric id: resolve it from the user's cached words first,
      // then fall back to fetching the word list.
      val op = runCatching {
        val uid = currentUserId()
        val idFromCache = uid?.let { u ->
          wordCache.read(u)?.firstOrNull { it.word.equals(normalized, ignoreCase = true) }?.id
        }
        // A missing or non-positive cached id is treated as unknown and triggers a fetch of the
        // list.
        val id = if (idFromCache != null && idFromCache > 0) idFromCache else {
          // If the list fetch fails, it falls back to idFromCache. At this point that value can
          // only be null or non-positive, so the remove reports failure.
          val fetched = runCatching { words.list() }.onFailure { if (it is CancellationException) throw it }.getOrNull()
          if (fetched != null) {
            // Refresh the cache while we have it, so the next load reads fresh IDs.
            val uid2 = uid
            if (uid2 != null) wordCache.write(uid2, fetched)
            fetched.firstOrNull { it.word.equals(normalized, ignoreCase = true) }?.id
          } else {
            idFromCache
          }
        }
        // With no usable id the delete is skipped and the card reverts to saved.
        if (id == null || id <= 0) false else {
          words.delete(id)
          // Drop the row from the cache so the list reflects the removal right away.
          val uid2 = uid
          if (uid2 != null) {
            wordCache.write(
              uid2,
              wordCache.read(uid2).orEmpty().filterNot { it.word.equals(normalized, ignoreCase = true) },
            )
          }
          true
        }
      }
      op.exceptionOrNull()?.let { if (it is CancellationException) throw it }
      val removed = op.getOrDefault(false)
      // Cleared only on success, so a failed remove still counts the word as saved this session.
      if (removed) sessionSaved.remove(normalized)
      if (_card.value?.result?.normalized == normalized) {
        // A failed remove leaves saved = true, so the card stays saved.
        _card.update { it?.copy(saving = false, saved = !removed) }
        onNotice(if (removed) "已移出生词本" else "移出失败，再试一次")
      }
    }
  }

  /**
   * Speak the open word, cancelling any prior play first. [beforeSpeak] runs first if
   * given; a lesson word plays its lesson MP3. If nothing could be played, a notice is shown.
   */
  fun speak(
    scope: CoroutineScope,
    lessonId: String,
    onNotice: (String) -> Unit = {},
    beforeSpeak: (suspend () -> Unit)? = null,
  ) {
    val result = _card.value?.result ?: return
    speaker.open()
    // The prior play is cancelled before the new job starts, so only the latest request reaches
    // the speaker.
    speakJob?.cancel()
    speakJob = scope.launch {
      beforeSpeak?.invoke()
      // Without a lessonKey, the display form names the lesson MP3.
      val wordMp3 = if (result.fromLesson) LessonAudio.wordMp3(lessonId, result.lessonKey ?: result.display) else null
      if (!speaker.speak(wordMp3, result.normalized, 0.85f)) {
        onNotice("这个词暂时没有发音")
      }
    }
  }

  /** Speak any token without opening a card; resolves it against the lesson's table. */
  fun speakRaw(
    scope: CoroutineScope,
    display: String,
    lessonId: String,
    wordDict: Map<String, Manifest.WordEntry>,
    onNotice: (String) -> Unit,
    beforeSpeak: (suspend () -> Unit)?,
  ) {
    val resolved = WordLookup.resolve(display, wordDict)
    speaker.open()
    speakJob?.cancel()
    speakJob = scope.launch {
      beforeSpeak?.invoke()
      val wordMp3 = if (resolved.fromLesson) {
        LessonAudio.wordMp3(lessonId, resolved.lessonKey ?: resolved.display)
      } else {
        null
      }
      if (!speaker.speak(wordMp3, resolved.normalized, 0.85f)) onNotice("这个词暂时没有发音")
    }
  }

  /** Dismiss the card and cancel any in-flight speaker play. */
  fun close() {
    // Once the card is null, any in-flight save or remove sees it as not open and leaves it null.
    _card.value = null
    cancelSpeak()
  }

  /** Cancel the in-flight speaker play. */
  fun cancelSpeak() {
    speakJob?.cancel()
    speakJob = null
  }
}
