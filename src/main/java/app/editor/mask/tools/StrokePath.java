package app.editor.mask.tools;

import android.graphics.Path;

/** One finished stroke, kept for undo and redo. */
public class StrokePath {

    public Path path;
    /** True for a draw stroke, false for an erase stroke. */
    public boolean draw;
    public float strokeWidth;

    public StrokePath(Path path, boolean draw) {
        // A copy, because the view resets its path after each stroke.
        this.path = new Path(path);
        this.draw = draw;
    }
}
