/*
 * Implements b_2.c_2 without declaring any methods, so its only state is the public final
 * nativeView field.
 */
package app.ads;

import a.f.b.a.a.a0.b_2;

import com.FenneMex.BackgrounRemover.util.MyNativeView;

/**
 * Holds the MyNativeView given at construction.
 */
public class NativeAdLoadedListener implements b_2.c_2 {

    public final MyNativeView nativeView;

    public NativeAdLoadedListener(MyNativeView nativeView) {
        this.nativeView = nativeView;
    }
}
