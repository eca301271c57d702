/*
 * Connects EditRingListActivity to its layout. The constructor fills the three view fields and
 * gives the cover, name, description and delete views click listeners. Every listener calls
 * target.clickView with the clicked view, so clickView tells them apart by id. unbind clears the
 * fields and listeners before the base class unbinds, and a second call throws because target is
 * already null.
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

public class EditRingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EditRingListActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  public View viewCover;

  public View viewName;

  public View viewDesc;

  public View viewDelete;

  @UiThread
  public EditRingListActivity_ViewBinding(final EditRingListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for a typed lookup, if the view has another
    // type. The quoted text names the member in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cover, "method 'clickView'");
    viewCover = view;
    // DebouncingOnClickListener ignores a click that comes right after an earlier one, so a quick
    // double tap does not run clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'clickView'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'clickView'");
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'clickView'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditRingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of running on
    // fields that are already null.
    this.target = null;

    target.tv_name = null;
    target.img_cover = null;
    target.tv_desc = null;

    viewCover.setOnClickListener(null);
    viewCover = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
