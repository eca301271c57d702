/*
 * Handles the ringtone dialog's confirm button. It reads the row chosen in the shared adapter and
 * acts on the current track of the PlayMusicActivity behind the dialog's listener. Rows 0 to 2
 * call the activity's musicApi.downloadAndSet, and only when canSetRing and checkPermission both
 * pass. Row 3 saves the track into shared preferences.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.music.good.activity.PlayMusicActivity;
import com.music.good.adapter.SetRingMoreTipAdapter;
import com.music.good.bean.MusicBean;

import app.common.utils.AppUtils2;

public class RingtoneTypeClickListener implements View.OnClickListener {

    public final RingtoneDialog owner;
    public final SetRingMoreTipAdapter adapter;

    public RingtoneTypeClickListener(RingtoneDialog owner, SetRingMoreTipAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener!=null){
            int position = adapter.selectedPosition;
            // The listener must be a PlayMusicActivity.RingtoneListener, or this cast throws
            // ClassCastException.
            PlayMusicActivity.RingtoneListener listener = (PlayMusicActivity.RingtoneListener) owner.listener;
            // Positions follow the title order in RingtoneDialog. Rows 0 to 2 pass different type
            // codes to downloadAndSet, row 3 stores the track locally, and any other position does
            // nothing.
            switch (position){
                case 0:
                    // If either check fails, nothing is set and the dialog still closes; rows 1
                    // and 2 use the same two checks.
                    if (listener.activity.canSetRing()) {
                        if (PlayMusicActivity.checkPermission(listener.activity)) {
                            MusicBean music = listener.activity.musicBean;

                            listener.activity.musicApi.downloadAndSet(music.getId(),
                                    music.getAudioUrl(),
                                    7, 2);
                        }
                    }
                    break;
                case 1:
                    if (listener.activity.canSetRing()) {
                        if (PlayMusicActivity.checkPermission(listener.activity)) {
                            MusicBean music = listener.activity.musicBean;
                            listener.activity.musicApi.downloadAndSet(music.getId(),
                                    music.getAudioUrl(),
                                    10, 2);
                        }
                    }
                    break;
                case 2:
                    if (listener.activity.canSetRing()) {
                        if (PlayMusicActivity.checkPermission(listener.activity)) {
                            MusicBean music = listener.activity.musicBean;
                            listener.activity.musicApi.downloadAndSet(music.getId(),
                                    music.getAudioUrl(), 11, 2);
                        }
                    }
                    break;
                case 3:
                    // Row 3 skips the canSetRing and permission checks and only writes local data.
                    SharedPreferences preferences = listener.activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    MusicBean music = listener.activity.musicBean;
                    // A null musicBean stores null for this key instead of JSON.
                    editor.putString("ChargeMusic", music == null ? null : AppUtils2.toJson(music));
                    // commit writes synchronously on the UI thread, and its boolean result is
                    // ignored.
                    editor.commit();
                    break;
            }
        }

        // Reached even when no listener is set, so confirm always closes the dialog.
        owner.dialog.dismiss();
    }
}
