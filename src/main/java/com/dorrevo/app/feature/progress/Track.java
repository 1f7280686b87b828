/*
 * Two constants; getWire returns the fixed lowercase string each one was built with.
 */
package com.dorrevo.app.feature.progress;

// 类别；wire 为对外传输用的字符串值。
public enum Track {
    ADULT("adult"),
    KIDS("kids");

    private final String wire;

    private Track(String wire) {
        this.wire = wire;
    }

    public final String getWire() {
        return this.wire;
    }
}
