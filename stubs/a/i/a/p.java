// Stand-in for uCrop's UCropFragmentCallback (a.i.a.p): the crop fragment's host.
package a.i.a;

public interface p {
    /** The crop result. */
    void m(i.c_2 result);

    /** Whether the crop is running. */
    void r(boolean loading);
}
