/*
 * Holds the views of the dialog_person_bottom layout: a root ConstraintLayout with two nested
 * ConstraintLayouts, four NumberPicker views, two text views and two divider views. The static
 * bind method looks up each child by id under a given root view and passes the results to the
 * constructor. Once built, the instance only hands these references out through its public final
 * fields, and getRoot returns the root layout.
 */
package com.music.good.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.music.good.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DialogPersonBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final NumberPicker thirdPicker;

  @NonNull
  public final NumberPicker fourthPicker;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * The arguments are positional, and several share a type, so two swapped arguments still compile
   * but land in the wrong fields.
   */
  public DialogPersonBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull NumberPicker firstPicker, @NonNull NumberPicker secondPicker,
      @NonNull NumberPicker thirdPicker, @NonNull NumberPicker fourthPicker,
      @NonNull TextView firstTextView, @NonNull TextView thirdTextView,
      @NonNull TextView secondTextView, @NonNull TextView fourthTextView,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootLayout = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.thirdPicker = thirdPicker;
    this.fourthPicker = fourthPicker;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  /**
   * Returns the rootView argument from the constructor, which is the same view that bind was
   * given.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Finds the views of dialog_person_bottom under root.
   */
  @NonNull
  public static DialogPersonBottomBinding bind(@NonNull View root) {
    // The root itself must be a ConstraintLayout, or the cast throws ClassCastException. Each
    // findViewById result is passed in the same order as the constructor's parameters, so that
    // order must match whenever the constructor changes.
    return new DialogPersonBottomBinding((ConstraintLayout) root,
        root.findViewById(R.id.firstLayout), root.findViewById(R.id.secondLayout),
        root.findViewById(R.id.firstPicker), root.findViewById(R.id.secondPicker),
        root.findViewById(R.id.thirdPicker), root.findViewById(R.id.fourthPicker),
        root.findViewById(R.id.firstTextView), root.findViewById(R.id.thirdTextView),
        root.findViewById(R.id.secondTextView), root.findViewById(R.id.fourthTextView),
        root.findViewById(R.id.firstDivider), root.findViewById(R.id.secondDivider));
  }
}
