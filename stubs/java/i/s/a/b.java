// Stand-in for the image picker library (Matisse): its MIME type enum.
package i.s.a;

import java.util.EnumSet;
import java.util.Set;

public enum b {
    JPEG, PNG, GIF, BMP, WEBP;

    /** The image types. */
    public static Set<b> b() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
