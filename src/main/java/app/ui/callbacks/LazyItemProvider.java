/*
 * Implements z.v_2. a reports the count from keyProvider.j().b, b returns the key for an index, e
 * maps a key back through intervals.f, and c composes one entry by wrapping a kind 0
 * ComposeSlotLambda over this provider and index. Equality and hashing use only keyProvider, so
 * providers with different content or intervals compare equal when their keyProviders do.
 */
package app.ui.callbacks;

import app.ui.callbacks.e_2;

import y0.u1_2;

public final class LazyItemProvider implements z.v_2 {
    public final z.y_2 keyProvider;
    public final a5.m0_2 intervals;
    public final e_2 content;

    public LazyItemProvider(
            e_2 content,
            z.y_2 keyProvider,
            a5.m0_2 intervals) {

        this.content = content;
        this.keyProvider = keyProvider;
        this.intervals = intervals;
    }

    @Override
    public int a() {
        return this.keyProvider.j().b;
    }

    @Override
    public Object b(int i) {
        // Looks first in intervals' item array offset by intervals.b, and falls back to
        // keyProvider.k(i) when i is outside the array or the slot is null. For example, b = 10
        // with five items covers 10 to 14, so i = 12 reads items[2] and i = 20 uses k(20).
        a5.m0_2 $this$content$iv = this.intervals;
        Object[] items = ( Object[] ) $this$content$iv.d;
        int localIndex = i - $this$content$iv.b;
        Object key = null;
        if( localIndex >= 0 && localIndex < items.length )
            key = items[ localIndex ];
        if( key == null )
            key = this.keyProvider.k( i );
        return key;
    }

    @Override
    public void c(
            int index,
            Object key,
            y0.o_2 composer,
            int changed) {

        y0.s_2 $this$items_u24lambda_u240 = ( y0.s_2 ) composer;
        $this$items_u24lambda_u240.X( -1201380429 );
        // The chosen bits 2, 16 and 128 are the ones mask 147 compares with 146 below. With
        // changed 0 and d, h and f all false, actualChanged is 146 and N gets false.
        int visRemovSlide_IntElementToken = $this$items_u24lambda_u240.d( index ) ? 4 : 2;
        int visRemovSlide_KeyFrameToken = $this$items_u24lambda_u240.h( key ) ? 32 : 16;
        int actualChanged = changed | visRemovSlide_IntElementToken | visRemovSlide_KeyFrameToken |
                ( $this$items_u24lambda_u240.f( this ) ? 256 : 128 );

        if( $this$items_u24lambda_u240.N( actualChanged & 1, ( actualChanged & 147 ) != 146 ) ) {

            // actualChanged >> 3 & 14 moves bits 4 to 6 down to 1 to 3, and << 3 & 112 moves bits
            // 1 to 3 up to 4 to 6, with 3072 adding bits 10 and 11. For example, 146 gives 2 | 16
            // | 3072 = 3090.
            z.y_2.c( key, index, this.content.A, g1.k_2.d( 1142237095,
                    new ComposeSlotLambda(this, index, 0), $this$items_u24lambda_u240 ), $this$items_u24lambda_u240,
                    actualChanged >> 3 & 14 | 3072
                            | actualChanged << 3 & 112 );
        }

        else
            $this$items_u24lambda_u240.Q();

        u1_2 endRestartGroup = $this$items_u24lambda_u240.r();

        if (endRestartGroup != null) {

            // The dispatcher stored in d gets the caller's original changed value, not
            // actualChanged.
            endRestartGroup.d = new ComposeLambdaDispatcher( this, index, key, changed, 0 );
        }
    }

    @Override
    public int e( Object key) {

        return this.intervals.f( key);
    }

    @Override
    public boolean equals( Object other) {

        if( this == other ) return true;

        if( !( other instanceof LazyItemProvider) )

            return false;

        else {

            LazyItemProvider keyProvider2 = ( LazyItemProvider ) other;
            return r9.r_2.a( this.keyProvider, keyProvider2.keyProvider );
        }
    }

    public int hashCode() {

        return this.keyProvider.hashCode();
    }
}
