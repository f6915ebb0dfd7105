/*
 * Backs a grid of square thumbnails, one per path in paths. getView reuses or creates a
 * SquareImageView, then builds an image request for the path through the manager from
 * b_2.d(context). It picks scaling options from the view's scale type, wraps the view in a target
 * chosen by resource class, and hands request, target and options to w(). The view is returned as
 * soon as w() returns.
 */
package app.adapter;

import a.d.a.h;
import a.d.a.h$a;
import a.d.a.i;
import a.d.a.m.w.c.l;
import a.d.a.m.w.c.q;
import a.d.a.q.j.e_2;
import a.d.a.s.j;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.view.SquareImageView;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    public ArrayList<String> paths;
    public Context context;

    public ImageGridAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) { return position; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageView imageView;
        // Setup runs only for a new view. A recycled convertView is expected to be an already
        // configured SquareImageView, and the cast fails for any other type.
        if (convertView == null) {
            imageView = new SquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setPadding(3,3,3,3);
        } else {
            imageView = (SquareImageView) convertView;
        }

        i manager = a.d.a.b_2.d(context);
        String path = paths.get(position);
        h builder = new h(manager.a_4, manager, Drawable.class, manager.b).x(path);
        j.a();
        // Picks the scaling for the image from the view's scale type
        a.d.a.q.a_2 options;
        if (!a.d.a.q.a_2.e(builder.a_4, 2048) && builder.n && imageView.getScaleType() != null) {
            switch (h$a.$SwitchMap$android$widget$ImageView$ScaleType[imageView.getScaleType().ordinal()]) {
                // Only case 1 leaves A unset. Cases 2 and 6 apply the same l.b and j pair, and
                // cases 3 to 5 share l.a_4 with q. Each variant is built on builder.clone(), while
                // default keeps builder itself.
                case 1:
                    options = builder.clone().f(l.c, new a.d.a.m.w.c.i());
                    break;
                case 2:
                    options = builder.clone().f(l.b, new a.d.a.m.w.c.j());
                    options.A = true;
                    break;
                case 3:
                case 4:
                case 5:
                    options = builder.clone().f(l.a_4, new q());
                    options.A = true;
                    break;
                case 6:
                    options = builder.clone().f(l.b, new a.d.a.m.w.c.j());
                    options.A = true;
                    break;
                default:
                    options = builder;
                    break;
            }
        } else {
            options = builder;
        }
        Class resourceClass = builder.E;
        e_2 target;
        // A Bitmap resource gets a b_2 target and any Drawable type a d_2 target. Any other class
        // is rejected with an exception before w() is called.
        if (Bitmap.class.equals(resourceClass)) {
            target = new a.d.a.q.j.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(resourceClass)) {
                throw new IllegalArgumentException("Unhandled class: " + resourceClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new a.d.a.q.j.d_2(imageView);
        }
        builder.w(target, null, options, a.d.a.s.e_2.a_4);

        return imageView;
    }

}
