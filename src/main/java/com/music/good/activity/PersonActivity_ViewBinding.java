/*
 * Connects PersonActivity's avatar image and five profile text views to its fields, and sends
 * clicks on the six profile rows to clickMenu. The constructor keeps each row view so unbind can
 * detach its listener. unbind then nulls the activity fields and the row references and hands off
 * to the base binding; a second call throws.
 */
package com.music.good.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.good.R;
import com.music.good.base.BaseActivity_ViewBinding;

public class PersonActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects a repeated
     * call.
     */
    public PersonActivity target;

    public View avatarItem;
    public View nickNameItem;
    public View sexItem;
    public View phoneItem;
    public View birthItem;
    public View constellationItem;

    @UiThread
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup raises an error naming the quoted field when the id is missing from the
        // layout or the view has a different type.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
        // tvLoginOff is required, so the layout must contain it, but it is kept only in this local
        // and is not assigned to the activity.
        TextView tvLoginOff = Utils.findRequiredViewAsType(source, R.id.tvLoginOff, "field 'tvLoginOff'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avatarItem, "method 'clickMenu'");
        avatarItem = view;
        // All six rows share the same debounced listener shape and differ only in the row view,
        // which clickMenu switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickNameItem, "method 'clickMenu'");
        nickNameItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexItem, "method 'clickMenu'");
        sexItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneItem, "method 'clickMenu'");
        phoneItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthItem, "method 'clickMenu'");
        birthItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constellationItem, "method 'clickMenu'");
        constellationItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six fields assigned in the constructor are cleared; the local tvLoginOff was
        // never stored, so there is nothing to clear for it.
        target.imgAvatar = null;
        target.tvNickName = null;
        target.tvSex = null;
        target.tvPhone = null;
        target.tvBirth = null;
        target.tvConstellation = null;

        // Each listener is removed before its reference is dropped, so a later tap cannot reach
        // clickMenu after the activity's fields have been nulled.
        avatarItem.setOnClickListener(null);
        avatarItem = null;
        nickNameItem.setOnClickListener(null);
        nickNameItem = null;
        sexItem.setOnClickListener(null);
        sexItem = null;
        phoneItem.setOnClickListener(null);
        phoneItem = null;
        birthItem.setOnClickListener(null);
        birthItem = null;
        constellationItem.setOnClickListener(null);
        constellationItem = null;

        // The base binding is released last, after this class's own references are cleared.
        super.unbind();
    }
}
