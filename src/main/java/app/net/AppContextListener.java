/*
 * Wraps a Context for use as the one-key login verify callback handed to OneKeyLoginHelper.
 */
package app.net;

import android.content.Context;

public class AppContextListener implements OneKeyLoginHelper.VerifyCallback {
    public final Context context;

    public AppContextListener(Context context) {
        this.context = context;

    }

}
