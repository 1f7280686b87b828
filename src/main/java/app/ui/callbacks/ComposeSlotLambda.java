/*
 * Runs one of two bodies, picked by the kind fixed at construction, and each body receives a
 * composer and an integer of change flags. Both bodies pass bit 0 of the flags, and whether bits
 * 0-1 differ from 2, to N on the composer. When N returns true, they look up the interval holding
 * index and invoke that interval's stored function with index minus interval.a; otherwise they
 * call Q. Kind 0 reads intervals through a LazyItemProvider's keyProvider, and any other kind
 * reads them from the b.b field of a y.k_2. Both bodies return c9.f0_2.a.
 */
package app.ui.callbacks;

import app.ui.callbacks.h0_2;
import app.ui.callbacks.t_2;

public final class ComposeSlotLambda implements q9.e_2 {
    public final z.v_2 state;
    public final int index;
    public final int kind;

    public ComposeSlotLambda(
            z.v_2 state,
            int index,
            int kind ) {

        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(
            Object composer,
            Object changed) {

        // Kind 0 needs a LazyItemProvider as state and any other kind needs a y.k_2, so a
        // mismatched pair fails with ClassCastException on the first call.
        switch( this.kind ) {
            case 0: {

                y0.o_2 composer0 = ( y0.o_2 ) composer;

                int changed0 = ( ( Number ) changed ).intValue();

                if( ( ( y0.s_2 ) composer0 ).N( changed0 & 1, ( changed0 & 3 ) != 2 ) ) {

                    // Example: if the found interval has a = 10 and index is 13, the stored
                    // function receives 3 as the position inside that interval.
                    z.i_2 interval = ( ( LazyItemProvider ) this.state ).keyProvider
                            .j()
                            .e( this.index );

                    ( ( t_2 ) interval.c ).b.invoke(
                            h0_2.a,
                            Integer.valueOf( this.index - interval.a ),
                            composer0,
                            Integer.valueOf( 0 ) );
                }

                else
                    ( ( y0.s_2 ) composer0 ).Q();

                return c9.f0_2.a;
            }

            default: {

                y0.o_2 $this$withContent = ( y0.o_2 ) composer;

                int $changed0 = ( ( Number ) changed ).intValue();

                if( ( ( y0.s_2 ) $this$withContent ).N( $changed0 & 1, ( $changed0 & 3 ) != 2 ) ) {

                    y.k_2 $this$LazyVerticalGrid = ( y.k_2 ) this.state;
                    a5.m0_2 neededAvailable = $this$LazyVerticalGrid.b.b;
                    z.i_2 targetAvailable = neededAvailable.e( this.index );
                    // The same local-index arithmetic as kind 0, but the function's first argument
                    // is the grid state's c field instead of h0_2.a.
                    int intervalIndexAvailable = this.index - targetAvailable.a;

                    ( ( y.h ) targetAvailable.c ).c.invoke( $this$LazyVerticalGrid.c,
                            Integer.valueOf( intervalIndexAvailable ),
                            $this$withContent,
                            Integer.valueOf( 0 ) );
                }

                else
                    ( ( y0.s_2 ) $this$withContent ).Q();

                return c9.f0_2.a;
            }
        }
    }
}
