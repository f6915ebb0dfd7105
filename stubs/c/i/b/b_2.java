// Stand-in for AndroidX Core's ActivityCompat (c.i.b.b_2): the permission compat state the code reads.
package c.i.b;

public class b_2 {
    public static int b;
}
