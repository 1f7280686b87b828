/*
 * Each static method writes one dependency straight into the matching PlaybackService field, so
 * those fields must be reachable from this package. Nothing is checked: a null argument leaves the
 * field null, and a second call replaces the earlier reference.
 */
package com.dorrevo.app.core.audio;

import com.dorrevo.app.core.content.ContentSignRepository;

/**
 * Field injection into [PlaybackService].
 */
public abstract class PlaybackService_MembersInjector {
  /**
   * Only the reference is assigned; the store object is shared with whoever passed it in.
   */
  public static void injectResumeStore(PlaybackService instance, PlaybackResumeStore resumeStore) {
    instance.resumeStore = resumeStore;
  }

  public static void injectTelemetry(PlaybackService instance, PlaybackTelemetry telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectSignRepo(PlaybackService instance, ContentSignRepository signRepo) {
    instance.signRepo = signRepo;
  }

  public static void injectSnapshot(PlaybackService instance, EngineSnapshot snapshot) {
    instance.snapshot = snapshot;
  }

  public static void injectEvents(PlaybackService instance, PlaybackEvents events) {
    instance.events = events;
  }

  public static void injectMediaCache(PlaybackService instance, MediaCache mediaCache) {
    instance.mediaCache = mediaCache;
  }

  /**
   * Like the other setters, this one does no work beyond the assignment and can run in any order
   * relative to them.
   */
  public static void injectPlayedClock(PlaybackService instance, PlayedClock playedClock) {
    instance.playedClock = playedClock;
  }

  public static void injectSentenceLoop(PlaybackService instance, SentenceLoopState sentenceLoop) {
    instance.sentenceLoop = sentenceLoop;
  }

  public static void injectFacadeSignal(PlaybackService instance, FacadeSignal facadeSignal) {
    instance.facadeSignal = facadeSignal;
  }

  public static void injectSentenceCue(PlaybackService instance, SentenceCue sentenceCue) {
    instance.sentenceCue = sentenceCue;
  }

  /**
   * Last setter in the set; each PlaybackService dependency has its own method here.
   */
  public static void injectClips(PlaybackService instance, ClipPlayer clips) {
    instance.clips = clips;
  }
}
