package app.ads;

// Marker for the screen that receives the result of BitmapSaveTask
public interface BitmapSaveHost {
}
