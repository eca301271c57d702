/*
 * Abstract activity base that sets the activity_call layout in onCreate and then calls the
 * overridable initViews hook, so subclasses find the layout already set. Activity results go to
 * the superclass first and are then logged with their request and result codes.
 */
package com.music.good.call.middle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.good.R;

public abstract class BaseActivity extends AppCompatActivity {

	@Override
	public void onActivityResult(
			int requestCode,
			int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("BaseActivity::", "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_call);
		this.initViews();
	}

	public void initViews() {
	}
}
