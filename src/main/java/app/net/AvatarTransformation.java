/*
 * Gives Glide a circle-crop bitmap transformation with one fixed identity. equals, hashCode and
 * the disk cache key all come from ID, so any two instances count as the same transformation for
 * both memory and disk caching.
 */
package app.net;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the avatar to a circle. All instances are equal, so Glide caches one result per image.
 */
public class AvatarTransformation extends BitmapTransformation {
    public static final String ID = "app.net.AvatarTransformation";
    /**
     * Encoded once, so every disk-key computation feeds the digest the same bytes.
     */
    public static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes this key, so bitmaps already cached on disk under the old key are no
        // longer found.
        messageDigest.update(ID_BYTES);
    }
}
