/*
 * Integer resource identifiers for drawable images, one static field per image; the fields are not
 * final, so they are not compile-time constants.
 */
package com.dorrevo.app;

public abstract class R$drawable {
    public static int ic_apple_logo = 2131099648;
    public static int ic_mic = 2131099655;
    public static int share_card_bg = 2131099745;
    public static int tm_official_account_qr = 2131099746;
    public static int tm_wechat_service_qr = 2131099747;
    public static int tm_wordmark = 2131099748;
    public static int tm_wordmark_mono = 2131099749;
}
