// Stand-in for the rating dialog library's host listener (a.a.a.j.b_2): the activity answering the dialog's buttons.
package a.a.a.j;

public interface b_2 {
    /** Submit: the stars chosen and the comment typed. */
    void n(int stars, String comment);

    /** Cancel. */
    void e();

    /** Later. */
    void s();
}
