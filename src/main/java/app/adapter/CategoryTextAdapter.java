/*
 * Fills a list with one text row per entry in categories, colouring the row at selectedIndex with
 * sub_btn_bg and every other row white. d() inflates bg_btns_items and wraps it in a
 * CategoryViewHolder. c() then sets the text and colour of that holder's btn_txt TextView for each
 * position.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenneMex.BackgrounRemover.R;

public class CategoryTextAdapter extends RecyclerView.d_2 {

    public String[] categories = {"Gallery", "Nature", "Cities", "Animals", "Cars", "Bikes"};

    /**
     * Starts at 1, so "Nature" is highlighted first. Changing it does not redraw any rows; a row
     * is recoloured only when c() binds it again.
     */
    public int selectedIndex = 1;
    public Context context;

    public CategoryTextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return categories.length;
    }

    @Override
    public void c(RecyclerView.z viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        holder.label.setText(categories[position]);
        if (position == selectedIndex) {
            // Context.getColor exists only from API 23. On older devices the text keeps whatever
            // colour the layout gives it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.label.setTextColor(context.getColor(R.color.sub_btn_bg));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.label.setTextColor(context.getColor(R.color.white));
        }
    }

    @Override
    public CategoryViewHolder d(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_btns_items, parent, false);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends RecyclerView.z {

        public TextView label;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.btn_txt);
        }

    }

}
