/*
 * Bundles twenty-five single-argument callbacks into one Function1: the constructor stores a
 * selector kind plus two captured objects, and invoke casts those objects and its argument to
 * whatever types that kind needs before running the matching branch. Kinds 0 to 24 each have their
 * own case, and any other kind falls through to the default branch. The branches cover pointer
 * dispatch, teardown of frame callbacks and input sessions, ruler and bounds recording while
 * measuring, layer placement, component-callback registration, focus search, composition content
 * setup, popup positioning, semantics, clipped label drawing, dial drawing and accessibility
 * listener registration. The default branch builds an outline and hands the actual drawing to a
 * nested instance of kind 24, so those two branches work as a pair.
 */
package app.coroutine.steps;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import androidx.lifecycle.Lifecycle;

import anim.AnimatedLayerNode;

import animation.Animatable;

import app.ui.glue.ContextCallbackWrapper;

import bridge.InputCallback;

import canvas.CanvasOps;

import collect.KeyedMap;
import collect.ObjectList;

import collection.MutableVector;

import compat.ListenerCompat;

import composable.ComposableLambda;

import dimens.DialTokens;

import dispatch.HostView;

import drawcache.CacheDrawScope;

import drawctx.DrawContext;

import drawing.DrawTransformHolder;

import drawscope.CanvasDrawScope;
import drawscope.ContentDrawScope;
import drawscope.DrawScope;

import editing.EditConnection;
import editing.InputView;

import geometry.Offset;
import geometry.Size;

import graphics.BlockLayerNode;
import graphics.Colors;
import graphics.GraphicsLayerScope;
import graphics.Outline;
import graphics.ReusableLayerScope;
import graphics.Shape;
import graphics.SimpleLayerNode;

import interop.PointerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import layout.BoundsItem;
import layout.CoordinateUtils;
import layout.GraphicsLayer;
import layout.InsetsProvider;
import layout.LayoutCoordinates;
import layout.LayoutKey;
import layout.NodeCoordinator;
import layout.NodeState;
import layout.PlacementKey;
import layout.PlacementState;

import material.ActionWrapper;
import material.ColorSource;
import material.DialColors;
import material.DialGeometry;
import material.DialState;
import material.FieldState;
import material.LayerScales;
import material.OutlinedFieldDefaults;

import modifier.LayerModifierNode;
import modifier.Modifier;

import node.LayoutDrawScope;
import node.Node;
import node.PointerInput;
import node.Sink;
import node.WeakEntry;

import packing.PackedFloats;

import platform.ConfigurationListener;
import platform.ContentSetter;
import platform.FocusMatcher;
import platform.FrameCallbackEntry;
import platform.FrameClock;
import platform.FrameDispatcher;
import platform.InputService;
import platform.InputSessions;
import platform.ResourcesListener;
import platform.ViewSearch;
import platform.ViewTreeOwners;
import platform.WrappedComposition;

import popup.PopupDisposal;
import popup.PopupLayout;
import popup.PositionProvider;

import rounding.LayoutHelper;

import runtime.EffectScope;
import runtime.MutableValue;
import runtime.ValueState;

import scheduling.Runnable2;

import semantics.AccessibilityAction;
import semantics.SemanticsActions;
import semantics.SemanticsConfig;
import semantics.SemanticsKey;
import semantics.SemanticsProps;
import semantics.SemanticsReceiver;

import sizing.SizeMath;

import spacing.CombinedInsets;
import spacing.Insets;
import spacing.PaddingValues;

import textinput.InputSession;
import textinput.SessionHolder;

import unit.IntPair;
import unit.LayoutDirection;

import widgets.AccessibilityServices;
import widgets.AccessibilityStateListener;
import widgets.InsetsHolder;
import widgets.ServicesListener;
import widgets.SizeProvider;
import widgets.TouchExplorationListener;

/**
 * Single-argument function whose behaviour is selected by {@link #kind}.
 */
