/*
 * Subclass of h whose onStop override only calls the superclass.
 */
package app.ads.listener;

import c.b.c.h;

public class StopAwareActivity extends h {
    @Override
    public void onStop() {
        super.onStop();
    }
}
