// Stand-in for the Tasks API's OnFailureListener (a.g.b.a.c_2).
package a.g.b.a;

public interface c_2 {
    /** Called with the task's failure; does nothing unless overridden. */
    default void a(Exception e) {
    }
}
