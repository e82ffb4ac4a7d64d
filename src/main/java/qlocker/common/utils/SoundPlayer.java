package qlocker.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one short sound at a time; a new sound replaces the one playing, and each player frees
 * itself when its sound has finished.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener {

	private final Context mContext;
	private MediaPlayer mPlayer;

	public SoundPlayer(Context context) {
		mContext = context;
	}

	/** Plays the sound; a null Uri (the silent choice) plays nothing. */
	public void play(Uri uri) {
		if (uri == null) {
			return;
		}
		if (mPlayer != null) {
			// One sound at a time: the previous player is freed even mid-sound.
			mPlayer.release();
		}
		// null when the sound cannot be played, for example a picked file that is gone.
		mPlayer = MediaPlayer.create(mContext, uri);
		if (mPlayer != null) {
			// Each player frees itself in onCompletion.
			mPlayer.setOnCompletionListener(this);
			mPlayer.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		player.release();
		// A player left playing by release() is no longer mPlayer, so finishing only frees that
		// player.
		if (player == mPlayer) {
			mPlayer = null;
		}
	}

	/**
	 * Frees the player. A sound still playing is left to finish, so that the unlock sound is not
	 * cut off when the lock screen goes away; it frees itself when done.
	 */
	public void release() {
		// A playing player keeps its completion listener and frees itself when done.
		if (mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.release();
		}
		mPlayer = null;
	}
}
