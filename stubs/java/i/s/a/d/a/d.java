// Stand-in for the image picker library (Matisse): its selection spec, one shared instance.
package i.s.a.d.a;

import java.util.Set;

public final class d {
    // MIME types
    public Set<i.s.a.b> a;
    public boolean b;
    // theme
    public int c;
    // orientation
    public int d;
    public boolean e;
    // max selectable
    public int f;
    // span count
    public int g;
    // thumbnail scale
    public float h;
    // image engine
    public i.s.a.c.a i;
    public boolean j;
    public int k;
    public boolean l;

    /**
     * Holds the instance. While d has a field b, the name d.b means that field, so callers import
     * this class and write b.a.
     */
    public static final class b {
        public static final d a = new d();
    }
}
