// Stand-in for uCrop's UCropActivity (not served): the class only, named by the crop intent that carries the extras.
package com.yalantis.ucrop;

import android.app.Activity;

public class UCropActivity extends Activity {
}
