/*
 * Immutable description of a button: a label, an RbStyle, an enabled flag, an optional icon and a
 * click callback. equals, hashCode and toString cover all five fields. The second constructor
 * substitutes defaults chosen by a bit mask.
 */
package com.dorrevo.app.feature.intensive;

import a5.HashHelper;

import c9.Unit;

import r9.DefaultConstructorMarker;
import r9.Intrinsics;

import x1.f_2;

import q9.Function0;

public final class Rb {
    private final String label;
    private final RbStyle style;
    private final boolean enabled;
    /**
     * icon may be null. The constructor checks label, style and onClick for null, but not icon.
     */
    private final f_2 icon;
    /**
     * Compared in equals through the callback's own equals. A lambda without its own equals
     * compares by identity, so a freshly created lambda makes an otherwise identical Rb unequal.
     */
    private final Function0<Unit> onClick;

    public Rb(final String label, final RbStyle style, final boolean enabled, final f_2 icon, final Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.icon = icon;
        this.onClick = onClick;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Rb)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.label, ((Rb) o).label)) {
                return false;
            } else if (this.style != ((Rb) o).style) {
                return false;
            } else if (this.enabled != ((Rb) o).enabled) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.icon, ((Rb) o).icon)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.onClick, ((Rb) o).onClick);
                }
            }
        }
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final f_2 getIcon() {
        return this.icon;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final RbStyle getStyle() {
        return this.style;
    }

    public int hashCode() {
        int hash = this.label.hashCode() * 31;
        // style is added to the running hash, and the result then passes through
        // HashHelper.combineBoolean with enabled. After that the icon term is added, and a null
        // icon contributes 0.
        hash = HashHelper.combineBoolean((this.style.hashCode() + hash) * 31, this.enabled, 31);
        hash = (hash + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
        return this.onClick.hashCode() + hash;
    }

    public String toString() {
        final String label = this.label;
        final RbStyle style = this.style;
        final boolean enabled = this.enabled;
        final f_2 icon = this.icon;
        final Function0<Unit> onClick = this.onClick;
        return "Rb(label=" + label + ", style=" + style + ", enabled=" + enabled + ", icon=" + icon + ", onClick=" + onClick + ")";
    }

    // 默认参数：按 mask 位取 style=Ghost、enabled=true、icon=null
    public Rb(final String label, final RbStyle style, final boolean enabled, final f_2 icon, final Function0<Unit> onClick, final int mask, final DefaultConstructorMarker marker) {
        // Mask value 2 picks Ghost, 4 forces enabled to true and 8 forces a null icon. For
        // example, mask 6 ignores the style and enabled arguments but keeps the icon. label and
        // onClick are always taken exactly as passed.
        this(label, (mask & 2) != 0 ? RbStyle.Ghost : style, (mask & 4) != 0 ? true : enabled, (mask & 8) != 0 ? null : icon, onClick);
    }
}
