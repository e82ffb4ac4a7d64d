/*
 * A final class with no members, so instances carry no state.
 */
package signature.lockscreen;

public final class EmptyHolder {}
