package qlocker.common.bg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.appdata.storage.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import signature.lockscreen.IdRes;
import signature.lockscreen.LayoutRes;

/**
 * Shows the background picture and lets the user pick another with Android's own picker; the
 * picked picture is copied into the app's storage, where the lock screens load it from.
 */
public class BackgroundActivity extends Activity implements View.OnClickListener {

	/**
	 * One file name in FileStorage, used by both the copy below and loadBackground.
	 */
	private static final String BACKGROUND_FILE = "background";
	/**
	 * Identifies the picker's result in onActivityResult.
	 */
	private static final int REQUEST_CODE_PICK = 1;

	private PhotoView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.background);

		photoView = (PhotoView) findViewById(IdRes.background);
		loadBackground(photoView);
		findViewById(IdRes.set_background).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// GET_CONTENT with an image type lets any picker app offer pictures.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PICK && resultCode == RESULT_OK) {
			File file = FileStorage.getFile(BACKGROUND_FILE, this);
			// The bytes are copied, so the lock screens can read the picture later without the
			// picked Uri.
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(file)) {
				// Overwrites the earlier background.
				in.transferTo(out);
			} catch (IOException e) {
				// A picture that cannot be read is not shown.
				return;
			}
			// Reloads only after the copy completed.
			loadBackground(photoView);
		}
	}

	/**
	 * Shows the stored picture; without one the view keeps its plain default.
	 */
	public static void loadBackground(PhotoView photoView) {
		// Static so that the editor loads the same picture into its own PhotoView.
		File file = FileStorage.getFile(BACKGROUND_FILE, photoView.getContext());
		if (file.exists()) {
			photoView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		}
	}
}
