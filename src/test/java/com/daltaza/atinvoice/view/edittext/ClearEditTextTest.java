/*
 * Builds a ClearEditText in a bare Robolectric activity and checks its right compound drawable, at
 * index 2. The drawable must be absent while the field is empty and present once text is set. An
 * ACTION_UP just inside the right padding must then empty the field and remove the drawable again.
 */
package com.daltaza.atinvoice.view.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clear icon shows on a focused, non-empty field, and a tap on it empties the field. */
@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void tapOnClearIconEmptiesText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearEditText editText = new ClearEditText(activity);
        activity.setContentView(editText);
        // The field holds focus before any text is set, so the text change happens on an already
        // focused field.
        editText.requestFocus();
        assertNull(editText.getCompoundDrawables()[2]);

        editText.setText("12.50");
        assertNotNull(editText.getCompoundDrawables()[2]);
        // An explicit measure and layout give the view a 400×80 size; without them its width is 0
        // and no touch x can fall on the icon.
        editText.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        editText.layout(0, 0, 400, 80);

        // One pixel left of where the right padding starts, which lies inside a drawable drawn
        // against the padding; with a 20 px padding, for example, x is 379.
        float x = 400 - editText.getPaddingRight() - 1;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at y 40, the vertical middle of the 80 px height.
        editText.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 40, 0));

        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawables()[2]);
    }
}
