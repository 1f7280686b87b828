/*
 * Runs one placement pass chosen by kind. Kind 0 positions each o_2 item's placeables from its
 * stored offsets, mirroring x when the item is not vertical and the layout direction is not Ltr
 * with j() nonzero. Kinds 1 and 2 place every placeable at 0, 0 through h2.x0_2.o and h2.x0_2.m
 * respectively. Any other kind hands items and the argument to VocabularyViewModel.applyEntries.
 * DispatchLambda kind 0 builds a kind 0 instance and runs it while layout.a is true.
 */
package app.ui.callbacks;

import app.ui.callbacks.o_2;

import com.dorrevo.app.feature.vocabulary.VocabularyUiState;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PlacementLambda implements q9.c_2 {
    public final int kind;
    public final ArrayList items;

    public PlacementLambda(int kind, ArrayList items) {

        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke(Object layout) {

        c9.f0_2 returnVal = c9.f0_2.a;

        switch (this.kind) {

            case 0: {

                h2.x0_2 lambda = ( h2.x0_2 ) layout;
                int numItems = this.items.size();

                for( int i = 0; i < numItems; ++i) {
                    o_2 item = ( o_2 ) this.items.get(i);

                    List placeables = item.b;
                    boolean isVertical = item.g;

                    // A k still at Integer.MIN_VALUE is reported through v.a_2.a, and the item's
                    // placeables are still visited afterwards.
                    if( item.k == Integer.MIN_VALUE )
                        v.a_2.a( "position() should be called first" );

                    int numPlaceableWrappers = placeables.size();

                    for (int j = 0; j < numPlaceableWrappers; ++j) {

                        h2.y0_2 placeable = ( h2.y0_2 ) placeables.get(j);

                        // offsets are stored as consecutive (x, y) pairs
                        int intOffsetX = item.i[j * 2];
                        // For example, placeable j = 2 reads item.i[4] as x and item.i[5] as y.
                        int intOffsetY = item.i[( j * 2 ) + 1];

                        // x fills the high 32 bits and y the low 32 bits before g3.j_2.c combines
                        // that with item.c. For example, x = 3 and y = 7 pack as
                        // 0x0000000300000007.
                        long layoutOffsetForRightToLeftNeedingIntOffset = g3.j_2.c( intOffsetY & 0xffffffffL | ( long ) intOffsetX << 32, item.c );

                        if( isVertical )
                            h2.x0_2.u(
                                    lambda,
                                    placeable,
                                    layoutOffsetForRightToLeftNeedingIntOffset);

                        else {

                            int layerBlock = h2.a1_2.b;
                            h2.z0_2 layerParams = h2.z0_2.c;

                            // The offset is used unchanged when the direction is Ltr or j() is 0.
                            // Otherwise x is rebuilt as j() - placeable.a minus the offset's x,
                            // and y is kept.
                            if( lambda.e() == g3.m_2.Ltr || (lambda.j() == 0)) {

                                h2.x0_2.a(lambda, placeable);
                                placeable.n0(
                                        g3.j_2.c( layoutOffsetForRightToLeftNeedingIntOffset, placeable.e ),
                                        0.0F,
                                        layerParams);
                            }

                            else {

                                // mirror the x position for right-to-left layouts
                                int x = lambda.j() - placeable.a;

                                // For example, j() 400, placeable.a 100 and offset x 30 place x at
                                // 270. In both branches h2.x0_2.a runs on the placeable before n0.
                                h2.x0_2.a(lambda, placeable );

                                long layoutOffsetForRightToLeftApplyingIntOffset = g3.j_2.c(
                                        ( int ) ( layoutOffsetForRightToLeftNeedingIntOffset & 0xffffffffL ) & 0xffffffffL
                                                | ( long ) ( x - ( int ) ( layoutOffsetForRightToLeftNeedingIntOffset >> 32 ) ) << 32,
                                        placeable.e );

                                placeable.n0(
                                        layoutOffsetForRightToLeftApplyingIntOffset,
                                        0.0F,
                                        layerParams);
                            }
                        }
                    }
                }

                return returnVal;
            }

            case 1: {

                h2.x0_2 lambda = (h2.x0_2) layout;
                int numItems = this.items.size();

                for (int i = 0; i < numItems; ++i) {

                    h2.y0_2 placeable = (h2.y0_2) this.items.get(i);
                    // Places every placeable in list order at 0, 0 and ignores item offsets.
                    h2.x0_2.o(lambda, placeable, 0, 0);
                }

                return returnVal;
            }

            case 2: {

                h2.x0_2 lambda = (h2.x0_2) layout;
                int numItems = this.items.size();

                for( int i = 0; i < numItems; ++i) {
                    h2.y0_2 placeable = (h2.y0_2) this.items.get(i);
                    // Same as kind 1 but through h2.x0_2.m.
                    h2.x0_2.m(lambda, placeable, 0, 0);
                }

                return returnVal;
            }

            // items are handed over as entries, the argument is cast to VocabularyUiState, and
            // whatever applyEntries returns is passed back.
            default: return VocabularyViewModel.applyEntries(this.items, (VocabularyUiState) layout );
        }
    }
}
