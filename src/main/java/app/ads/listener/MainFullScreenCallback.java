package app.ads.listener;

import a.f.b.a.a.a_2;
import a.f.b.a.a.j;

import com.FenneMex.BackgrounRemover.activity.MainActivity;

/**
 * a() and b() open the creation screen, so it opens whether the ad is dismissed or fails to show.
 * The other callbacks do nothing.
 */
public class MainFullScreenCallback extends j {
    public final MainActivity activity;

    public MainFullScreenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openCreationScreen();
    }

    @Override
    public void b(a_2  error) {
        activity.openCreationScreen();
    }

    @Override
    public void c() {
        // Rien ici
    }

    @Override
    public void d() {
        // Rien ici
    }
}
