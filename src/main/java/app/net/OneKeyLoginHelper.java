/*
 * Holds the state of one one-key login attempt: the context, flag and callback given to the
 * constructor. It also holds the token listener and verify helper, which other code sets
 * afterwards through the public fields.
 */
package app.net;

import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

/**
 * One-key login (number verification): jumpToLogin sets the token listener and the verify helper,
 * then runs the environment check.
 */
public class OneKeyLoginHelper {
    public final Context context;
    // Kept as given by jumpToLogin (the VIP path); the one-key page never opens here to read it.
    public final boolean startPayOnLogin;
    public final VerifyCallback callback;
    public OneKeyLoginTokenListener tokenListener;
    public UMVerifyHelper verifyHelper;

    public interface VerifyCallback {
    }

    public OneKeyLoginHelper(Context context, boolean startPayOnLogin, VerifyCallback callback) {
        this.context = context;
        this.startPayOnLogin = startPayOnLogin;
        this.callback = callback;
    }
}
