package com.music.good.activity;

import app.dialog.RingtoneDialog;

/**
 * The player's RingtoneDialog listener; RingtoneTypeClickListener acts on its activity.
 */
public class PlayMusicActivity$RingtoneListener implements RingtoneDialog.Listener {
    public final PlayMusicActivity activity;

    public PlayMusicActivity$RingtoneListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
}