public final class ActionLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke. Values 0 to 24 select a specific case, and every other value
     * runs the default cache-draw branch.
     */
    public final int kind;
    /**
     * The meaning of this field depends on kind, because each branch casts it to its own type. A
     * mismatched type fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;
    /**
     * Second captured value. Like target, it is cast per kind, so the pairing of kind, target and
     * captured has to match what the branch expects.
     */
    public final Object captured;

    public ActionLambda(int kind, Object target, Object captured) {
        // Arity one matches the single argument that invoke receives.
        super(1);
        this.kind = kind;
        this.target = target;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        // Most kinds return Unit. Kinds 5 and 6 return a ContextCallbackWrapper, 7 returns
        // InputSessions, 11 returns a Boolean, 13 returns a PopupDisposal, and the default returns
        // the result of onDrawBehind.
        switch (this.kind) {
            case 0:
                MotionEvent motionEvent = (MotionEvent) arg;
                FocusState focusState = (FocusState) this.captured;
                // Only the down event, which is masked action 0, records the dispatch state, taken
                // from the handler's boolean answer. For example, true on down gives Dispatching.
                // Later events still go to the handler, but its answer is ignored and the state
                // stays as the down event set it.
                if (motionEvent.getActionMasked() == 0) {
                    ((PointerState) this.target).dispatchState = ((Boolean) ((HandlerFunction) focusState.getHandler()).invoke(motionEvent)).booleanValue() ? DispatchState.Dispatching : DispatchState.NotDispatching;
                } else {
                    ((HandlerFunction) focusState.getHandler()).invoke(motionEvent);
                }
                return Unit.INSTANCE;
            case 1:
                ((HostView) this.target).handler.removeCallbacks((Runnable2) this.captured);
                return Unit.INSTANCE;
            case 2:
                PointerInput measureScope = (PointerInput) arg;
                NodeState nodeState = (NodeState) this.target;
                // The whole update is skipped while no rulers exist. Otherwise the scope is
                // flagged as changed before any values are written.
                if (nodeState.rulerState.rulers.getSize() > 0) {
                    measureScope.changed = true;
                    Node node = measureScope.node;
                    LayoutCoordinates coordinates = node.getCoordinates();
                    // The position still holds the "not yet recorded" marker
                    if (IntPair.isEqual(measureScope.position, 9223372034707292159L)) {
                        // The root-relative position is rounded and stored together with the size
                        // only the first time, while the marker is still present. Later calls keep
                        // the first recorded position.
                        measureScope.position = LayoutHelper.round(coordinates.localToRoot(0L));
                        measureScope.size = coordinates.getSize();
                    }
                    // Invalidates the layout delegate so the node's layout is redone after the
                    // ruler values change.
                    node.getLayoutNode().layoutDelegate.invalidate();
                    long nodeSize = coordinates.getSize();
                    KeyedMap values = ((InsetsProvider) this.captured).values;
                    // The size packs width into the high 32 bits and height into the low 32 bits.
                    // For example, 0x0000006400000032 gives width 100 and height 50.
                    int width = (int) (nodeSize >> 32);
                    int height = (int) (nodeSize & 4294967295L);
                    LayoutKey[] keys = androidx.compose.ui.layout.b_2.b;
                    // The index stays 0 through the key loop and is used only by the bounds loop
                    // below.
                    int index = 0;
                    // Each key must have an entry in values, because checkNotNull throws when the
                    // entry is missing. Start and end values are passed for every key, and the
                    // from and to pair is added only while the animating state reads true.
                    for (LayoutKey key : keys) {
                        Object value = values.get(key);
                        Intrinsics.checkNotNull(value);
                        PlacementState placementState = (PlacementState) value;
                        PlacementKey placementKey = (PlacementKey) key;
                        androidx.compose.ui.layout.b_2.a(measureScope, placementKey.startKey, placementState.startValue, width, height);
                        if (((Boolean) placementState.animating.getValue()).booleanValue()) {
                            androidx.compose.ui.layout.b_2.a(measureScope, placementState.fromKey, placementState.fromValue, width, height);
                            androidx.compose.ui.layout.b_2.a(measureScope, placementState.toKey, placementState.toValue, width, height);
                        }
                        androidx.compose.ui.layout.b_2.a(measureScope, placementKey.endKey, placementState.endValue, width, height);
                    }
                    // boundsStates and boundsKeys are parallel lists matched by position, so entry
                    // i of one pairs with entry i of the other. Both must keep the same length and
                    // order.
                    if (nodeState.rulerState.boundsStates.isNotEmpty()) {
                        ObjectList boundsStates = nodeState.rulerState.boundsStates;
                        Object[] boundsItems = boundsStates.content;
                        int count = boundsStates.size;
                        // Writes each tracked Rect's four edges to the matching left, top, right
                        // and bottom entries of its BoundsItem.
                        while (index < count) {
                            ValueState boundsState = (MutableValue) boundsItems[index];
                            BoundsItem boundsItem = (BoundsItem) nodeState.rulerState.boundsKeys.get(index);
                            Rect rect = (Rect) boundsState.getValue();
                            measureScope.set(boundsItem.getLeft(), rect.left);
                            measureScope.set(boundsItem.getTop(), rect.top);
                            measureScope.set(boundsItem.getRight(), rect.right);
                            measureScope.set(boundsItem.getBottom(), rect.bottom);
                            index++;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Modifier modifier = (Modifier) arg;
                ((Sink) this.target).setModifier(modifier.then((Modifier) this.captured));
                return Unit.INSTANCE;
            case 4:
                ((NodeCoordinator) arg).placeWithLayer((GraphicsLayer) this.target, 0, 0, ((LayerModifierNode) this.captured).layerBlock);
                return Unit.INSTANCE;
            case 5:
                EffectScope effectScope = (EffectScope) arg;
                Context context = (Context) this.target;
                Context applicationContext = context.getApplicationContext();
                ConfigurationListener configurationListener = (ConfigurationListener) this.captured;
                // Registration goes on the application context rather than the passed context. The
                // returned wrapper of kind 2 carries the context and the listener as the effect's
                // result.
                applicationContext.registerComponentCallbacks(configurationListener);
                return new ContextCallbackWrapper(2, context, configurationListener);
            case 6:
                EffectScope effectScope2 = (EffectScope) arg;
                Context context2 = (Context) this.target;
                Context applicationContext2 = context2.getApplicationContext();
                ResourcesListener resourcesListener = (ResourcesListener) this.captured;
                // Mirrors kind 5 for a resources listener, but its wrapper is created with kind 3.
                applicationContext2.registerComponentCallbacks(resourcesListener);
                return new ContextCallbackWrapper(3, context2, resourcesListener);
            case 7:
                // Creates the session set for the input view, with a kind-7 callback that wraps
                // the captured input service.
                return new InputSessions((InputView) this.target, new InputCallback(7, (InputService) this.captured));
            case 8:
                Throwable th = (Throwable) arg;
                InputSessions inputSessions = (InputSessions) this.target;
                Object lock = inputSessions.lock;
                // All session teardown happens under the set's lock, so disposal cannot interleave
                // with other users of that lock.
                synchronized (lock) {
                    // The disposed flag is set before any connection is released.
                    inputSessions.disposed = true;
                    MutableVector sessions = inputSessions.sessions;
                    Object[] sessionItems = sessions.content;
                    int sessionCount = sessions.size;
                    for (int i = 0; i < sessionCount; i++) {
                        // Entries are weak, so a session that has already been collected comes
                        // back as null and is skipped. So is a session with no connection.
                        InputSession session = (InputSession) ((WeakEntry) sessionItems[i]).get();
                        if (!(session == null || session.connection == null)) {
                            EditConnection connection = session.connection;
                            if (connection != null) {
                                session.release(connection);
                            }
                            session.connection = null;
                        }
                    }
                    // Clears the list only after every live connection has been released and
                    // nulled.
                    inputSessions.sessions.clear();
                }
                // The holder's current session and its list are cleared outside the lock, after
                // the sessions themselves are gone.
                SessionHolder sessionHolder = ((InputService) this.captured).sessionHolder;
                sessionHolder.current.set(null);
                sessionHolder.sessions.clear();
                return Unit.INSTANCE;
            case 9:
                Throwable th2 = (Throwable) arg;
                FrameDispatcher frameDispatcher = (FrameDispatcher) this.target;
                FrameCallbackEntry frameCallback = (FrameCallbackEntry) this.captured;
                // Removal happens under the dispatcher's lock. The throwable argument is not used,
                // so this removal runs for every value passed in.
                synchronized (frameDispatcher.lock) {
                    frameDispatcher.callbacks.remove(frameCallback);
                }
                return Unit.INSTANCE;
            case 10:
                Throwable th3 = (Throwable) arg;
                ((Choreographer) ((FrameClock) this.target).choreographer).removeFrameCallback((FrameCallbackEntry) this.captured);
                return Unit.INSTANCE;
            case 11:
                View view = (View) arg;
                View root = (View) this.target;
                int nextFocusForwardId = view.getNextFocusForwardId();
                // Builds a matcher from the view's next-focus-forward id for the upward search
                // below.
                FocusMatcher focusMatcher = new FocusMatcher(nextFocusForwardId, 1);
                Object found = null;
                View skipped = null;
                while (true) {
                    // The search starts at the current view, and skipped holds the child it came
                    // from.
                    View candidate = ViewSearch.findNext(view, focusMatcher, skipped);
                    // The climb stops once a match is found or the root is reached. For example,
                    // if nothing matches under the starting view but its parent P contains a
                    // match, the second pass starts at P with the starting view as skipped and
                    // returns that match.
                    if (candidate != null || view == root) {
                        found = candidate;
                    } else {
                        ViewParent parent = view.getParent();
                        // When the parent is null or not a View, the loop ends with found still
                        // null.
                        if (parent != null && (parent instanceof View)) {
                            skipped = view;
                            view = (View) parent;
                            continue;
                        }
                    }
                    // Compares by reference the found view, or null when none was found, with the
                    // captured view.
                    return Boolean.valueOf(found == ((View) this.captured));
                }
            case 12:
                ViewTreeOwners owners = (ViewTreeOwners) arg;
                q9.e_2 content = (q9.e_2) this.captured;
                WrappedComposition composition = (WrappedComposition) this.target;
                // Nothing happens after disposal.
                if (!composition.disposed) {
                    Lifecycle lifecycle = owners.lifecycleOwner.getLifecycle();
                    // The latest content is stored before the lifecycle checks, so a later pass
                    // can still use it.
                    composition.lastContent = content;
                    // The first call records the lifecycle and calls its method a with the
                    // composition. Later calls set the content right away, but only when the cast
                    // lifecycle's value compares at or above CREATED.
                    if (composition.addedLifecycle == null) {
                        composition.addedLifecycle = lifecycle;
                        lifecycle.a(composition);
                    } else if (((androidx.lifecycle.x_2) lifecycle).c.compareTo(Lifecycle.State.CREATED) >= 0) {
                        composition.original.setContent(new ComposableLambda(new ContentSetter(composition, content, 1), true, 1330788943));
                    }
                }
                return Unit.INSTANCE;
            case 13:
                EffectScope effectScope3 = (EffectScope) arg;
                PopupLayout popupLayout = (PopupLayout) this.target;
                // The provider is set before updatePosition so that the position is computed from
                // the new provider.
                popupLayout.setPositionProvider((PositionProvider) this.captured);
                popupLayout.updatePosition();
                return new PopupDisposal();
            case 14:
                ((NodeCoordinator) arg).placeWithLayer((GraphicsLayer) this.target, 0, 0, ((AnimatedLayerNode) this.captured).layerBlockState.getValue());
                return Unit.INSTANCE;
            case 15:
                // Places through the static helper, using the block stored on the captured node.
                NodeCoordinator.place((NodeCoordinator) arg, (GraphicsLayer) this.target, ((BlockLayerNode) this.captured).layerBlock);
                return Unit.INSTANCE;
            case 16:
                // Same placement as kind 15, taking the block from a SimpleLayerNode instead.
                NodeCoordinator.place((NodeCoordinator) arg, (GraphicsLayer) this.target, ((SimpleLayerNode) this.captured).layerBlock);
                return Unit.INSTANCE;
            case 17:
                GraphicsLayerScope layerScope = (GraphicsLayerScope) arg;
                float progress = ((FieldState) this.target).labelAnimation.progress.getFloatValue();
                ReusableLayerScope reusableScope = (ReusableLayerScope) layerScope;
                float layerHeight = Size.height(reusableScope.size);
                // Skips the update when the progress is NaN, or when the height is NaN or zero.
                // The zero check keeps the division below from running with a zero divisor.
                if (!(Float.isNaN(progress) || Float.isNaN(layerHeight) || layerHeight == 0.0f)) {
                    float floatValue = ((Number) ((Animatable) this.captured).getValue()).floatValue();
                    reusableScope.setScaleX(LayerScales.scaleX(floatValue, layerScope));
                    reusableScope.setScaleY(LayerScales.scaleY(floatValue, layerScope));
                    // The origin is centred horizontally, and its vertical fraction is (progress +
                    // height) / height. For example, progress 10 and height 40 give 1.25, which is
                    // below the layer's bottom edge.
                    reusableScope.setTransformOrigin(Outline.transformOrigin(0.5f, (progress + layerHeight) / layerHeight));
                }
                return Unit.INSTANCE;
            case 18:
                SemanticsReceiver semanticsReceiver = (SemanticsReceiver) arg;
                // Sets priority 1, takes the description from target, and registers a click action
                // with a null label that wraps the captured callback.
                SemanticsProps.setPriority(semanticsReceiver, 1.0f);
                SemanticsProps.setDescription((String) this.target, semanticsReceiver);
                ActionWrapper actionWrapper = new ActionWrapper(1, (q9.a_2) this.captured);
                SemanticsKey clickKey = SemanticsActions.click;
                AccessibilityAction action = new AccessibilityAction(null, actionWrapper);
                SemanticsConfig config = (SemanticsConfig) semanticsReceiver;
                config.set(clickKey, action);
                return Unit.INSTANCE;
            case 19:
                ContentDrawScope contentScope = (ContentDrawScope) arg;
                // Reads the label size at draw time. A width of zero or less draws the content
                // with no clipping.
                long labelSize = ((Size) ((SizeProvider) this.target).get()).packed;
                float labelWidth = Size.width(labelSize);
                float noOffset = 0.0f;
                if (labelWidth > 0.0f) {
                    float labelPadding = OutlinedFieldDefaults.labelPadding;
                    LayoutDrawScope drawScope = (LayoutDrawScope) contentScope;
                    float padding = drawScope.toPx(labelPadding);
                    CanvasDrawScope canvasScope = drawScope.canvasScope;
                    // The start offset is the start padding in pixels minus the label padding. For
                    // example, start padding 16 and label padding 4 give 12.
                    float startOffset = drawScope.toPx(((PaddingValues) this.captured).startPadding(drawScope.getLayoutDirection())) - padding;
                    float two = 2;
                    // The right edge is twice the padding plus the label width plus the offset.
                    // For example, 8 + 50 + 12 = 70.
                    float right = padding * two + (labelWidth + startOffset);
                    LayoutDirection layoutDirection = drawScope.getLayoutDirection();
                    float left;
                    switch (layoutDirection) {
                        case Rtl:
                            // In right-to-left layouts the span is mirrored from the canvas width.
                            // For example, with a canvas width of 300, left is 300 - 70 = 230.
                            left = Size.width(canvasScope.getSize()) - right;
                            break;
                        default:
                            // A negative offset is clamped to 0, so the left edge never starts
                            // before the canvas.
                            left = startOffset < 0.0f ? 0.0f : startOffset;
                            break;
                    }
                    switch (drawScope.getLayoutDirection()) {
                        case Rtl:
                            // In right-to-left layouts the right edge becomes the canvas width
                            // minus the clamped offset. For example, 300 - 12 = 288.
                            right = Size.width(canvasScope.getSize()) - (!(startOffset < 0.0f) ? startOffset : noOffset);
                            break;
                        default:
                            break;
                    }
                    float height = Size.height(labelSize);
                    // The vertical span runs from -h/2 to h/2, centred on y = 0.
                    float top = (-height) / two;
                    float bottom = height / two;
                    DrawContext drawContext = canvasScope.drawContext;
                    // The size and canvas state are saved so that the finally block can restore
                    // both, even if drawContent throws.
                    long previousSize = drawContext.getSize();
                    drawContext.getCanvas().save();
                    try {
                        DrawContext clipContext = (DrawContext) ((DrawTransformHolder) drawContext.transform).context;
                        // Applies clipRect with the computed bounds on the transform's context,
                        // then draws the content inside that state.
                        clipContext.getCanvas().clipRect(left, top, right, bottom, 0);
                        drawScope.drawContent();
                    } finally {
                        CanvasOps.restore(drawContext, previousSize);
                    }
                } else {
                    ((LayoutDrawScope) contentScope).drawContent();
                }
                return Unit.INSTANCE;
            case 20:
                Insets consumed = (Insets) arg;
                ((InsetsHolder) this.target).insets.setValue(new CombinedInsets((Insets) this.captured, consumed));
                return Unit.INSTANCE;
            case 21:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) arg;
                MutableValue offsetValue = (MutableValue) this.target;
                LayoutCoordinates parentCoordinates = layoutCoordinates.getParent();
                // Falls back to 0 when there is no parent. Otherwise the parent size is converted
                // by the helper before it is stored.
                long parentSize = parentCoordinates != null ? android.support.v4.media.session.b_2.w(parentCoordinates.getSize()) : 0L;
                offsetValue.setValue(new IntPair(parentSize));
                MutableValue positionValue = (MutableValue) this.captured;
                // Also records the top-left of the bounds in root coordinates.
                long topLeft = CoordinateUtils.boundsInRoot(layoutCoordinates).getTopLeft();
                positionValue.setValue(new Offset(topLeft));
                return Unit.INSTANCE;
            case 22:
                ContentDrawScope dialScope = (ContentDrawScope) arg;
                DialState dialState = (DialState) this.target;
                // The selector position packs x as float bits in the high 32 bits and y in the low
                // 32 bits. It is read twice and converted to pixels, so both reads must return the
                // same position.
                float selectorX = Float.intBitsToFloat((int) (DialGeometry.selectorPosition(dialState) >> 32));
                LayoutDrawScope dialDrawScope = (LayoutDrawScope) dialScope;
                long selectorCenter = PackedFloats.pack(dialDrawScope.toPx(selectorX),
                        dialDrawScope.toPx(Float.intBitsToFloat((int) (DialGeometry.selectorPosition(dialState) & 4294967295L))));
                float selectorSize = dialDrawScope.toPx(DialTokens.selectorSize);
                float divisor = 2;
                // The radius is half the selector token size, in pixels.
                float selectorRadius = selectorSize / divisor;
                DialColors dialColors = (DialColors) this.captured;
                long selectorColor = dialColors.selectorColor;
                // A black disc is drawn before the content and a disc in the selector colour after
                // it, with different mode arguments. The order of these calls determines how the
                // two discs combine with the content.
                DrawScope.drawCircle(dialDrawScope, Colors.black, selectorRadius, selectorCenter, null, 0, 56);
                dialDrawScope.drawContent();
                DrawScope.drawCircle(dialDrawScope, selectorColor, selectorRadius, selectorCenter, null, 11, 56);
                float trackWidth = dialDrawScope.toPx(DialTokens.trackWidth);
                // The line ends one selector radius from the selector centre, back towards the
                // dial centre along the current angle. Angle 0 puts the end directly to the left
                // of the centre.
                long lineEnd = Offset.plus(selectorCenter,
                        PackedFloats.pack(-(float) Math.cos(((Number) dialState.angle.getValue()).floatValue()) * selectorRadius,
                        -(float) Math.sin(((Number) dialState.angle.getValue()).floatValue()) * selectorRadius));
                DrawScope canvasDrawScope = dialDrawScope.canvasScope;
                // The line runs from the canvas centre to the computed end, using the track width.
                DrawScope.drawLine(dialDrawScope, selectorColor, SizeMath.center(canvasDrawScope.getSize()), lineEnd, trackWidth, 0, null, 240);
                // Draws a centre dot with a radius of half the centre-size token.
                DrawScope.drawCircle(dialDrawScope, selectorColor, dialDrawScope.toPx(DialTokens.centerSize) / divisor, SizeMath.center(canvasDrawScope.getSize()), null, 0, 120);
                // The inner-colour disc is drawn last, over the selector.
                DrawScope.drawCircle(dialDrawScope, dialColors.innerColor, selectorRadius, selectorCenter, null, 4, 56);
                return Unit.INSTANCE;
            case 23:
                // Only ON_RESUME triggers registration. Every other event returns Unit without
                // doing anything.
                if ((Lifecycle.Event) arg == Lifecycle.Event.ON_RESUME) {
                    AccessibilityStateListener stateListener = (AccessibilityStateListener) this.target;
                    AccessibilityManager accessibilityManager = (AccessibilityManager) this.captured;
                    boolean isEnabled = accessibilityManager.isEnabled();
                    // Each state is seeded from the manager's current value before its listener is
                    // added, so it holds the correct value before the first change callback
                    // arrives.
                    stateListener.enabledState.setValue(isEnabled);
                    accessibilityManager.addAccessibilityStateChangeListener(stateListener);
                    TouchExplorationListener touchListener = stateListener.touchListener;
                    // The touch-exploration listener is optional and is skipped when null.
                    if (touchListener != null) {
                        boolean isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
                        touchListener.enabledState.setValue(isTouchExplorationEnabled);
                        accessibilityManager.addTouchExplorationStateChangeListener(touchListener);
                    }
                    // The services listener is registered only on API level 33 and above, and only
                    // when it is present.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ServicesListener servicesListener = stateListener.servicesListener;
                        if (servicesListener != null) {
                            boolean servicesEnabled = AccessibilityStateListener.isServicesEnabled(accessibilityManager);
                            servicesListener.enabledState.setValue(servicesEnabled);
                            AccessibilityServices.addListener(accessibilityManager, ListenerCompat.adapt(servicesListener));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 24:
                DrawScope outlineScope = (DrawScope) arg;
                // Reads the colour at every draw, so a changed colour source takes effect without
                // rebuilding the outline.
                Outline.draw(outlineScope, (Outline) this.target, ((ColorSource) this.captured).getColor());
                return Unit.INSTANCE;
            default:
                CacheDrawScope cacheScope = (CacheDrawScope) arg;
                // The outline is created once for each cache build, from the current size, the
                // layout direction and the scope itself.
                Outline outline = ((Shape) this.target).createOutline(cacheScope.drawParams.getSize(), cacheScope.drawParams.getLayoutDirection(), cacheScope);
                ColorSource colorSource = (ColorSource) this.captured;
                // Returns a behind-content draw that wraps a kind-24 instance, so the cached
                // outline is drawn with the colour read at draw time.
                return cacheScope.onDrawBehind(new DrawLambda(18, new ActionLambda(24, outline, colorSource)));
        }
    }
}
