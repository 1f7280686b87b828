/*
 * Packs many unrelated one-argument callbacks into one class. kind picks a branch, and that branch
 * casts the untyped first and second fields, set at construction, to the types it needs alongside
 * the call's argument. Kinds 0 through 11 have their own branches, and any other value builds an
 * ItemSlot. Branches 8 and 11 record a registration and return a DisposeAction built from the same
 * pair, which is the caller's handle to that registration. A kind paired with fields of the wrong
 * types fails with ClassCastException only when invoke runs.
 */
package app.ui.lambdas;

import android.view.View;
import android.webkit.WebView;

import base.Unit;

import com.dorrevo.app.core.audio.PlaybackService;
import com.dorrevo.app.ui.LegalScreenKt;

import drag.DragAnchor;
import drag.DragState;
import drag.DragSupport;

import drawing.Brush;
import drawing.DrawScope;

import effects.DisposeAction;

import flow.MutableStateFlow;

import functions.ValueFunction;

import geometry.Vectors;

import gestures.DeltaAccumulator;
import gestures.Orientation;
import gestures.PendingRequests;
import gestures.PointerOffset;
import gestures.ScrollConfig;
import gestures.ScrollDefaults;
import gestures.ScrollDispatcher;
import gestures.ScrollRequest;
import gestures.ScrollSpec;
import gestures.ScrollState;

import items.ItemSlot;

import java.util.Map;
import java.util.concurrent.CancellationException;

import layout.BorderStyle;
import layout.InsetsBinding;
import layout.InsetsListener;
import layout.ShadowStyle;

import media.Plan;

import result.ResultCallback;

import runtime.Emitter;
import runtime.LayoutScope;
import runtime.RunnerPhase;
import runtime.RunnerState;

import state.Registry;
import state.Resolver;

import view.InsetsCompat;
import view.ViewInsets;

/**
 * 单参回调：按 {@code kind} 将参数转换为对应类型后转发到不同处理。
 */
