// Stand-in for IndicatorSeekBar's OnSeekChangeListener (a.h.a.f_2): told each time a bar's progress changes.
package a.h.a;

import com.warkiz.widget.IndicatorSeekBar;

public interface f_2 {
    void a(IndicatorSeekBar seekBar, float progress, boolean fromUser);
}
