/*
 * Int ids for drawable resources, from battery and notification icons to sign-in button states,
 * action icons and text editing controls. The values run without gaps from 0x7f020000 to
 * 0x7f02003a in name order, one per field.
 */
package signature.lockscreen;

@SuppressWarnings("all") public final class DrawableRes {
    public static final int battery=0x7f020000;
    public static final int bolt=0x7f020001;
    /**
     * Cast notification drawables are three numbered entries followed by connecting and on,
     * consecutive from 0x7f020002.
     */
    public static final int cast_ic_notification_0=0x7f020002;
    public static final int cast_ic_notification_1=0x7f020003;
    public static final int cast_ic_notification_2=0x7f020004;
    public static final int cast_ic_notification_connecting=0x7f020005;
    public static final int cast_ic_notification_on=0x7f020006;
    public static final int common_full_open_on_phone=0x7f020007;
    public static final int common_ic_googleplayservices=0x7f020008;
    /**
     * Sign-in button drawables come in an icon set and a text set. Each set has plain dark and
     * light entries plus dark and light variants for normal, pressed, focus, disabled and
     * disabled-focus states, 24 ids in all from 0x7f020009 to 0x7f020020.
     */
    public static final int common_signin_btn_icon_dark=0x7f020009;
    public static final int common_signin_btn_icon_disabled_dark=0x7f02000a;
    public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000b;
    public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000c;
    public static final int common_signin_btn_icon_disabled_light=0x7f02000d;
    public static final int common_signin_btn_icon_focus_dark=0x7f02000e;
    public static final int common_signin_btn_icon_focus_light=0x7f02000f;
    public static final int common_signin_btn_icon_light=0x7f020010;
    public static final int common_signin_btn_icon_normal_dark=0x7f020011;
    public static final int common_signin_btn_icon_normal_light=0x7f020012;
    public static final int common_signin_btn_icon_pressed_dark=0x7f020013;
    public static final int common_signin_btn_icon_pressed_light=0x7f020014;
    public static final int common_signin_btn_text_dark=0x7f020015;
    public static final int common_signin_btn_text_disabled_dark=0x7f020016;
    public static final int common_signin_btn_text_disabled_focus_dark=0x7f020017;
    public static final int common_signin_btn_text_disabled_focus_light=0x7f020018;
    public static final int common_signin_btn_text_disabled_light=0x7f020019;
    public static final int common_signin_btn_text_focus_dark=0x7f02001a;
    public static final int common_signin_btn_text_focus_light=0x7f02001b;
    public static final int common_signin_btn_text_light=0x7f02001c;
    public static final int common_signin_btn_text_normal_dark=0x7f02001d;
    public static final int common_signin_btn_text_normal_light=0x7f02001e;
    public static final int common_signin_btn_text_pressed_dark=0x7f02001f;
    public static final int common_signin_btn_text_pressed_light=0x7f020020;
    /**
     * GesturePreviewListener uses this image for the reset button it places right of the gesture
     * preview; that button's clicks go to GestureActivity.
     */
    public static final int delete=0x7f020021;
    public static final int feedback=0x7f020022;
    /**
     * GestureLockerPanel shows this on its toggle icon while the recovery passcode view is
     * visible, but only when the keypad icon setting is on.
     */
    public static final int gesture=0x7f020023;
    public static final int highlight=0x7f020024;
    public static final int ic_launcher=0x7f020025;
    public static final int ic_plusone_medium_off_client=0x7f020026;
    public static final int ic_plusone_small_off_client=0x7f020027;
    public static final int ic_plusone_standard_off_client=0x7f020028;
    public static final int ic_plusone_tall_off_client=0x7f020029;
    public static final int ic_stat_notification=0x7f02002a;
    public static final int keypad=0x7f02002b;
    /**
     * Starting image of the toggle icon that GestureLockerPanel adds through
     * PasswordActivity.addIconButton. The icon returns to this image when the gesture overlay is
     * shown again, if the keypad icon setting is on.
     */
    public static final int password=0x7f02002c;
    public static final int pick_image=0x7f02002d;
    public static final int powered_by_google_dark=0x7f02002e;
    public static final int powered_by_google_light=0x7f02002f;
    public static final int preference_color_widget=0x7f020030;
    public static final int promotion_bg=0x7f020031;
    public static final int promotion_bg_elem=0x7f020032;
    public static final int rate=0x7f020033;
    public static final int settings=0x7f020034;
    public static final int share=0x7f020035;
    public static final int text_center_h=0x7f020036;
    public static final int text_center_v=0x7f020037;
    public static final int text_color=0x7f020038;
    public static final int text_dec=0x7f020039;
    public static final int text_inc=0x7f02003a;
}
