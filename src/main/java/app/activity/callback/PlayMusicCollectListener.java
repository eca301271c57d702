/*
 * Handles the reply to the player's collect request. An error only shows a toast. On success it
 * flips musicBean's like flag, sets the collect icon's selected state to match, and posts
 * EB_UpdateCollectStatus.
 */
package app.activity.callback;

import com.music.good.activity.PlayMusicActivity;
import com.music.good.bean.EB_UpdateCollectStatus;
import com.music.good.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.common.utils.AppUtils2;

public class PlayMusicCollectListener implements OnResponseListener {
    public final PlayMusicActivity activity;

    public PlayMusicCollectListener(PlayMusicActivity context) {
        activity = context;
    }

    @Override
    public void onError(String code, String message, String path) {
        AppUtils2.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object bean) {
        AppUtils2.showToast(activity, "操作成功！");
        // The local flag is flipped only after the server reports success, so a failed request
        // leaves the icon unchanged.
        activity.musicBean.setLike(!activity.musicBean.isLike());
        activity.img_collect.setSelected(activity.musicBean.isLike());
        // The event carries type 2, the song id and the like state read after the flip.
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, activity.musicBean.getId(), activity.musicBean.isLike()));
    }
}
