// Stand-in for Google Play services (a.f.b.a.c.b_2, ObjectWrapper): wraps one object.
package a.f.b.a.c;

public class b_2<T> {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
