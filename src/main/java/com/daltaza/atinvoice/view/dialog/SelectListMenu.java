/*
 * A bottom sheet dialog built in code: the constructor adds one full-width text row per entry of
 * items, in list order, then a separate cancel row, and pins the window to the bottom edge.
 * Choosing a row dismisses the dialog and passes that row's index in items to the listener; the
 * cancel row, back or a touch outside only cancel it.
 */
package com.daltaza.atinvoice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list of choices sliding up from the bottom of the screen, with a cancel button under it. A
 * tap on a choice closes the menu and tells the OnItemSelectedListener its position.
 */
public class SelectListMenu extends Dialog {

    public interface OnItemSelectedListener {
        void onItemSelected(SelectListMenu selectListMenu, int position);
    }

    public SelectListMenu(Context context, List<String> items, final OnItemSelectedListener listener) {
        super(context);
        // The title feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xfff2f2f2);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = createItem(context, items.get(i));
            // The dialog is dismissed first and the listener told afterwards, so the listener may
            // open another dialog; with a null listener a tap just closes the menu.
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(this, position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            // A 1-pixel gap between rows lets the grey background of content show through as a
            // divider line.
            lp.topMargin = i == 0 ? 0 : 1;
            content.addView(item, lp);
        }
        TextView cancel = createItem(context, context.getString(android.R.string.cancel));
        // cancel() rather than dismiss(), so a cancel listener set on the dialog runs; the item
        // listener is not called.
        cancel.setOnClickListener(v -> cancel());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = dp(8);
        content.addView(cancel, cancelParams);
        setContentView(content);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame, and the MATCH_PARENT
            // width lets the rows span the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(0xff333333);
        item.setBackgroundColor(Color.WHITE);
        return item;
    }

    /**
     * Converts dp to whole pixels, rounding down: 50 at a density of 2.0 gives 100.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
