/*
 * Builds the locations of a lesson's audio and image files. Each per-lesson audio method first
 * asks an optional, replaceable resolver for a local path. If it gets none, it builds a CDN URL
 * under lessons/<id> and appends a cache-busting query. The cover image and self-hosted word
 * voices always use remote URLs. Both hosts pass through HttpClients.host and lose their trailing
 * slashes before paths are joined onto them.
 */
package com.dorrevo.app.core.content;

import kotlin.jvm.functions.Function2;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class LessonAudio {

    public static final LessonAudio INSTANCE = new LessonAudio();
    public static final int $stable = 8;

    /**
     * Can be replaced from any thread through setLocalResolver; volatile so readers see the latest
     * resolver. While it is null, every audio call builds a remote URL.
     */
    public static volatile Function2<String, String, String> localResolver;

    private LessonAudio() {
    }

    public final void setLocalResolver(Function2 resolver) {
        localResolver = resolver;
    }

    private static String getBase() {
        return StringsKt.trimEnd(com.dorrevo.app.core.net.HttpClients.host("https://cdn.lessonapp.example"), '/');
    }

    private static String getStaticBase() {
        return StringsKt.trimEnd(com.dorrevo.app.core.net.HttpClients.host("https://lessonapp.example"), '/');
    }

    // Returns a locally available file for the lesson, or null when none is resolved
    private static String local(String lessonId, String endpoint) {
        // Read once into a local, so a concurrent setLocalResolver(null) cannot clear it between
        // the null check and the call.
        Function2 resolver = localResolver;
        if (resolver != null) {
            return (String) resolver.invoke(lessonId, endpoint);
        }
        return null;
    }

    public static String lessonDir(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        return getBase() + "/lessons/" + lessonId;
    }

    public static String coverPng(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        return INSTANCE.lessonDir(lessonId) + "/cover.png";
    }

    public static String outputMp3(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        String it = INSTANCE.local(lessonId, "output.mp3");
        // A resolved local path is returned as is, without the cache-busting query.
        return it != null ? it : lessonDir(lessonId) + "/output.mp3" + AudioCacheBust.INSTANCE.audioQuery();
    }

    public static String nativeMp3(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        String it = INSTANCE.local(lessonId, "native.mp3");
        return it != null ? it : lessonDir(lessonId) + "/native.mp3" + AudioCacheBust.INSTANCE.audioQuery();
    }

    public static String introMp3(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        String it = INSTANCE.local(lessonId, "intro.mp3");
        return it != null ? it : lessonDir(lessonId) + "/intro.mp3" + AudioCacheBust.INSTANCE.audioQuery();
    }

    public static String titleMp3(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        String it = INSTANCE.local(lessonId, "title.mp3");
        return it != null ? it : lessonDir(lessonId) + "/title.mp3" + AudioCacheBust.INSTANCE.audioQuery();
    }

    public static String nativeSentenceMp3(String lessonId, int index) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        // The resolver key includes the sentence index, e.g. index 3 looks up "native_3.mp3".
        String it = local(lessonId, "native_" + index + ".mp3");
        return it != null ? it : lessonDir(lessonId) + "/native_" + index + ".mp3" + AudioCacheBust.INSTANCE.audioQuery();
    }

    public static String wordMp3(String lessonId, String word) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        Intrinsics.checkNotNullParameter(word, "word");
        Pattern patternCompile = Pattern.compile("[-\\s:]+");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        // Each run of hyphens, whitespace and colons becomes one underscore, e.g. "ice-cream: now"
        // becomes "ice_cream_now". Both the local lookup and the URL use this form.
        String safe = patternCompile.matcher(word).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(safe, "replaceAll(...)");
        String it = local(lessonId, "words/" + safe + ".mp3");
        // Word files take the word-voice query rather than the audio query used by the lesson
        // tracks.
        return it != null ? it : lessonDir(lessonId) + "/words/" + safe + ".mp3" + AudioCacheBust.INSTANCE.wordVoiceQuery();
    }

    public static String selfHostedWordMp3(String slug) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        // The slug goes into the path unchanged, and no local resolver is consulted here.
        return getStaticBase() + "/wordvoice/" + slug + ".mp3" + AudioCacheBust.INSTANCE.wordVoiceQuery();
    }
}
