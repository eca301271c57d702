/*
 * Binds PayActivity's grid and its two check images to its fields, and routes clicks on the two
 * payment layouts and tv_payOption to clickPay. The constructor does the lookups and keeps each
 * clickable view, so unbind can detach its listener and null every field it set. After unbind, the
 * binding cannot be used again.
 */
package com.music.good.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.good.R;
import com.music.good.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a second unbind sees null and throws.
     */
    public PayActivity target;

    public View alipayLayout;
    public View wechatLayout;
    public View payOptionView;

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If a view is absent or has another type, the lookup raises an error naming the quoted
        // field.
        target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
        target.img_chooseAli = Utils.findRequiredViewAsType(source, R.id.img_chooseAli, "field 'img_chooseAli'", ImageView.class);
        target.img_chooseWx = Utils.findRequiredViewAsType(source, R.id.img_chooseWx, "field 'img_chooseWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutAlipay, "method 'clickPay'");
        alipayLayout = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so a quick double tap on tv_payOption does not send two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutWechat, "method 'clickPay'");
        wechatLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payOption, "method 'clickPay'");
        payOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPay(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated unbind fails at the check above.
        this.target = null;

        target.gv_product = null;
        target.img_chooseAli = null;
        target.img_chooseWx = null;

        // Removing the listeners stops the layouts from reaching clickPay on an activity whose
        // fields have already been nulled.
        alipayLayout.setOnClickListener(null);
        alipayLayout = null;
        wechatLayout.setOnClickListener(null);
        wechatLayout = null;
        payOptionView.setOnClickListener(null);
        payOptionView = null;

        // The base binding is released last, after this class's own references are cleared.
        super.unbind();
    }
}
