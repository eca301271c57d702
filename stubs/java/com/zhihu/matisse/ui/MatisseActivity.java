// Stand-in for the image picker library (Matisse): its picker page. It lists the device's images from
// MediaStore in a grid; a tap returns that image with RESULT_OK.
package com.zhihu.matisse.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import i.s.a.d.a.d;
import i.s.a.d.a.d.b;

import java.util.ArrayList;

public class MatisseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public d spec;
    public final ArrayList<Uri> uris = new ArrayList<>();
    public final ArrayList<String> paths = new ArrayList<>();
    public GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = b.a;
        setTheme(spec.c);
        super.onCreate(savedInstanceState);

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Lists every image whatever the spec's MIME type set holds, while Matisse shows only the
        // chosen types, grouped in albums.
        Cursor cursor = getContentResolver().query(images,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
                paths.add(cursor.getString(1));
            }
            cursor.close();
        }

        grid = new GridView(this);
        grid.setNumColumns(spec.g);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One tap returns that single image at once, while Matisse lets the user pick up to its
        // max selectable count and returns them on Apply.
        ArrayList<Uri> selected = new ArrayList<>();
        selected.add(uris.get(position));
        ArrayList<String> selectedPaths = new ArrayList<>();
        selectedPaths.add(paths.get(position));

        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** One square thumbnail per image, loaded through the spec's image engine. */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return uris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = getResources().getDisplayMetrics().widthPixels / spec.g;
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MatisseActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            spec.i.loadThumbnail(MatisseActivity.this, size, imageView, uris.get(position));
            return imageView;
        }
    }
}
