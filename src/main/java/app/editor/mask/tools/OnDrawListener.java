package app.editor.mask.tools;

/** Handed to MaskImageView by the masking screen; the view casts it back to the activity. */
public interface OnDrawListener {
}
