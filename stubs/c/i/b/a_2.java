// Stand-in for AndroidX Core's ActivityCompat permission runnable (c.i.b.a_2): answers the activity's
// onRequestPermissionsResult with the current grant state of each permission.
package c.i.b;

import android.app.Activity;
import android.content.pm.PackageManager;

public class a_2 implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public a_2(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] results = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int index = 0; index < permissions.length; index++) {
            results[index] = packageManager.checkPermission(permissions[index], packageName);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
