/*
 * Packs many unrelated one-argument handlers into one class, selected by kind, with each handler
 * reading its captured pair from first and second and its argument from invoke. Cases 0, 2 and 6
 * place placeables on a layout, and cases 4, 5 and 20 compute values from captured u2 or regex
 * objects. Cases 3, 21, 23, 24 and 25 return an h2_2 built with its own kind over the captured
 * pair, and cases 7 to 19 forward to feature screen functions. Cases with nothing to build return
 * the shared c9.f0_2.a.
 */
package app.ui.callbacks;

import android.content.Context;

import com.dorrevo.app.feature.entitlement.MembershipScreenKt;
import com.dorrevo.app.feature.entitlement.MembershipViewModel;
import com.dorrevo.app.feature.intensive.IntensivePhase;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;
import com.dorrevo.app.feature.playlist.PlaylistPlayerHostKt;
import com.dorrevo.app.feature.playlist.PlaylistVariant;
import com.dorrevo.app.feature.playlist.PlaylistViewModel;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel;

import app.ui.glue.g1_2;
import app.ui.glue.h2_2;
import app.ui.glue.m1_2;
import app.ui.glue.n1_2;
import app.ui.glue.t1_2;
import app.ui.glue.t2_2;
import app.ui.glue.u2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import o.e1_2;
import o.f1_2;
import o.h1_2;

import y0.b1_2;
import y0.r2_2;

public final class DispatchLambda implements q9.c_2 {
    /**
     * Kinds 0 through 28 each have their own case; any other value runs the default branch.
     */
    public final int kind;
    /**
     * first and second are untyped, and each case casts them to the types it needs, so a kind
     * paired with the wrong objects fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;

    public DispatchLambda(int kind, Object first, Object second ) {

        this.kind = kind; this.first = first; this.second = second;
    }

    /**
     * Always builds a kind 5 handler, the only case that casts second to m1_2, with range in first
     * and source in second.
     */
    public DispatchLambda(u2_2 owner, u2.e_2 range, m1_2 source) {
        this( 5, range, source );
    }

    /**
     * Stores stateMachine in first and forState in second, the reverse of the parameter order,
     * matching cases such as 0, 3, 13, 17 and 18 that cast first to b1_2.
     */
    public DispatchLambda(Object forState, b1_2 stateMachine, int kind ) { this( kind, stateMachine, forState ); }

