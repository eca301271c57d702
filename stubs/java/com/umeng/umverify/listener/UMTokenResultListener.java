// Stands in for the Umeng one-key login SDK (umverify): the listener of its environment check and token requests.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
