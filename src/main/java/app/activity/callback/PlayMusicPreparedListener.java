/*
 * A MediaPlayer prepare listener: once attached before preparing, playback begins without the
 * caller starting the player.
 */
package app.activity.callback;

import android.media.MediaPlayer;

public class PlayMusicPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Starts playing as soon as the audio is ready.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
