/*
 * Fieldless ViewBinding whose getRoot returns null, so it holds no view hierarchy.
 */
package com.music.good.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPayBinding implements ViewBinding {

	@NonNull
	@Override
	public View getRoot() {
		return null;
	}
}
