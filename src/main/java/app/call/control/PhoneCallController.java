/*
 * Builds the incoming-call screen as a full-screen dialog and sends pick-up and hang-up taps to
 * PickUpClickListener and HangupClickListener, each given the dialog itself. The call time text
 * stays hidden until something makes it visible, and callSeconds starts at zero.
 */
package app.call.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.music.good.R;

import java.util.Timer;

import app.call.event.CallEventListener;

/**
 * 来电界面: a full-screen dialog with the caller, 接听 and 挂断. After pick-up tvCallTime counts the
 * call's seconds through timer.
 */
public class PhoneCallController extends Dialog {
    public TextView tvPhonePickUp;
    public TextView tvCallTime;
    /**
     * One Timer per dialog; a cancelled java.util.Timer cannot have tasks scheduled on it again.
     */
    public Timer timer = new Timer();
    public int callSeconds = 0;
    public CallEventListener callListener;

    public PhoneCallController(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_call);
        // Back and outside taps cannot close the dialog, so the call screen ends only through its
        // buttons.
        setCancelable(false);
        tvPhonePickUp = findViewById(R.id.tv_phone_pick_up);
        tvCallTime = findViewById(R.id.tv_call_time);
        tvCallTime.setVisibility(View.GONE);
        tvPhonePickUp.setOnClickListener(new PickUpClickListener(this));
        findViewById(R.id.tv_phone_hang_up).setOnClickListener(new HangupClickListener(this));
    }
}
