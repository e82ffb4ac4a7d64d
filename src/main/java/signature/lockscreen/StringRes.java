/*
 * Table of integer resource identifiers for strings, one public static final field per name, with
 * fields ordered alphabetically by name rather than by value. Most fields take their value where
 * they are declared, which makes them compile-time constants that the Java compiler copies into
 * every class that references them. The others are blank finals that get their value in the static
 * initializer at the end. Those are ordinary static reads, resolved when StringRes is first
 * initialized. Nothing here computes or checks a value: each number is stored exactly as written.
 */
package signature.lockscreen;

public final class StringRes {
    /**
     * Because this has a constant initializer, a class that reads StringRes.accept keeps its own
     * copy of the value, so changing the number only reaches callers once they are recompiled.
     */
    public static final int accept = 2131165224;
    /**
     * This is a blank final, so it must be assigned exactly once in the static block below or the
     * class will not compile. It is not a constant variable, so it cannot be used as a switch case
     * label.
     */
    public static final int add_password;
    public static final int app_name = 2131165185;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165229;
    public static final int auth_google_play_services_client_google_display_name = 2131165228;
    public static final int cast_notification_connected_message = 2131165233;
    public static final int cast_notification_connecting_message = 2131165232;
    public static final int cast_notification_disconnect = 2131165234;
    public static final int change_background = 2131165206;
    public static final int change_gesture = 2131165198;
    public static final int change_password;
    public static final int com_crashlytics_android_build_id = 2131165266;
    public static final int common_android_wear_notification_needs_update_text = 2131165237;
    public static final int common_android_wear_update_text = 2131165250;
    public static final int common_android_wear_update_title = 2131165248;
    public static final int common_google_play_services_api_unavailable_text = 2131165262;
    public static final int common_google_play_services_enable_button = 2131165246;
    public static final int common_google_play_services_enable_text = 2131165245;
    public static final int common_google_play_services_enable_title = 2131165244;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165239;
    public static final int common_google_play_services_install_button = 2131165243;
    public static final int common_google_play_services_install_text_phone = 2131165241;
    public static final int common_google_play_services_install_text_tablet = 2131165242;
    public static final int common_google_play_services_install_title = 2131165240;
    public static final int common_google_play_services_invalid_account_text = 2131165256;
    public static final int common_google_play_services_invalid_account_title = 2131165255;
    public static final int common_google_play_services_needs_enabling_title = 2131165238;
    public static final int common_google_play_services_network_error_text = 2131165254;
    public static final int common_google_play_services_network_error_title = 2131165253;
    public static final int common_google_play_services_notification_needs_update_title = 2131165236;
    public static final int common_google_play_services_notification_ticker = 2131165235;
    public static final int common_google_play_services_sign_in_failed_text = 2131165264;
    public static final int common_google_play_services_sign_in_failed_title = 2131165263;
    public static final int common_google_play_services_unknown_issue = 2131165257;
    public static final int common_google_play_services_unsupported_text = 2131165259;
    public static final int common_google_play_services_unsupported_title = 2131165258;
    public static final int common_google_play_services_update_button = 2131165260;
    public static final int common_google_play_services_update_text = 2131165249;
    public static final int common_google_play_services_update_title = 2131165247;
    public static final int common_google_play_services_updating_text = 2131165252;
    public static final int common_google_play_services_updating_title = 2131165251;
    public static final int common_open_on_phone = 2131165261;
    public static final int common_signin_button_text = 2131165230;
    public static final int common_signin_button_text_long = 2131165231;
    public static final int connect = 2131165221;
    public static final int create_calendar_message = 2131165227;
    public static final int create_calendar_title = 2131165226;
    public static final int date_color;
    public static final int decline = 2131165225;
    public static final int default_lock_delay = 2131165193;
    public static final int default_slider_message_gesture;
    public static final int default_slider_message_slide;
    public static final int default_unlock_animation;
    public static final int enable_gesture = 2131165197;
    public static final int enable_locker = 2131165195;
    public static final int enable_sound = 2131165208;
    public static final int error_sound = 2131165211;
    public static final int feedback_email = 2131165186;
    public static final int gesture_color = 2131165204;
    public static final int keypad_icon = 2131165201;
    public static final int keypad_icon_summary_off = 2131165203;
    public static final int keypad_icon_summary_on = 2131165202;
    public static final int lock_sound = 2131165209;
    /**
     * Like the other blank finals, this is unset until the static block runs, and that block runs
     * when StringRes is first accessed.
     */
    public static final int lock_sound_key;
    public static final int locker = 2131165188;
    public static final int multiprocess_preferences_authority = 2131165190;
    public static final int overlay_service = 2131165187;
    public static final int press_color_to_apply = 2131165184;
    public static final int preview = 2131165196;
    public static final int share_message = 2131165189;
    public static final int show_gesture = 2131165205;
    public static final int slider_color;
    public static final int slider_message = 2131165217;
    public static final int sound_settings = 2131165207;
    public static final int store_picture_message = 2131165223;
    public static final int store_picture_title = 2131165222;
    public static final int tds = 2131165213;
    public static final int time_color;
    public static final int time_format = 2131165214;
    public static final int unlock_animation = 2131165212;
    public static final int unlock_sound = 2131165210;
    public static final int unlock_sound_key;
    public static final int wallet_buy_button_place_holder = 2131165265;

    static {
        // These assignments cover every blank final declared above. Adding a field without an
        // initializer requires a matching line here, and assigning one twice is a compile error.
        add_password = 2131165199;
        change_password = 2131165200;
        date_color = 2131165216;
        default_slider_message_gesture = 2131165220;
        default_slider_message_slide = 2131165219;
        default_unlock_animation = 2131165194;
        lock_sound_key = 2131165191;
        slider_color = 2131165218;
        time_color = 2131165215;
        unlock_sound_key = 2131165192;
    }
}
