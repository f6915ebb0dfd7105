package com.FenneMex.BackgrounRemover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.FenneMex.BackgrounRemover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndShowsItsFirstScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.getActionBar().isShowing());
        View start = activity.findViewById(R.id.startRemoveContainer);
        assertTrue(start.isShown());
        assertTrue(start.getWidth() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.galleryContainer).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.txt_privacy_policy)).getText().length() > 0);
    }
}
