/*
 * Subclass of c_2 overriding no callbacks; the constructor keeps nothing.
 */
package app.ads;

import a.f.b.a.a.c_2;

import com.FenneMex.BackgrounRemover.util.MyNativeView;

public class NativeAdListener extends c_2 {

    public NativeAdListener(MyNativeView nativeView) {
    }

}
