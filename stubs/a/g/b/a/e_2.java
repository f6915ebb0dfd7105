// Stand-in for the Tasks API's Task (a.g.b.a.e_2).
package a.g.b.a;

public abstract class e_2<T> {
}
