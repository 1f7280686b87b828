/*
 * Integer resource identifiers for string resources, one static field per string, resolved to text
 * through a Context or Resources lookup. The fields are static but not final, so they are not
 * compile-time constants. Code cannot use them as switch case labels, and any assignment at
 * runtime changes them for every reader.
 */
package com.dorrevo.app;

public abstract class R$string {
    public static int copyright = 2131427340;
    public static int icp_number = 2131427371;
    public static int notif_prime_body = 2131427439;
    public static int notif_prime_hint = 2131427440;
    public static int notif_prime_later = 2131427441;
    public static int notif_prime_ok = 2131427442;
    public static int notif_prime_reminder_body = 2131427443;
    public static int notif_prime_reminder_hint = 2131427444;
    public static int notif_prime_reminder_title = 2131427445;
    public static int notif_prime_title = 2131427446;
    public static int privacy_agree = 2131427447;
    public static int privacy_and = 2131427448;
    public static int privacy_body_prefix = 2131427449;
    public static int privacy_body_suffix = 2131427450;
    public static int privacy_policy = 2131427451;
    public static int privacy_refuse = 2131427452;
    public static int privacy_terms = 2131427454;
    public static int privacy_title = 2131427455;
}
