package com.lanlarel.hoot.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps one MediaPlayer with volume fades. Volume steps run from 20 to 100 and map onto player
 * volume through a log curve in updateVolume.
 */
public class HootrMediaPlayerController implements MediaPlayer.OnPreparedListener {
	private final String TAG = HootrMediaPlayerController.class.getSimpleName();
	private MediaPlayer mediaPlayer;
	private String currentTrack;

	// MAX and MIN value volume
	private static final float FLOAT_VOLUME_MAX = 1f;
	private static final float FLOAT_VOLUME_MIN = 0.2f;
	private static final int INT_VOLUME_MAX = 100;
	private static final int INT_VOLUME_MIN = 20;

	private static final float FLOAT_VOLUME_MIN_ZERO = 0.0f;
	private static final int INT_VOLUME_MIN_ZERO = 20;
	private boolean isUpdateVolume = true;
	/**
	 * flag for Media Player is pause or not
	 */
	private boolean isPaused;

	private int iVolume;

	public HootrMediaPlayerController(Context context) {
		mediaPlayer = new MediaPlayer();
		// Until replaced, onPrepared below starts playback as soon as preparation finishes.
		mediaPlayer.setOnPreparedListener(this);
		this.isPaused = false;
	}

	/**
	 * get method for media player
	 *
	 * @return MediaPlayer
	 */
	public MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mediaPlayer.start();
	}

	/**
	 * play new audio file with the given prepared listener
	 */
	public void playSelectedTrack(String path, MediaPlayer.OnPreparedListener onPreparedListener) {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			currentTrack = path;
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// setDataSource is only valid on an idle player; reuse needs reset() first, otherwise
			// the IllegalStateException is caught below and nothing plays.
			mediaPlayer.setDataSource(currentTrack);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepareAsync();
			// Replaces the auto-start listener, so playback begins only if onPreparedListener
			// starts it.
			mediaPlayer.setOnPreparedListener(onPreparedListener);
			iVolume = INT_VOLUME_MIN;
			updateVolume(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * play new audio file
	 */
	public void autoplaySelectedTrack(String path) {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			currentTrack = path;
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(currentTrack);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepareAsync();
			// Autoplay begins at full volume; playSelectedTrack begins at the quietest step.
			iVolume = INT_VOLUME_MAX;
			updateVolume(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * start media player when its state is prepared or paused
	 */
	public void play() {
		try {
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * stop and release media player if it is playing or paused
	 */
	public void stop() {
		try {
			// isPaused covers the paused state, where isPlaying() is false. A released player
			// cannot be used again.
			if (mediaPlayer.isPlaying() || isPaused) {
				mediaPlayer.stop();
				mediaPlayer.release();
				isPaused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * is media player containing any audio tracks playing
	 *
	 * @return true for any audio track playing otherwise false
	 */
	public boolean isPlaying() {
		try {
			return mediaPlayer.isPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * pause the audio which is currently playing
	 */
	public void pause() {
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				isPaused = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * release the media player resources
	 */
	public void onDestroy() {
		mediaPlayer.release();
	}

	/**
	 * seek to start 0 sec in the music track and pause
	 */
	public void reinitializePlayer() {
		if (mediaPlayer != null) {
			// Rewinds and pauses without releasing, so play() resumes from the start.
			mediaPlayer.seekTo(0);
			mediaPlayer.pause();
			isPaused = true;
		}
	}

	/**
	 * will reset the media player
	 */
	public void reset() {
		try {
			if (mediaPlayer != null) {
				// stop() then reset() returns the player to idle so a new data source can be set;
				// stop() on an idle player throws and is caught.
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private boolean isUpdateVolume() {
		return isUpdateVolume;
	}

	public void setUpdateVolume(boolean isUpdateVolume) {
		this.isUpdateVolume = isUpdateVolume;
	}

	/**
	 * will up the volume immediately or linearly
	 */
	public void upVolumeLinearly(int iVolumeRatio) {
		// iVolumeRatio is the fade length in ms: 3000 gives 30 ms per step, 80 steps from 20 to
		// 100, about 2.4 s. Zero or less jumps straight to full volume.
		if (iVolumeRatio > 0) {
			iVolume = INT_VOLUME_MIN;
		} else {
			iVolume = INT_VOLUME_MAX;
		}
		HLog.d(TAG, "upVolumeLinearly: iVolume" + iVolume);
		updateVolume(0);

		try {
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		if (iVolumeRatio > 0) {
			// Daemon timer, so it does not keep the process alive; the task cancels itself at the
			// target step.
			final Timer t = new Timer(true);
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					updateVolume(1);

					if (iVolume == INT_VOLUME_MAX) {//volume reached max then stop timer
						t.cancel();
						t.purge();
					}
				}
			};
			// Integer division; ratios under 100 still tick every 1 ms.
			int iMillisInterval = (int) (iVolumeRatio / (INT_VOLUME_MAX));
			if (iMillisInterval == 0)
				iMillisInterval = 1;
			t.schedule(timerTask, iMillisInterval, iMillisInterval);
		}
	}

	public void downVolumeLinearly(int iVolumeRatio) {
		if (iVolumeRatio > 0) {
			iVolume = INT_VOLUME_MAX;
		} else {
			iVolume = INT_VOLUME_MIN;
		}
		HLog.d(TAG, "downVolumeLinearly: iVolume" + iVolume);
		updateVolume(0);

		if (iVolumeRatio > 0) {
			final Timer t = new Timer(true);
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					updateVolume(-1);

					if (iVolume == INT_VOLUME_MIN) {//volume reached min then stop timer
						t.cancel();
						t.purge();
					}
				}
			};
			int iMillisInterval = (int) (iVolumeRatio / (INT_VOLUME_MAX));
			if (iMillisInterval == 0)
				iMillisInterval = 1;
			t.schedule(timerTask, iMillisInterval, iMillisInterval);
		}
	}

	/**
	 * will down the volume immediately or linearly
	 */
	public void downVolumeLinearlyZero(int iVolumeRatio) {
		if (iVolumeRatio > 0) {
			// Fade from the current loudness: updateVolume plays steps up to 60 at its 0.2 floor.
			iVolume = Math.max(iVolume, 60);
		} else {
			iVolume = INT_VOLUME_MIN_ZERO;
		}
		HLog.d(TAG, "downVolumeLinearlyZero: iVolume" + iVolume);
		updateVolumeZero(0);

		if (iVolumeRatio > 0) {
			final Timer t = new Timer(true);
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					updateVolumeZero(-1);

					if (iVolume == INT_VOLUME_MIN_ZERO) {//volume reached min then stop timer
						t.cancel();
						t.purge();
					}
				}
			};
			int iMillisInterval = (int) (iVolumeRatio / (INT_VOLUME_MAX));
			if (iMillisInterval == 0)
				iMillisInterval = 1;
			t.schedule(timerTask, iMillisInterval, iMillisInterval);
		}
	}

	/**
	 * will stop the sound immediately or linearly
	 */
	public void stop(int iVolumeRatio) {
		// Fades out, then rewinds and pauses rather than releasing. With iVolumeRatio <= 0 it only
		// drops to the quietest step and keeps playing.
		if (iVolumeRatio > 0) {
			iVolume = INT_VOLUME_MAX;
		} else {
			iVolume = INT_VOLUME_MIN;
		}
		updateVolume(0);

		if (iVolumeRatio > 0) {
			final Timer t = new Timer(true);
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					updateVolume(-1);

					if (iVolume == INT_VOLUME_MIN) {//volume reached min then stop timer
						if (mediaPlayer.isPlaying())
							reinitializePlayer();

						t.cancel();
						t.purge();
					}
				}
			};
			int iMillisInterval = (int) (iVolumeRatio / (INT_VOLUME_MAX));
			if (iMillisInterval == 0)
				iMillisInterval = 1;
			t.schedule(timerTask, iMillisInterval, iMillisInterval);
		}
	}

	/**
	 * volume update
	 */
	private void updateVolume(int iIncrement) {
		// While the flag is off, neither iVolume nor the player volume changes.
		if (isUpdateVolume()) {
			iVolume += iIncrement;
			if (iVolume < INT_VOLUME_MIN)
				iVolume = INT_VOLUME_MIN;
			else if (iVolume > INT_VOLUME_MAX)
				iVolume = INT_VOLUME_MAX;

			// Step 90 gives 0.5, step 99 gives 1; step 100 gives log(0) = -infinity, so the result
			// is +infinity and is clamped to 1. Steps up to 60 fall below 0.2 and are raised to
			// it.
			float fVolume = 1 - (float) Math.log(100 - iVolume) / (float) Math.log(100);

			if (fVolume < FLOAT_VOLUME_MIN) {
				fVolume = FLOAT_VOLUME_MIN;
			} else if (fVolume > FLOAT_VOLUME_MAX) {
				fVolume = FLOAT_VOLUME_MAX;
			}

			HLog.d(TAG, "updateVolume fVolume : " + fVolume);
			try {
				mediaPlayer.setVolume(fVolume, fVolume);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * volume update
	 */
	private void updateVolumeZero(int iIncrement) {
		// Same curve with a floor of 0 instead of 0.2 and no isUpdateVolume check; step 20 gives
		// about 0.05.
		iVolume += iIncrement;
		if (iVolume < INT_VOLUME_MIN_ZERO)
			iVolume = INT_VOLUME_MIN_ZERO;
		else if (iVolume > INT_VOLUME_MAX)
			iVolume = INT_VOLUME_MAX;

		float fVolume = 1 - (float) Math.log(100 - iVolume) / (float) Math.log(100);

		if (fVolume < FLOAT_VOLUME_MIN_ZERO) {
			fVolume = FLOAT_VOLUME_MIN_ZERO;
		} else if (fVolume > FLOAT_VOLUME_MAX) {
			fVolume = FLOAT_VOLUME_MAX;
		}

		HLog.d(TAG, "updateVolumeZero fVolume 2: " + fVolume);
		try {
			mediaPlayer.setVolume(fVolume, fVolume);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
