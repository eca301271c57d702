/*
 * Tests InputDialog on MainActivity. It opens prefilled with the given text, and whitespace-only
 * input brings a toast while the dialog stays open. Confirm passes the trimmed text and closes,
 * and cancel is reported through the listener.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.music.good.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.InputDialog;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
    /**
     * A one-slot array lets the anonymous listener record its answer; null means no callback has
     * fired yet.
     */
    private final String[] answer = new String[1];

    private Dialog open(MainActivity activity) {
        new InputDialog(activity, "描述", "旧的", new InputDialog.Listener() {
            public void onConfirm(String input) { answer[0] = input; }
            public void onCancel() { answer[0] = "cancelled"; }
        });
        // The constructor shows the dialog itself, so the test fetches it as the latest shown
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmsTrimmedTextKeepsBlankAndCancels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = open(activity);
        EditText et = dialog.findViewById(R.id.et);
        assertEquals("旧的", et.getText().toString());
        et.setText("   ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入铃单描述", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Blank input must never reach the listener.
        assertNull(answer[0]);

        et.setText("  新的描述 ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Leading and trailing spaces are trimmed before onConfirm is called.
        assertEquals("新的描述", answer[0]);
        assertFalse(dialog.isShowing());

        dialog = open(activity);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("cancelled", answer[0]);
        assertFalse(dialog.isShowing());
    }
}
