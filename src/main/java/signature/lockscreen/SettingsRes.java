/*
 * Holds two integer resource identifiers, and both are assigned in a static initializer rather
 * than where they are declared.
 */
package signature.lockscreen;

public final class SettingsRes {
    public static final int settings;
    public static final int settings_sound;

    static {
        settings = 2131034112;
        settings_sound = 2131034113;
    }
}
