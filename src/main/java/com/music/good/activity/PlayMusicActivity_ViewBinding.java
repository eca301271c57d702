/*
 * Binds PlayMusicActivity's views in the constructor and undoes the binding in unbind. img_collect
 * is assigned into the target. The three menu views share one DebouncingOnClickListener that
 * passes the clicked view to clickMenu, which tells them apart by id.
 */
package com.music.good.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.good.R;
import com.music.good.base.BaseActivity_ViewBinding;

/**
 * Wires PlayMusicActivity's views: 收藏, 设铃声 and 定时 all call clickMenu.
 */
public class PlayMusicActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PlayMusicActivity target;

    public View collectItem;
    public View setRingItem;
    public View timerItem;

    @UiThread
    public PlayMusicActivity_ViewBinding(final PlayMusicActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // uses the description string in that error.
        target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        };
        collectItem = Utils.findRequiredView(source, R.id.ll_collect, "method 'clickMenu'");
        collectItem.setOnClickListener(listener);
        setRingItem = Utils.findRequiredView(source, R.id.tv_set_ring, "method 'clickMenu'");
        setRingItem.setOnClickListener(listener);
        timerItem = Utils.findRequiredView(source, R.id.tv_timer, "method 'clickMenu'");
        timerItem.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        PlayMusicActivity target = this.target;
        // A second unbind fails here, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_collect = null;

        collectItem.setOnClickListener(null);
        collectItem = null;
        setRingItem.setOnClickListener(null);
        setRingItem = null;
        timerItem.setOnClickListener(null);
        timerItem = null;

        super.unbind();
    }
}
