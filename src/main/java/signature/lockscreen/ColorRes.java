/*
 * Int ids for color resources, covering a default gesture color, sign-in button text colors, an
 * action bar splitter, and wallet foreground, hint, highlight, link and text colors.
 */
package signature.lockscreen;

/**
 * Each value is a static final int set from a literal, so it is a compile-time constant that gets
 * inlined into every class that reads it. A changed value only reaches callers that are
 * recompiled.
 */
@SuppressWarnings("all") public final class ColorRes {
    public static final int default_gesture_color=0x7f0d0000;
    public static final int common_signin_btn_dark_text_default=0x7f0d0001;
    public static final int common_signin_btn_dark_text_disabled=0x7f0d0003;
    public static final int common_signin_btn_dark_text_focused=0x7f0d0004;
    /**
     * Values are not in declaration order: the pressed dark text color takes 0x7f0d0002, between
     * default and disabled. Every value in the class is still distinct, and together they fill
     * 0x7f0d0000 to 0x7f0d001b without gaps, one per field.
     */
    public static final int common_signin_btn_dark_text_pressed=0x7f0d0002;
    public static final int common_signin_btn_light_text_default=0x7f0d0005;
    public static final int common_signin_btn_light_text_disabled=0x7f0d0007;
    public static final int common_signin_btn_light_text_focused=0x7f0d0008;
    /**
     * The light text colors follow the same pattern, with pressed at 0x7f0d0006 placed ahead of
     * disabled and focused.
     */
    public static final int common_signin_btn_light_text_pressed=0x7f0d0006;
    public static final int common_signin_btn_default_background=0x7f0d0009;
    public static final int common_action_bar_splitter=0x7f0d000a;
    public static final int wallet_bright_foreground_holo_dark=0x7f0d000b;
    public static final int wallet_dim_foreground_holo_dark=0x7f0d000c;
    public static final int wallet_dim_foreground_disabled_holo_dark=0x7f0d000d;
    public static final int wallet_dim_foreground_inverse_holo_dark=0x7f0d000e;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f0d000f;
    public static final int wallet_bright_foreground_disabled_holo_light=0x7f0d0010;
    public static final int wallet_bright_foreground_holo_light=0x7f0d0011;
    public static final int wallet_hint_foreground_holo_light=0x7f0d0012;
    public static final int wallet_hint_foreground_holo_dark=0x7f0d0013;
    public static final int wallet_highlighted_text_holo_light=0x7f0d0014;
    public static final int wallet_highlighted_text_holo_dark=0x7f0d0015;
    public static final int wallet_holo_blue_light=0x7f0d0016;
    public static final int wallet_link_text_light=0x7f0d0017;
    public static final int common_signin_btn_text_dark=0x7f0d0018;
    public static final int common_signin_btn_text_light=0x7f0d0019;
    public static final int wallet_primary_text_holo_light=0x7f0d001a;
    public static final int wallet_secondary_text_holo_dark=0x7f0d001b;
}
