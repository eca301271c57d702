package com.music.good.activity;

import app.dialog.SleepTimerPopup;

/**
 * The player's SleepTimerPopup callback; SleepTimerItemClickListener hands the chosen duration to
 * its activity.
 */
public class PlayMusicActivity$SleepTimerListener implements SleepTimerPopup.Callback {
    public final PlayMusicActivity activity;

    public PlayMusicActivity$SleepTimerListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
}
