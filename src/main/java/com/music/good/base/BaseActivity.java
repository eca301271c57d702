/*
 * Base for activities: onCreate inflates the subclass's layout, binds the Butter Knife views, then
 * calls initViews before initData, so the views exist by the time data is loaded; onDestroy
 * releases the bindings.
 */
package com.music.good.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.good.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page with its own title bar (layout_title_bar): sets getLayoutId(), binds the views with Butter
 * Knife, then runs initViews and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views are looked up in the content
        // that was just set.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Called before any view exists; it must return a layout resource id.
     */
    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Does nothing when the current layout has no tv_title_bar view.
     */
    public void setTitleText(String title) {
        TextView titleView = findViewById(R.id.tv_title_bar);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
