/*
 * End-to-end test of the local image flow. Images added to MediaStore appear in
 * LocalImageListActivity's three-column grid. Tapping one opens ImageDetailsActivity with its
 * position, and preview starts FloatActivity in image mode with that file's path. FloatActivity
 * then shows the image as its cover. The helper writes a real PNG at each row's DATA path, so the
 * preview has an actual file to load.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.music.good.activity.FloatActivity;
import com.music.good.activity.ImageDetailsActivity;
import com.music.good.activity.LocalImageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalImageListActivityTest {

    /**
     * Adds an image row to MediaStore (the provider picks DATA, as Android 10+ does) and writes a
     * PNG there; returns that path.
     */
    private static String insertImage(ContentResolver resolver, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // The parent folder of the provider-assigned path may not exist yet, so it is created
        // before writing.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // A 4x4 bitmap is enough to make a valid PNG that can be decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    @Test
    public void listsDeviceImagesAndPreviewsTheTappedOneOnTheLockScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        insertImage(app.getContentResolver(), "first.png");
        String second = insertImage(app.getContentResolver(), "second.png");

        LocalImageListActivity list = Robolectric.buildActivity(LocalImageListActivity.class).setup().get();
        // The adapter appears only after an asynchronous load, so the test polls for it.
        TestSupport.waitFor(() -> list.adapter != null);
        assertEquals(3, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, list.adapter.getItemCount());
        // The second inserted image is expected at position 1, so the list follows insertion order
        // here.
        assertEquals(second, list.images.get(1).getUrl());

        // Measuring 900 px wide with three columns gives 300 px cells, and the cell is expected to
        // be square at 300 px high.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 900, 1600);
        // Layout has to run before view holders exist for findViewHolderForAdapterPosition.
        View cell = list.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(300, cell.getMeasuredHeight());
        cell.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped position rather than the path.
        assertEquals(1, details.getIntExtra("position", -1));

        ImageDetailsActivity page = Robolectric.buildActivity(ImageDetailsActivity.class, details).setup().get();
        page.findViewById(R.id.tv_preview).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(FloatActivity.class.getName(), preview.getComponent().getClassName());
        // mediaType 1 means image preview, while the video test passes 0.
        assertEquals(1, preview.getIntExtra("mediaType", -1));
        assertEquals(second, preview.getStringExtra("path"));

        FloatActivity lock = Robolectric.buildActivity(FloatActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, lock.coverImage.getVisibility());
        // The drawable loads asynchronously, so the test waits for it.
        TestSupport.waitFor(() -> lock.coverImage.getDrawable() != null);
        assertNotNull(lock.coverImage.getDrawable());
    }
}
