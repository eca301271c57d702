/*
 * Pauses the activity's media player when run, checking isPlaying first so an already paused or
 * stopped player is left as it is.
 */
package app.activity.callback;

import com.music.good.activity.PlayMusicActivity;

/**
 * The sleep timer's end: pauses the player if it is playing.
 */
public class PlayMusicPauseTask implements Runnable {
    public final PlayMusicActivity activity;

    public PlayMusicPauseTask(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
    }
}
