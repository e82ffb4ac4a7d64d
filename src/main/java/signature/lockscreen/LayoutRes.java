/*
 * Int ids for layout resources, from dialogs and editor screens to the locker, passcode and
 * promotion views, in name order from 0x7f030000 to 0x7f030011.
 */
package signature.lockscreen;

@SuppressWarnings("all") public final class LayoutRes {
    public static final int background=0x7f030000;
    public static final int connect=0x7f030001;
    public static final int dialog_color_picker=0x7f030002;
    public static final int edit_battery=0x7f030003;
    public static final int edit_date_time=0x7f030004;
    public static final int edit_help=0x7f030005;
    public static final int edit_slider=0x7f030006;
    public static final int editor=0x7f030007;
    public static final int gesture=0x7f030008;
    /**
     * GestureLockerPanel inflates this layout and casts the result to GestureOverlayView, so its
     * root must be that view.
     */
    public static final int gesture_overlay=0x7f030009;
    public static final int locker=0x7f03000a;
    public static final int main_page=0x7f03000b;
    /**
     * Inflated into the locker's container on the first rejected gesture when a recovery password
     * exists; it must contain a view with IdRes.root.
     */
    public static final int passcode=0x7f03000c;
    public static final int password=0x7f03000d;
    public static final int preference_color_widget=0x7f03000e;
    public static final int promotion_banner=0x7f03000f;
    public static final int promotion_item=0x7f030010;
    public static final int slider_preference_dialog=0x7f030011;
}
