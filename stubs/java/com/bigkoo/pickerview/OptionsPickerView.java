package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView 3.x OptionsPickerView (not served by any registry). It shows the
 * options in one or two linked NumberPickers inside a dialog and gives the picked indexes to the
 * listener on confirm. The builder is com.bigkoo.pickerview.a_2.a_3 (the ProGuard names), which
 * Builder extends, so that a chain started from either one builds a_2 (an OptionsPickerView).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends a_2.a_3 {
        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
        }
    }

    private final a_2.a_3 builder;
    private List<T> options1;
    private List<List<T>> options2;

    protected OptionsPickerView(a_2.a_3 builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        a(options);
    }

    /** [setPicker(List)] */
    public void a(List<T> options) {
        a(options, null);
    }

    /** [setPicker(List, List)]: the second column shows the list that belongs to the first's item. */
    public void a(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /** [show()] */
    public void e() {
        Context context = builder.context;
        LinearLayout row = new LinearLayout(context);
        final NumberPicker first = addColumn(row, options1);
        final NumberPicker second = options2 == null ? null : addColumn(row, options2.get(0));
        if (second != null) {
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(second, options2.get(newVal));
                }
            });
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int option2 = second == null ? 0 : second.getValue();
                        builder.listener.onOptionsSelect(first.getValue(), option2, 0, null);
                    }
                })
                .show();
        if (builder.submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        }
    }

    private NumberPicker addColumn(LinearLayout row, List<T> items) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(picker, items);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<T> items) {
        // A NumberPicker needs at least one value, so an empty list shows one blank row.
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setWrapSelectorWheel(builder.cyclic);
    }
}
