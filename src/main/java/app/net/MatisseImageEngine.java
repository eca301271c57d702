/*
 * Loads a picker thumbnail into the given ImageView through Glide. The uri is decoded as a bitmap
 * at resize by resize pixels, and ic_loading is shown until it arrives.
 */
package app.net;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.music.good.R;

/**
 * The image picker's image engine: loads each thumbnail with Glide, square and centre-cropped.
 */
public class MatisseImageEngine implements i.s.a.c.a {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(R.drawable.ic_loading).centerCrop())
                .into(imageView);
    }
}
