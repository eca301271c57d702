// Stand-in for the image picker library (Matisse): its entry object, made from the calling Activity.
package i.s.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public final class a {
    public final WeakReference<Activity> a;
    // the calling Fragment, when the picker is started from one (never here)
    public WeakReference<Fragment> b;

    public a(Activity activity) {
        a = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return a.get();
    }
}
