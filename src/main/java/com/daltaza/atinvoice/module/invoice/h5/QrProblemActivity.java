/*
 * Shows a help image with a button that turns it a quarter turn clockwise on each tap and returns
 * it to upright after the fourth tap. The rotation is kept in a field and applied to the image's
 * rotation property, so the image file itself is never changed.
 */
package com.daltaza.atinvoice.module.invoice.h5;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;

public class QrProblemActivity extends BaseActivity {
    /**
     * Holds the current angle in degrees. Taps move it through 0, 90, 180 and 270 and back to 0.
     */
    int rotationDegrees=0;
    private ImageView imageView;
    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_activity);
        setTitle(R.string.addinvoicetip);
        imageView=(ImageView)findViewById(R.id.imgview);
        findViewById(R.id.xuanzhe_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case stores the next angle and applies the same value to the view. For
                // example, a third tap moves the image from 180 to 270.
                switch(rotationDegrees) {
                    case 0:
                        rotationDegrees=90;
                        imageView.setRotation(90);
                        break;
                    case 90:
                        rotationDegrees=180;
                        imageView.setRotation(180);
                        break;
                    case 180:
                        rotationDegrees=270;
                        imageView.setRotation(270);
                        break;
                    case 270:
                        rotationDegrees=0;
                        imageView.setRotation(0);
                        break;
                    case 360:
                        rotationDegrees=0;
                        imageView.setRotation(0);
                        break;
                }
                // Asks the view to redraw with its new rotation. postInvalidate can be called from
                // any thread, so it works here on the main thread as well.
                imageView.postInvalidate();
            }
        });
    }

}
