package qlocker.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the background picture; with no picture it keeps its plain default.
 */
public class PhotoView extends ImageView {

	/**
	 * Both constructors exist, so the view can be made in code or inflated from a layout.
	 */
	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
