/*
 * Shows one image per name in assetNames, each decoded from the app's assets. d() inflates
 * card_item into an ImageViewHolder. c() opens the asset for the position, turns it into a
 * Drawable and puts it in the holder's mainCategories ImageView.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenneMex.BackgrounRemover.R;

import java.io.IOException;
import java.io.InputStream;

public class ImageAssetAdapter extends RecyclerView.d_2 {

    public String[] assetNames;
    public String[] assetPaths;
    public String assetFolder;
    public Context context;


    public ImageAssetAdapter(String assetFolder, String[] assetNames, Context context) {
        this.assetNames = assetNames;
        this.assetFolder=assetFolder;
        this.context = context;
    }

    @Override
    public int a() {
        return assetNames.length;
    }

    @Override
    public void c( RecyclerView.z viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;

        // The path is a plain concatenation, so assetFolder must end with a separator: "bg/" plus
        // "1.png" opens "bg/1.png". The stream is closed when the block ends, even on error. If
        // opening or reading fails, the catch sets nothing, so the image keeps whatever it showed
        // before.
        try (InputStream in = context.getAssets().open(assetFolder + assetNames[position])) {

            Drawable d = Drawable.createFromStream(in, null);

            holder.image.setImageDrawable(d);

        } catch (IOException ex) {

        }
    }

    @Override
    public ImageViewHolder d( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder extends RecyclerView.z {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mainCategories);
        }

    }

}
