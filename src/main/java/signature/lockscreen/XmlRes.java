/*
 * Int ids for two XML resources, named gtm_analytics and sl.
 */
package signature.lockscreen;

@SuppressWarnings("all") public final class XmlRes {
    public static final int gtm_analytics=0x7f060000;
    public static final int sl=0x7f060001;
}
