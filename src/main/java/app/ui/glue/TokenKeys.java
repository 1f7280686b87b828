/*
 * Twenty-six static long constants, each produced by one l4.d_2.E call on an int key code and
 * named after that key.
 */
package app.ui.glue;

/** Key constants built from Android key codes. */
public abstract class TokenKeys {
    /**
     * Static final initializers run once, in declaration order, when TokenKeys is first
     * initialized. An exception from l4.d_2.E here would make the whole class fail to initialize.
     * The class is abstract and holds nothing but these static fields.
     */
    public static final long KEY_A = l4.d_2.E(29);
    public static final long KEY_C = l4.d_2.E(31);
    public static final long KEY_H = l4.d_2.E(36);
    public static final long KEY_V = l4.d_2.E(50);
    public static final long KEY_Y = l4.d_2.E(53);
    public static final long KEY_X = l4.d_2.E(52);
    public static final long KEY_Z = l4.d_2.E(54);
    public static final long BACKSLASH = l4.d_2.E(73);
    public static final long DPAD_LEFT = l4.d_2.E(21);
    public static final long DPAD_RIGHT = l4.d_2.E(22);
    public static final long DPAD_UP = l4.d_2.E(19);
    public static final long DPAD_DOWN = l4.d_2.E(20);
    public static final long DPAD_CENTER = l4.d_2.E(23);
    public static final long PAGE_UP = l4.d_2.E(92);
    public static final long PAGE_DOWN = l4.d_2.E(93);
    public static final long MOVE_HOME = l4.d_2.E(122);
    public static final long MOVE_END = l4.d_2.E(123);
    public static final long INSERT = l4.d_2.E(124);
    public static final long ENTER = l4.d_2.E(66);
    public static final long NUMPAD_ENTER = l4.d_2.E(160);
    public static final long BACKSPACE = l4.d_2.E(67);
    public static final long FORWARD_DELETE = l4.d_2.E(112);
    public static final long PASTE = l4.d_2.E(279);
    public static final long CUT = l4.d_2.E(277);
    public static final long COPY = l4.d_2.E(278);
    public static final long TAB = l4.d_2.E(61);
}
