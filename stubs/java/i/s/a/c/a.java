// Stand-in for the image picker library (Matisse): its image engine, which the picker loads every thumbnail through.
package i.s.a.c;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface a {
    /**
     * Matisse's ImageEngine also takes a placeholder Drawable here.
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