    @SuppressWarnings( "unchecked" )
    @Override
    public final Object invoke(Object effectScope) {

        c9.f0_2 returnVal = c9.f0_2.a;

        switch (this.kind) {

            case 0: {

                r2_2 state$delegate = ( b1_2 ) this.first;
                ArrayList positionedItems = ( ArrayList ) this.second;
                h2.x0_2 layout = ( h2.x0_2 ) effectScope;

                // layout.a is set only for the duration of the kind 0 placement pass and cleared
                // afterwards, and the state value is read after that window closes.
                PlacementLambda placeItems = new PlacementLambda( 0, positionedItems );

                layout.a = true;
                placeItems.invoke( layout );
                layout.a = false;

                state$delegate.getValue();

                return returnVal;
            }

            case 1: {

                z2.v_2 beaconToAdd = ( z2.v_2 ) this.first;
                q9.c_2 addBeacon = ( q9.c_2 ) this.second;
                z2.v_2 presBeacon = ( z2.v_2 ) effectScope;

                // addBeacon runs only when r9.r_2.a returns false for the captured value and the
                // incoming one; otherwise the call has no effect.
                if( !r9.r_2.a( beaconToAdd, presBeacon ))

                    addBeacon.invoke( presBeacon );

                return returnVal;
            }

            case 2: {

                List placeholders = ( List ) this.first;
                n1_2 state = ( n1_2 ) this.second;
                h2.x0_2 layout = ( h2.x0_2 ) effectScope;

                // A null result from g1_2.m places nothing. Otherwise each pair holds a placeable
                // and an optional offset supplier, and a missing supplier means offset 0.
                List lookaheadPlaceables = g1_2.m( state.a, placeholders);
                if (lookaheadPlaceables != null) {
                    int numLookaheadPlaceables = lookaheadPlaceables.size();
                    for( int j = 0; j < numLookaheadPlaceables; ++j) {
                        c9.k_2 pair = ( c9.k_2 ) lookaheadPlaceables.get(j);
                        h2.y0_2 lookaheadPlaceable = ( h2.y0_2 ) pair.a;
                        q9.a_2 offsetProvider = ( q9.a_2 ) pair.b;
                        long lookaheadOffset = offsetProvider != null ? (( g3.j_2 ) offsetProvider.invoke()).a : 0L;
                        h2.x0_2.n( layout, lookaheadPlaceable, lookaheadOffset );
                    }
                }
                return returnVal;
            }

            case 3: {

                b1_2 forState = ( b1_2 ) this.first;
                u.j_2 stateMachine = ( u.j_2 ) this.second;
                y0.i0_2 effect = ( y0.i0_2 ) effectScope;

                return new h2_2(0, forState, stateMachine );
            }

            case 4: {

                u2_2 textScope = ( u2_2 ) this.first;
                u2.e_2 targetScope = ( u2.e_2 ) this.second;
                r1.x_2 $this$LaunchedEffect = ( r1.x_2 ) effectScope;

                // Reaches the old content through two nullable steps, textScope.a's value and then
                // its a field, so a null at either step leaves oldContent null.
                u2.g_2 currentAdapterContent = textScope.b;
                u2.k0_2 oldProps = ( u2.k0_2 ) textScope.a.getValue();
                u2.j0_2 oldProperties = null;

                if( oldProps != null ) oldProperties = oldProps.a;

                u2.g_2 oldContent = null;
                if( oldProperties != null ) oldContent = oldProperties.a;

                r1.h focusMover = null;

                // focusMover is built only when r9.r_2.a returns true for current and old content
                // and both the props and the scope lookup are non-null. In every other case
                // nothing reaches the layer scope.
                if( r9.r_2.a( currentAdapterContent, oldContent )) {

                    u2.k0_2 props = ( u2.k0_2 ) textScope.a.getValue();

                    if( props != null) {

                        u2.p_2 state = props.b;
                        u2.e_2 scopeWithAnchor = u2_2.c( targetScope, props );

                        if( scopeWithAnchor != null) {

                            int scopeEdge = scopeWithAnchor.c;
                            int anchorPos = scopeWithAnchor.b;

                            focusMover = props.h( anchorPos, scopeEdge );

                            q1.c_2 anchorRect = props.b( anchorPos );
                            // Reads the rect just before scopeEdge. For example, anchor 4 and edge
                            // 9 read rects for positions 4 and 8.
                            int opposingScopeEdge = scopeEdge - 1;
                            q1.c_2 opposingRect = props.b( opposingScopeEdge );

                            float offset = 0.0F;

                            // offset becomes the smaller a of the two rects only when state.d
                            // gives the same value for both positions; otherwise it stays 0.0.
                            if( state.d( anchorPos) == state.d( opposingScopeEdge ))

                                offset = Math.min( opposingRect.a, anchorRect.a );

                            // offset fills the high 32 bits and anchorRect.b the low 32 bits. For
                            // example, offset 3.0 and b 5.0 reach focusMover.i as -3.0 high and
                            // -5.0 low.
                            long offsetBits = Float.floatToRawIntBits( offset );

                            // packed (x, y) pair with both components negated
                            focusMover.i(
                                    ( Float.floatToRawIntBits( anchorRect.b ) & 0xffffffffL | offsetBits << 32 ) ^ 0x8000000080000000L
                            );
                        }
                    }
                }

                t2_2 clipShape;

                if( focusMover == null )

                    clipShape = null;

                else {

                    clipShape = new t2_2( focusMover );
                }

                // The effect scope is cast to r1.k0_2 only on this path, so when focusMover stays
                // null any scope type passes without a cast.
                if( clipShape != null) {

                    r1.k0_2 layerScope = ( r1.k0_2 ) $this$LaunchedEffect;
                    layerScope.o( clipShape );
                    layerScope.e( true );
                }

                return returnVal;
            }

            case 5: {

                u2.e_2 targetRange = ( u2.e_2 ) this.first;
                y0.g1_2 forState = ( ( m1_2 ) this.second ).b;
                t1_2 $this$DisposableEffect = ( t1_2 ) effectScope;

                u2.f0_2 prevEnter;
                u2.f0_2 prevExit;
                u2.f0_2 prevChangeAnim;
                u2.f0_2 prevPressed = null;

                // Builds a chain from the pieces of prevTransition.b(). a is read whenever b() is
                // non-null, while b, c and d are read only when bits 0, 1 and 2 of forState.g()
                // are set. Each non-null partial result is then combined with the next piece
                // through c. For example, g() == 0 with a null gives prevAnims null.
                u2.n_2 prevTransition = ( u2.n_2 ) targetRange.a;

                u2.l0_2 prevPlaces = prevTransition.b();

                if( prevPlaces != null ) prevEnter = prevPlaces.a; else prevEnter = null;
                if(( 1 & forState.g() ) != 0 ) {

                    prevPlaces = prevTransition.b();

                    if( prevPlaces != null) prevExit = prevPlaces.b; else prevExit = null;
                } else prevExit = null;

                if( prevEnter != null ) prevExit = prevEnter.c( prevExit );

                if(( forState.g() & 2 ) != 0 ) {

                    prevPlaces = prevTransition.b();

                    if( prevPlaces != null) prevChangeAnim = prevPlaces.c; else prevChangeAnim = null;
                } else prevChangeAnim = null;

                if( prevExit != null ) prevChangeAnim = prevExit.c( prevChangeAnim );

                if(( forState.g() & 4 ) != 0 ) {

                    prevPlaces = prevTransition.b();

                    if( prevPlaces != null) prevPressed = prevPlaces.d;
                }

                Object prevAnims = prevChangeAnim != null ? prevChangeAnim.c( prevPressed ) : prevPressed;

                r9.z_2 seenKeys = new r9.z_2();

                u2.g_2 prevScopes = $this$DisposableEffect.a;
                e.d_2 removeScopeFilter = new e.d_2( seenKeys, targetRange, prevAnims, (int) 4 );
                // getClass() throws NullPointerException when $this$DisposableEffect.a is null,
                // before any wrapper is built.
                prevScopes.getClass();

                u2.d_2 dynNumbScopes = new u2.d_2( prevScopes );
                ArrayList<u2.c_2> list = dynNumbScopes.c;
                int count = list.size();

                // Each entry's a(Integer.MIN_VALUE) result goes through the e.d_2 filter, and a
                // new u2.c_2 is rebuilt from the four fields of the returned u2.e_2. list.set
                // replaces entries in place, so the size stays count.
                for( int i = 0; i < count; ++i ) {

                    Object scopeCand = list.get( i ).a( Integer.MIN_VALUE);
                    u2.e_2 copy = ( u2.e_2 ) removeScopeFilter.invoke( scopeCand );
                    list.set( i, new u2.c_2( copy.a, copy.b, copy.c, copy.d ) );
                }

                // The rewritten entries become visible only through the f() result stored in b.
                $this$DisposableEffect.b = dynNumbScopes.f();

                return returnVal;
            }

            case 6: {

                List postLookaheadPlaceables = ( List ) this.first;
                List intermediateLookAheadPlaceables = ( List ) this.second;
                h2.x0_2 layout = ( h2.x0_2 ) effectScope;

                // Either list may be null and is then skipped, and post pairs are always placed
                // before intermediate pairs. Post pairs carry a g3.j_2 offset read directly, while
                // intermediate pairs carry an optional supplier with 0 as fallback.
                if( postLookaheadPlaceables != null) {
                    int numPostLookaheadPlaceables = postLookaheadPlaceables.size();
                    for( int j = 0; j < numPostLookaheadPlaceables; ++j) {
                        c9.k_2 postPair = ( c9.k_2 ) postLookaheadPlaceables.get(j);
                        h2.x0_2.n( layout, ( h2.y0_2 ) postPair.a, (( g3.j_2) postPair.b).a );
                    }
                }

                if( intermediateLookAheadPlaceables != null) {
                    int numIntermediatePlaceables = intermediateLookAheadPlaceables.size();
                    for( int j = 0; j < numIntermediatePlaceables; ++j) {
                        c9.k_2 intermediatePair = ( c9.k_2 ) intermediateLookAheadPlaceables.get(j);
                        h2.y0_2 intermediateLookAheadPlaceable = ( h2.y0_2 ) intermediatePair.a;
                        q9.a_2 lazyLookaheadOffset = ( q9.a_2 ) intermediatePair.b;
                        long lookaheadOffset = lazyLookaheadOffset != null ? (( g3.j_2) lazyLookaheadOffset.invoke()).a : 0L;
                        h2.x0_2.n( layout, intermediateLookAheadPlaceable, lookaheadOffset );
                    }
                }

                return returnVal;
            }

            // Cases 7 to 19 only cast and forward. 13, 17 and 18 pass second as the first argument
            // and first as the second.
            case 7:
                return MembershipScreenKt.membershipLifecycleEffect( ( androidx.lifecycle.v_2 ) this.first, ( MembershipViewModel ) this.second, ( y0.i0_2 ) effectScope );

            case 8:
                return IntensiveScreenKt.onIntensiveValueChange( ( List ) this.first, ( q9.c_2 ) this.second, ( Float ) effectScope );

            case 9:
                return IntensiveScreenKt.phaseSemantics( ( IntensivePhase ) this.first, ( IntensivePhase ) this.second, ( r2.x_2 ) effectScope );

            case 10:
                return IntensiveScreenKt.onPhaseIndexChange( ( IntensivePhase ) this.first, ( IntensiveViewModel ) this.second, ( Integer ) effectScope );

            case 11:
                return IntensiveScreenKt.intensiveLifecycleEffect( ( androidx.lifecycle.v_2 ) this.first, ( IntensiveViewModel ) this.second, ( y0.i0_2 ) effectScope );

            case 12:
                return IntensiveScreenKt.onIntensiveLaunch( ( IntensiveViewModel ) this.first, ( e.j_2 ) this.second, ( q9.a_2 ) effectScope );

            case 13:
                return PlaylistPlayerHostKt.onPlaylistIndexChange( ( y0.a1_2 ) this.second, ( b1_2 ) this.first, ( Integer ) effectScope );

            case 14:
                return PlaylistPlayerHostKt.playlistLifecycleEffect( ( androidx.lifecycle.v_2 ) this.first, ( PlaylistViewModel ) this.second, ( y0.i0_2 ) effectScope );

            case 15:
                return PlaylistPlayerHostKt.onPlaylistPageChange( ( r2_2 ) this.first, ( PlaylistViewModel ) this.second, ( Integer ) effectScope );

            case 16:
                return PlaylistPlayerHostKt.onPlaylistVariantChange( ( PlaylistVariant ) this.first, ( PlaylistViewModel ) this.second, ( PlaylistVariant ) effectScope );

            case 17:
                return ProfileScreenKt.profileLifecycleEffect( ( androidx.lifecycle.v_2 ) this.second, ( b1_2 ) this.first, ( y0.i0_2 ) effectScope );

            case 18:
                return ProfileScreenKt.onProfileToggle( ( Context ) this.second, ( b1_2 ) this.first, ( Boolean ) effectScope );

            case 19:
                return VocabularyScreenKt.vocabularyGridContent( ( r2_2 ) this.first, ( VocabularyViewModel ) this.second, ( y.r_2 ) effectScope );

            case 20: {

                r9.b0_2 sliceAt = ( r9.b0_2 ) this.first;
                r9.b0_2 sliceAt_2 = ( r9.b0_2 ) this.second;
                z9.h wordRegexMatcher = ( z9.h ) effectScope;

                // -1 in sliceAt.a means no match has been recorded yet, so sliceAt takes its value
                // from the first match only. sliceAt_2 is overwritten on every call with b + 1 of
                // the latest match's range. For example, matches at 2..5 and then 8..12 leave
                // sliceAt from p(2, 5).a and sliceAt_2 from p(8, 12).b + 1.
                if( sliceAt.a == -1 ) {
                    Matcher firstMatcher = (( z9.i_2 ) wordRegexMatcher ).a;
                    sliceAt.a = w9.e_2.p( firstMatcher.start(), firstMatcher.end() ).a;
                }

                Matcher matcher = (( z9.i_2 ) wordRegexMatcher ).a;
                sliceAt_2.a = w9.e_2.p( matcher.start(), matcher.end() ).b + 1;

                return "";
            }

            case 21: {

                o.e0_2 imageLoader = ( o.e0_2 ) this.first;
                o.c0_2 request = ( o.c0_2 ) this.second;
                y0.i0_2 $this$DisposableEffect = ( y0.i0_2 ) effectScope;

                // Calls imageLoader.a.b(request) and sets imageLoader.b to true, then returns an
                // h2_2 of kind 4 over the same pair.
                imageLoader.a.b(request);
                imageLoader.b.setValue( Boolean.TRUE );

                return new h2_2(4, imageLoader, request );
            }

            case 22: {

                h1_2 asyncImagePainter = ( h1_2 ) this.second;
                ca.x_2 scope = ( ca.x_2 ) this.first;
                y0.i0_2 effect = ( y0.i0_2 ) effectScope;

                ca.y_2 start = ca.y_2.DEFAULT;
                // Calls ca.a0_2.v on the captured scope with a new f1_2 over the painter and
                // returns a fresh o.g1_2.
                ca.a0_2.v( scope, null, new f1_2(asyncImagePainter, null), 1);

                return new o.g1_2();
            }

            case 23: {

                e1_2 imageRequest = ( e1_2 ) this.second;
                h1_2 asyncImagePainter = ( h1_2 ) this.first;
                y0.i0_2 $this$DisposableEffect = ( y0.i0_2 ) effectScope;

                // Adds the request to the painter's list i before returning h2_2 kind 7, which
                // holds the same painter and request.
                asyncImagePainter.i.add(imageRequest);

                return new h2_2(7, asyncImagePainter, imageRequest );
            }

            case 24: {

                h1_2 imagePainter = ( h1_2 ) this.second;
                h1_2 parentImagePainter = ( h1_2 ) this.first;
                y0.i0_2 $this$DisposableEffect = ( y0.i0_2 ) effectScope;

                // Adds the child painter to the parent's list j, then returns h2_2 kind 5 over the
                // same pair.
                parentImagePainter.j.add(imagePainter);

                return new h2_2(5, parentImagePainter, imagePainter );
            }

            case 25: {

                h1_2 asyncImagePainter = ( h1_2 ) this.first;
                o.b1_2 forState = ( o.b1_2 ) this.second;
                y0.i0_2 $this$DisposableEffect = ( y0.i0_2 ) effectScope;

                // Does no work itself and only packages the painter and forState into h2_2 kind 6.
                return new h2_2(6, asyncImagePainter, forState );
            }

            case 26: {

                q9.a_2 mainView = ( q9.a_2 ) this.first;
                q9.a_2 showWindow = ( q9.a_2 ) this.second;
                h0.g_2 $this$PlatformWindow = ( h0.g_2 ) effectScope;

                // mainView always runs first. The window is closed when showWindow is null or
                // returns true, so a null supplier means close.
                mainView.invoke();

                if( showWindow != null ? (( Boolean ) showWindow.invoke()).booleanValue() : true ) $this$PlatformWindow.close();

                return returnVal;
            }

            case 27: {

                r1.h path = ( r1.h ) this.first;
                r1.n_2 coordinates = ( r1.n_2 ) this.second;
                j2.l0_2 drawScope = ( j2.l0_2 ) ( t1.c_2 ) effectScope;

                // Cases 27 and 28 both call drawScope.a() before t1.e_2.i0 with the same trailing
                // arguments. 27 passes the captured path and 28 passes focusAnimatable.e.
                drawScope.a();

                t1.e_2.i0( drawScope, path, coordinates, 0f, null, 60);

                return returnVal;
            }

            case 28: {

                r1.d0_2 focusAnimatable = ( r1.d0_2 ) this.first;
                r1.n_2 coordinates = ( r1.n_2 ) this.second;
                j2.l0_2 drawScope = ( j2.l0_2 ) ( t1.c_2 ) effectScope;

                drawScope.a();

                t1.e_2.i0( drawScope, focusAnimatable.e, coordinates, 0f, null, 60);

                return returnVal;
            }

            default: {

                // Reached for any kind outside 0 to 28. The argument is cast to Throwable, so a
                // non-null value of another type fails with ClassCastException before
                // jobCoordinator.c runs.
                u.j_2 jobCoordinator = ( u.j_2 ) this.first;
                u.h parentJob = ( u.h ) this.second;
                Throwable closeCause = ( Throwable ) effectScope;

                jobCoordinator.c( parentJob );

                return returnVal;
            }
        }
    }
}