public final class MultiActionLambda implements ValueFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return LegalScreenKt.syncWebViewUrl((String) first, (String) second, (WebView) value);
            case 1:
                {
                    PendingRequests requests = (PendingRequests) first;
                    ScrollRequest request = (ScrollRequest) second;
                    Throwable cause = (Throwable) value;
                    // Takes the request back out of the shared pending queue and returns Unit.
                    requests.queue.remove(request);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    DragSupport support = (DragSupport) first;
                    ScrollState scrollState = (ScrollState) second;
                    // The pointer offset arrives packed in one long. It is scaled by 1.0 here
                    // before one 32-bit half is read back out below as a float.
                    long scaled = Vectors.scale(1.0F, ((PointerOffset) value).offset);
                    Orientation orientation = scrollState.orientation;
                    ScrollSpec spec = ScrollDefaults.defaultSpec;
                    // 纵向取低 32 位，横向取高 32 位
                    float intBitsToFloat = Float.intBitsToFloat((int) (orientation == Orientation.Vertical ? scaled & 0xffffffffL
                            : scaled >> 32));
                    DragState state = support.state;
                    // The chosen component goes through state.constrain before DragAnchor.update
                    // receives it with state.position, so the anchor never gets the raw value.
                    DragAnchor.update(state.position, state.constrain(intBitsToFloat));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ScrollDispatcher dispatcher = (ScrollDispatcher) first;
                    ScrollConfig config = (ScrollConfig) second;
                    long offset = ((PointerOffset) value).offset;
                    // Copies the offset with one component replaced by 0, choosing which by
                    // orientation: flag 1 under Horizontal, 2 for anything else. That copy is
                    // dispatched with mode 1.
                    dispatcher.dispatch(1, config.orientation == Orientation.Horizontal
                            ? Vectors.copyWith(offset, 0.0F, 1) : Vectors.copyWith(offset, 0.0F, 2));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    DeltaAccumulator accumulator = (DeltaAccumulator) first;
                    ValueFunction callback = (ValueFunction) second;
                    ((Long) value).longValue();
                    float delta = accumulator.pendingDelta;
                    // The pending delta is cleared before the callback runs, so an amount is never
                    // handed over twice. For example, 12.5 pending is sent once, and the next tick
                    // starts from 0 plus whatever has arrived since.
                    accumulator.pendingDelta = 0.0F;
                    callback.invoke(delta);
                    return Unit.INSTANCE;
                }
            case 5:
                return PlaybackService.handlePlanResult((PlaybackService) first, (Plan) second, (Boolean) value);
            case 6:
                {
                    BorderStyle style = (BorderStyle) first;
                    Brush brush = (Brush) second;
                    DrawScope scope = (DrawScope) value;
                    // A simple style uses the default brush draw. Otherwise drawBrush gets the
                    // same start and end, each converted by scope.toPx, plus an explicit 0.0.
                    if (style.simple) {
                        DrawScope.drawBrushDefault(scope, brush, scope.toPx(style.start), scope.toPx(style.end));
                    } else {
                        scope.drawBrush(brush, scope.toPx(style.start), scope.toPx(style.end), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ShadowStyle style = (ShadowStyle) first;
                    Brush brush = (Brush) second;
                    DrawScope scope = (DrawScope) value;
                    // Same drawing path as the border branch, using the shadow style's start, end
                    // and simple flag.
                    if (style.simple) {
                        DrawScope.drawBrushDefault(scope, brush, scope.toPx(style.start), scope.toPx(style.end));
                    } else {
                        scope.drawBrush(brush, scope.toPx(style.start), scope.toPx(style.end), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    InsetsBinding binding = (InsetsBinding) first;
                    View view = (View) second;
                    LayoutScope scope = (LayoutScope) value;
                    InsetsListener listener = binding.listener;
                    // 首次绑定时才注册监听
                    if (binding.bindCount == 0) {
                        int version = InsetsCompat.version;
                        ViewInsets.setInsetsListener(view, listener);
                        // Insets are requested right away only when the view is already attached
                        // to a window.
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }
                        view.addOnAttachStateChangeListener(listener);
                        InsetsCompat.setAnimationCallback(view, listener);
                    }
                    // bindCount rises on every bind, the first included, so a later bind of the
                    // same InsetsBinding skips registration. The returned DisposeAction(8,
                    // binding, view) carries the binding and view it applies to.
                    binding.bindCount++;
                    return new DisposeAction(8, binding, view);
                }
            case 9:
                {
                    Emitter emitter = (Emitter) first;
                    ResultCallback callback = (ResultCallback) second;
                    // The value is always emitted. The callback may be null, and when present it
                    // receives the same value after the emit.
                    emitter.emit(value);
                    if (callback != null) {
                        callback.onResult(value);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    RunnerState runner = (RunnerState) first;
                    Throwable cause = (Throwable) second;
                    Throwable error = (Throwable) value;
                    // closeCause and the state flow are both changed while runner.lock is held.
                    synchronized (runner.lock) {
                        // With a prior cause, a CancellationException error is dropped, and any
                        // other error is passed with the cause to a helper. With no prior cause,
                        // closeCause ends up null even when an error arrived.
                        if (cause != null) {
                            if (error != null) {
                                if (error instanceof CancellationException) {
                                    error = null;
                                }
                                if (error != null) {
                                    android.support.v4.media.session.b_2.j(cause, error);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        runner.closeCause = cause;
                        MutableStateFlow state = runner.state;
                        // Whatever the cause, the runner's state flow ends in ShutDown.
                        RunnerPhase phase = RunnerPhase.ShutDown;
                        state.updateState(null, phase);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    ItemSlot slot = (ItemSlot) first;
                    Object key = second;
                    LayoutScope scope = (LayoutScope) value;
                    // The key joins slot.keys, and the DisposeAction(9, slot, key) returned is
                    // tied to that same slot and key.
                    slot.keys.add(key);
                    return new DisposeAction(9, slot, key);
                }
            default:
                {
                    Registry registry = (Registry) first;
                    Resolver resolver = (Resolver) second;
                    Map map = (Map) value;
                    return new ItemSlot(registry, map, resolver);
                }
        }
    }
}
