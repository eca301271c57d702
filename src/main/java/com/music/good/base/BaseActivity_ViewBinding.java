/*
 * Butter Knife binding for BaseActivity: the constructor finds iv_back in source and makes a click
 * on it finish the activity, with repeat taps debounced; unbind removes the listener and drops
 * both references.
 */
package com.music.good.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.good.R;

/**
 * Binds the title bar's back button to finish().
 */
public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    public View viewBack;

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the view is absent, so every layout bound this way needs an
        // iv_back.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
