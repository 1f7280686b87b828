/*
 * Declares one accessor from which callers obtain an AlipayConfirmer instance.
 */
package com.dorrevo.app.feature.entitlement;

/** 经此取已装配的 AlipayConfirmer。 */
public interface AlipayWiringEntryPoint {
    AlipayConfirmer alipayConfirmer();
}
