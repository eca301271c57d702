/*
 * View binding for dialog_person_middle: bind casts the root to ConstraintLayout, and the
 * constructor looks up each child by id once. The views are kept in final fields, so later code
 * touches them without repeated lookups, and getRoot hands back the root layout.
 */
package com.music.good.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.music.good.R;

/**
 * Holds the views of dialog_person_middle: the avatar part (camera and album) and the edit part
 * (text field, cancel and submit).
 */
public final class DialogPersonMiddleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final ImageView phoneImage;

  public DialogPersonMiddleBinding(@NonNull ConstraintLayout rootView) {
    this.rootLayout = rootView;
    // findViewById returns null for an id the layout lacks, @NonNull notwithstanding, so the
    // layout must contain every id used here.
    this.titleText = rootView.findViewById(R.id.titleText);
    this.clAvatar = rootView.findViewById(R.id.clAvatar);
    this.avatarImage = rootView.findViewById(R.id.avatarImage);
    this.confirmText = rootView.findViewById(R.id.confirmText);
    this.clEdit = rootView.findViewById(R.id.clEdit);
    this.editText = rootView.findViewById(R.id.editText);
    this.nicknameText = rootView.findViewById(R.id.nicknameText);
    this.submitView = rootView.findViewById(R.id.submitView);
    this.phoneImage = rootView.findViewById(R.id.phoneImage);
  }

  @NonNull
  public static DialogPersonMiddleBinding bind(@NonNull View root) {
    // Throws ClassCastException when root is not a ConstraintLayout.
    return new DialogPersonMiddleBinding((ConstraintLayout) root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
