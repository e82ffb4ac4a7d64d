package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker dialog: a row of colour swatches, the first one the initial
 * colour; a tap on one hands its colour to the {@link OnColorChangedListener} and closes the
 * dialog.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {

	/** Told the colour that the user picked. */
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
			Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA };

	private OnColorChangedListener mListener;

	/**
	 * The dialog offers fixed swatches only, unlike the library's dialog, which has a free colour
	 * picker.
	 */
	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout row = new LinearLayout(context);
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		addSwatch(row, initialColor, size);
		for (int color : COLORS) {
			addSwatch(row, color, size);
		}
		setContentView(row);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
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
		if (mListener != null) {
			mListener.onColorChanged((Integer) swatch.getTag());
		}
		dismiss();
	}
}
