/*
 * Holds the integer resource identifier for the launcher icon.
 */
package com.dorrevo.app;

public abstract class R$mipmap {
    public static int ic_launcher = 2131361792;
}
