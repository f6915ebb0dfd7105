package app.editor.mask.tools;

/** Listener for the magic tool, which has no actions. */
public interface MagicListener {
}
