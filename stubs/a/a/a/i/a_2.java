// Stand-in for the rating dialog library's precondition helper (a.a.a.i.a_2).
package a.a.a.i;

public final class a_2 {
    /** Throws IllegalArgumentException(message) when condition is false. */
    public static void a(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
