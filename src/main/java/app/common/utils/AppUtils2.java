/*
 * Static helpers that share one Gson instance for JSON, use BigDecimal half-up division for
 * displayed numbers, show short toasts and load images through Glide.
 */
package app.common.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * JSON through Gson, number formats, toasts and image loading through Glide.
 */
public class AppUtils2 {
    /**
     * Gson is thread-safe, so this one instance serves every caller.
     */
    private static final Gson gson = new Gson();

    /**
     * Returns null when the text is not JSON of that type.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // JsonSyntaxException extends JsonParseException, so malformed text also yields null
            // rather than an exception.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * a / b rounded half up to scale decimals, as text: (12345, 10000.00, 1) gives "1.2".
     */
    public static String formatDivision(long a, double b, int scale) {
        // BigDecimal.valueOf(double) uses the double's shortest text form, so 0.1 stays exactly
        // 0.1; a zero b throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double divideAndRound(double a, double b, int scale) {
        // Same half-up rounding, returned as a double: (10, 3, 2) gives 3.33.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int radius, String url, ImageView imageView) {
        // radius is in pixels; bitmapTransform makes RoundedCorners the only transformation of
        // this request.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }
}
