/*
 * Gives the absolute path of the app-specific external files folder, taken from the application
 * singleton's context.
 */
package app.common.file.path;

import com.music.good.MyApplication;

public class PathUtils {
    /**
     * The app's own folder on shared storage.
     */
    public static String getStoragePath() {
        return MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
    }
}
