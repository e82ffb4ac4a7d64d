package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker dialog: a row of colour swatches, the first one the initial
 * colour; a tap on one hands its colour to the listener {@link #d} and closes the dialog.
 */
public class b extends Dialog implements View.OnClickListener {

	private static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
			Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };

	public d d;

	public b(Context context, int initialColor, String title) {
		super(context);
		setTitle(title);
		LinearLayout row = new LinearLayout(context);
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		addSwatch(row, initialColor, size);
		for (int color : COLORS) {
			addSwatch(row, color, size);
		}
		setContentView(row);
	}

	private void addSwatch(LinearLayout row, int color, int size) {
		View swatch = new View(getContext());
		swatch.setBackgroundColor(color);
		swatch.setTag(color);
		swatch.setOnClickListener(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.setMargins(4, 4, 4, 4);
		row.addView(swatch, lp);
	}

	@Override
	public void onClick(View swatch) {
		if (d != null) {
			d.a((Integer) swatch.getTag());
		}
		dismiss();
	}
}
