// Stand-in for uCrop's UCropFragment (a.i.a.i; not served): shows the input image and crops it, whole, to the output Uri.
package a.i.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class i extends Fragment {
    /** Host activity, once attached. */
    public Activity t;
    /** Whether the fragment is added. */
    public boolean j_2;
    /** Callback to the host. */
    public p V;
    /** Crop view. */
    public b_2 c0;
    /** View that blocks touches while cropping. */
    public View n0;
    /** Output format and quality. */
    public Bitmap.CompressFormat o0 = Bitmap.CompressFormat.JPEG;
    public int p0 = 90;

    /** Sets the arguments. */
    public void W(Bundle arguments) {
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = (Activity) context;
        V = (p) context;
        j_2 = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        t = null;
        j_2 = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        c0 = new b_2(inflater.getContext(), (Uri) getArguments().getParcelable("com.yalantis.ucrop.InputUri"),
                (Uri) getArguments().getParcelable("com.yalantis.ucrop.OutputUri"));
        layout.addView(c0);
        n0 = new View(inflater.getContext());
        layout.addView(n0);
        return layout;
    }

    /** The crop view: shows the input image and writes it to the output Uri. */
    public static class b_2 extends ImageView {
        public final Uri input;
        public final Uri output;

        public b_2(Context context, Uri input, Uri output) {
            super(context);
            this.input = input;
            this.output = output;
            setScaleType(ScaleType.FIT_CENTER);
            try (InputStream in = context.getContentResolver().openInputStream(input)) {
                setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException e) {
                setImageBitmap(null);
            }
        }

        /** Crops to the output Uri in the given format and reports to the callback, later on the UI thread as uCrop does. */
        public void m(Bitmap.CompressFormat format, int quality, o callback) {
            post(() -> crop(format, quality, callback));
        }

        private void crop(Bitmap.CompressFormat format, int quality, o callback) {
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + input);
                }
            } catch (IOException | RuntimeException e) {
                callback.b(e);
                return;
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    throw new FileNotFoundException("Cannot write " + output);
                }
                bitmap.compress(format, quality, out);
            } catch (IOException | RuntimeException e) {
                callback.b(e);
                return;
            }
            callback.a(output);
        }
    }

    /** A crop result: its result code and data. */
    public static class c_2 {
        public final int a;
        public final Intent b;

        public c_2(int resultCode, Intent data) {
            this.a = resultCode;
            this.b = data;
        }
    }
}
