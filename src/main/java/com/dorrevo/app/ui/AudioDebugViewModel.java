/*
 * Keeps the playback controller, playback events and content sign repository for the audio debug
 * screen. It also holds the controller's state flow, fetched once when the object is built.
 */
package com.dorrevo.app.ui;

import androidx.lifecycle.ViewModel;

import com.dorrevo.app.core.audio.PlaybackController;
import com.dorrevo.app.core.audio.PlaybackEvents;
import com.dorrevo.app.core.content.ContentSignRepository;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

/**
 * 调试页 ViewModel：持有播放控制器、播放事件与内容签名仓库，并缓存控制器的状态。
 */
public final class AudioDebugViewModel extends ViewModel {

    private final PlaybackController controller;
    private final PlaybackEvents events;
    private final ContentSignRepository signRepo;

    private final StateFlow<com.dorrevo.app.core.audio.PlaybackUiState> state;

    public AudioDebugViewModel(PlaybackController controller,
                               PlaybackEvents events,
                               ContentSignRepository signRepo) {
        // Each argument is null-checked before any field is set, so a null dependency fails
        // construction and names the offending parameter.
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(signRepo, "signRepo");
        this.controller = controller;
        this.events = events;
        this.signRepo = signRepo;
        // getState() is called only here; later readers of state share this one StateFlow object
        // instead of asking the controller again.
        this.state = controller.getState();
    }
}
