// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk): records each init's configuration and answers success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdSdk {
    public static final List<TTAdConfig> inits = new ArrayList<>();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Calls success at once on the caller's thread and never calls fail, unlike the SDK, which can
     * report fail with a code.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        inits.add(config);
        callback.success();
    }
}
