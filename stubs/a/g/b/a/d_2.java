// Stand-in for the Tasks API's OnSuccessListener (a.g.b.a.d_2).
package a.g.b.a;

public interface d_2<T> {
    void a(T result);
}
