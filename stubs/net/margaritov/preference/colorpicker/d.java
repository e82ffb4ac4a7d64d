package net.margaritov.preference.colorpicker;

/**
 * Stand-in for the colour picker's listener: told the colour that the user picked.
 */
public interface d {
	void a(int color);
}
