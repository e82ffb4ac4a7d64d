/*
 * Int ids for two style resources, named editor and main.
 */
package signature.lockscreen;

@SuppressWarnings("all") public final class StyleRes {
    public static final int editor=0x7f0f0000;
    public static final int main=0x7f0f0001;
}
