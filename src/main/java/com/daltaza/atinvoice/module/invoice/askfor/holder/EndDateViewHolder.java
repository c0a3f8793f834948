/*
 * Shows the end-date row of the ask-for-invoice list. Tapping the date opens a year-month-day
 * picker, and the chosen date is written into tvDate. A text watcher then copies every change of
 * tvDate into the current item through setEndDate. The delete icon reports this row's adapter
 * position to the inherited listener. bind is empty, so the row's content comes only from what the
 * user picks.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.listener.SimpleTextWatcher;

import java.util.Calendar;
import java.util.Date;

public class EndDateViewHolder extends ActivityResultHolder {

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvName)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;

    public EndDateViewHolder(View itemView) {
        super(itemView);
        // The watcher field is already set here, because instance initializers run right after
        // super() returns. The views must be bound by the time super(itemView) returns.
        tvDate.addTextChangedListener(textWatcher);
    }

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Text set by the picker arrives here, so the item receives the formatted string, not
            // a Date.
            getItem().setEndDate(s.toString());
        }
    };

    @Override
    public void bind(int position, Object data) {

    }

    @OnClick({R.id.ivDelete, R.id.tvDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelete:
                if (listener != null) {
                    listener.delete(getAdapterPosition());
                }
                break;
            case R.id.tvDate:
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so this sets the second month of 2030, which
                // becomes the upper end of the selectable range.
                startDate.set(2030, 1, 1);
                // The picker opens on today and allows dates from now up to the 2030 bound, with
                // only the year, month and day wheels shown. The chosen date is formatted with
                // DateUtils.DATE_FORMAT and placed in tvDate, which triggers the watcher.
                new TimePickerView.Builder(itemView.getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String strDate = DateUtils.format(date.getTime(), DateUtils.DATE_FORMAT);
                        tvDate.setText(strDate);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                        .isCyclic(false)
                        .setTextColorCenter(0xFF444444)
                        .setContentSize(21)
                        .setDate(Calendar.getInstance())
                        .setRangDate(selectedDate, startDate)
                        .setSubmitColor(ContextCompat.getColor(itemView.getContext(), R.color.date_select_top_text_color))
                        .setTitleColor(ContextCompat.getColor(itemView.getContext(), R.color.date_select_top_text_color))
                        .setCancelColor(ContextCompat.getColor(itemView.getContext(), R.color.date_select_top_text_color))
                        .setDecorView((ViewGroup) null)
                        .build()
                        .show();
                break;
        }
    }
}
