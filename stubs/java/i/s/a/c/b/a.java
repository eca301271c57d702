// Stand-in for the image picker library (Matisse): its default image engine.
package i.s.a.c.b;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class a implements i.s.a.c.a {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        // Ignores resize, while Matisse's engines load a resized thumbnail.
        imageView.setImageURI(uri);
    }
}
