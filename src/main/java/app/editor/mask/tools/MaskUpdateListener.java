package app.editor.mask.tools;

public interface MaskUpdateListener {
    /** Rebuilds the mask from its file and the stored strokes. */
    void redrawMask();
}
