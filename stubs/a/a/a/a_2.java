// Stand-in for the rating dialog library's dialog fragment (a.a.a.a_2): title, description, stars, note and comment, with Submit/Cancel/Later.
package a.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** Shows the b_2 settings from argument "data"; its buttons call the host activity (a.a.a.j.b_2). */
public class a_2 extends DialogFragment {
    /** Cancelable. */
    public boolean e0 = true;
    /** Shown as a dialog. */
    public boolean f0 = true;

    public void W(Bundle arguments) {
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(e0);
        setShowsDialog(f0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        b_2 data = (b_2) getArguments().getSerializable("data");
        a.a.a.j.b_2 host = (a.a.a.j.b_2) getActivity();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        TextView title = text(data.f, data.m);
        title.setTextSize(20);
        TextView description = text(data.g, data.n);
        RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(data.a_4);
        stars.setStepSize(1);
        stars.setRating(data.b);
        if (data.k != 0) {
            stars.setProgressTintList(ColorStateList.valueOf(getActivity().getColor(data.k)));
        }
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView note = text(new b_2.Text(), data.l);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) ->
                note.setText(rating >= 1 && rating <= data.u.size() ? data.u.get((int) rating - 1) : ""));
        note.setText(data.b >= 1 && data.b <= data.u.size() ? data.u.get(data.b - 1) : "");
        EditText comment = (EditText) text(data.h, data.p, new EditText(getActivity()));
        comment.setHint(string(data.i));
        if (data.o != 0) {
            comment.setHintTextColor(getActivity().getColor(data.o));
        }
        if (data.q != 0) {
            comment.setBackgroundColor(getActivity().getColor(data.q));
        }
        layout.addView(title);
        layout.addView(description);
        layout.addView(stars, wrap);
        layout.addView(note);
        layout.addView(comment);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(layout);
        if (!string(data.c).isEmpty()) {
            builder.setPositiveButton(string(data.c), (d, which) -> host.n((int) stars.getRating(), comment.getText().toString()));
        }
        if (!string(data.d_4).isEmpty()) {
            builder.setNegativeButton(string(data.d_4), (d, which) -> host.e());
        }
        if (!string(data.e).isEmpty()) {
            builder.setNeutralButton(string(data.e), (d, which) -> host.s());
        }
        AlertDialog dialog = builder.create();
        if (data.t != 0) {
            dialog.getWindow().setWindowAnimations(data.t);
        }
        if (data.w != null) {
            dialog.setCanceledOnTouchOutside(data.w);
        }
        return dialog;
    }

    /** The string of a text holder: its string, else its resource, else "". */
    String string(b_2.Text text) {
        return text.a != null && !text.a.isEmpty() ? text.a : text.b != 0 ? getString(text.b) : "";
    }

    TextView text(b_2.Text text, int colour) {
        return text(text, colour, new TextView(getActivity()));
    }

    /** view showing text, in colour resource colour when not 0. */
    TextView text(b_2.Text text, int colour, TextView view) {
        view.setText(string(text));
        if (colour != 0) {
            view.setTextColor(getActivity().getColor(colour));
        }
        return view;
    }
}
