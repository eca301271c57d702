/*
 * Implements ViewBinding with no view fields or bind method; getRoot always returns null.
 */
package com.music.good.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPhoneWebBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

}
