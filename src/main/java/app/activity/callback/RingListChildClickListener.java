/*
 * Handles taps on a ring-list row's more button. It opens RingOptionsPopup with the row's like
 * state and then acts on the option picked, using the row position captured at tap time. Options 0
 * to 2 download the tone and set it through RingtoneHelper with different type numbers after
 * permission checks. Option 3 toggles the like on the server, and option 4 opens the player.
 */
package app.activity.callback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.music.good.R;
import com.music.good.activity.PlayMusicActivity;
import com.music.good.activity.RingListDetailsActivity;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.net.ServerApi;

import app.dialog.RingOptionsPopup;
import app.helper.RingtoneHelper;
import app.net.AppDataUtils;

public class RingListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final RingListDetailsActivity activity;

    public RingListChildClickListener(RingListDetailsActivity context) {
        activity = context;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the more button is handled; taps on other child views return false at once.
        if (view.getId() != R.id.iv_more) {
            return false;
        }
        // The popup is anchored to cl_content and starts from the current like state of the row at
        // position.
        new RingOptionsPopup(activity, activity.cl_content, activity.adapter.musicList.get(position).isLike(), new RingOptionsPopup.OnOptionClickListener() {
            @Override
            public void onOptionClick(int click) {
                if (click == 0) {
                    // Storage access first, then the right to change system settings
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                        // The option ends here after asking for permission; no download starts in
                        // this call.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
                        return;
                    }
                    // Option 0 also needs the right to change system settings. Without it, the
                    // system settings page for this package opens and the option ends.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        return;
                    }
                    // Both checks passed, so the row's audio is downloaded by id and URL and set
                    // with type 7; the last argument, 2, is the same in every option.
                    new RingtoneHelper(activity).downloadAndSet(activity.adapter.musicList.get(position).getId(), activity.adapter.musicList.get(position).getAudioUrl(), 7, 2);
                } else if (click == 1) {
                    // Unlike option 0, options 1 and 2 need only storage access. Below Android M
                    // the runtime check is skipped and the download runs straight away.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                        new RingtoneHelper(activity).downloadAndSet(activity.adapter.musicList.get(position).getId(), activity.adapter.musicList.get(position).getAudioUrl(), 9, 2);
                        return;
                    }
                    // This uses request code 0, unlike the 100 that option 0 uses for the same two
                    // permissions.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
                } else if (click == 2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                        // Option 2 records the song in the audio history before downloading it
                        // with type 5.
                        AppDataUtils.addAudioHistory(activity, activity.adapter.musicList.get(position));
                        new RingtoneHelper(activity).downloadAndSet(activity.adapter.musicList.get(position).getId(), activity.adapter.musicList.get(position).getAudioUrl(), 5, 2);
                        return;
                    }
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
                } else if (click == 3) {
                    // Sends the opposite of the current like state. RingListLikeListener flips the
                    // local flag and redraws the row only when the server reports success.
                    ServerApi.addOperation(activity.adapter.musicList.get(position).getId(), !activity.adapter.musicList.get(position).isLike(), 2, new RingListLikeListener(activity, position));
                } else if (click == 4) {
                    // Passes the tapped song and the full list.
                    PlayMusicActivity.start(activity, activity.adapter.musicList.get(position), activity.adapter.musicList);
                }
            }
        });
        // Returns false in every case, including after the popup is shown for the more button.
        return false;
    }
}
