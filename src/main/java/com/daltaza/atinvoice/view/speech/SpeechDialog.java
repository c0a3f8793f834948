/*
 * Dialog with a status text and a volume image picked from drawables named speeching0 to
 * speeching5, by the level that setVolumeChanged computes.
 */
package com.daltaza.atinvoice.view.speech;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class SpeechDialog extends Dialog {

    private ImageView speechVolume;
    private TextView speechStatus;
    private int resIndex = 0;
    private int resNum = 6;
    private int maxVol = 30;
    /**
     * Volume units per image level: 30 / 5 = 6.
     */
    private int numPerLv = maxVol / (resNum - 1);

    public SpeechDialog(Context context) {
        super(context);
        init();
    }

    public SpeechDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private int getResID() {
        int id = getContext().getResources().getIdentifier("speeching" + resIndex, "drawable", getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so the first image is used
        // instead.
        return id == 0 ? R.drawable.speeching0 : id;
    }

    private void init() {
        setContentView(R.layout.speech_dialog);
        speechVolume = (ImageView) findViewById(R.id.speechVolume);
        speechStatus = (TextView) findViewById(R.id.speechStatus);
    }

    public void setSpeechStatus(String text) {
        speechStatus.setText(text);
    }

    /**
     * Volume 0 selects image 0. A positive volume v selects (v - 1) / 6 + 1, capped at 5: 1 to 6
     * give 1, 25 to 30 give 5, and 31 is capped to 5. The image reloads only when the level
     * changes, and negative volumes are ignored.
     */
    public void setVolumeChanged(int volume) {

        if (volume == 0 && resIndex != 0) {
            resIndex = 0;
        } else if (volume > 0) {

            volume--;
            if (volume / numPerLv + 1 == resIndex)
                return;

            resIndex = volume / numPerLv + 1;

            if (resIndex >= resNum)
                resIndex = resNum - 1;
        } else
            return;

        speechVolume.setImageResource(getResID());
    }
}
