/*
 * Shared helpers for the Robolectric tests. startBackend clears Net and starts a BackendServer on
 * the port taken from the server_url string. call and waitFor turn asynchronous ServerApi answers
 * into blocking steps. waitFor is the loop every test relies on: it runs posted main-thread tasks
 * between short sleeps until its condition holds.
 */
package com.music.good;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.music.good.net.Net;
import com.music.good.net.interceptors.OnResponseListener;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * The backend stand-in on the port of server_url, and a wait that runs the main looper.
 */
public final class TestSupport {

    /**
     * A fresh backend from the seed data; stop it after the test.
     */
    public static BackendServer startBackend() {
        // Net is cleared each time, before a new server starts.
        Net.get().clear();
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // Only the port of server_url is used, so the server answers on the port the app already
        // sends its requests to.
        BackendServer server = new BackendServer(Uri.parse(url).getPort());
        server.start();
        return server;
    }

    /**
     * One ServerApi call's answer: its bean, or its error code.
     */
    public static final class Answer implements OnResponseListener {
        /**
         * Either callback sets done, so a caller can wait the same way for success or failure;
         * bean stays null on error and errorCode stays null on success.
         */
        public Object bean;
        public String errorCode;
        public boolean done;

        @Override
        public void onSuccess(Object bean) {
            this.bean = bean;
            done = true;
        }

        @Override
        public void onError(String code, String message, String path) {
            errorCode = code;
            done = true;
        }
    }

    /**
     * Makes one ServerApi call and waits for its answer.
     */
    public static Answer call(Consumer<OnResponseListener> call) {
        Answer answer = new Answer();
        call.accept(answer);
        // If neither callback ever runs, waitFor throws after ten seconds.
        waitFor(() -> answer.done);
        return answer;
    }

    /**
     * Runs the main looper until done holds, for ten seconds at most.
     */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is checked before each round, which gives about a thousand rounds of 10 ms
        // at most; a condition that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs tasks posted by whatever made the condition true, which is why
        // waitFor(() -> true) works as a single looper run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
