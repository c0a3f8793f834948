package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.model.resp.RespPersonalReport;
import com.daltaza.atinvoice.utils.common.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the personal report's pay detail, the colours of its bars, and highlighted numbers.
 */
public class PayDetailBuilder {

    private static final List<Integer> BAR_COLORS = Arrays.asList(
            Color.rgb(190, 190, 190), Color.rgb(255, 201, 69), Color.rgb(82, 153, 255), Color.rgb(84, 214, 160));

    /**
     * A header row with the total, then the day of most spending, the largest invoice, the
     * electronic invoices and the most frequent city. The share card (skipEmpty) leaves out rows
     * that are empty or zero.
     */
    public static List<WebFunction> buildPayDetails(Context context, boolean skipEmpty, RespPersonalReport report) {
        String yuan = context.getString(R.string.yuan);
        List<WebFunction> rows = new ArrayList<>();
        rows.add(row(0, context.getString(R.string.report_pay_detail), DateUtils.formatMoneyText(String.valueOf(report.getInvoiceTotleAmount())) + yuan));
        List<WebFunction> details = new ArrayList<>();
        details.add(row(R.drawable.icon_report_day, context.getString(R.string.report_spend_most_day), report.getSpendMoreDay()));
        details.add(row(R.drawable.icon_report_max, context.getString(R.string.report_max_amount), DateUtils.formatAmount(report.getMaxInvoiceNum()) + yuan));
        details.add(row(R.drawable.icon_report_electronic, context.getString(R.string.report_e_invoices), report.getEleNum() + context.getString(R.string.times)));
        details.add(row(R.drawable.icon_report_city, context.getString(R.string.report_common_city), report.getCostName()));
        for (WebFunction detail : details) {
            if (skipEmpty && (TextUtils.isEmpty(detail.getValue()) || ReportPayDetailAdapter.isZeroAmount(context, detail.getValue()))) {
                continue;
            }
            rows.add(detail);
        }
        return rows;
    }

    private static WebFunction row(int iconId, String name, String value) {
        WebFunction row = new WebFunction(iconId, name);
        row.setValue(value);
        return row;
    }

    /**
     * Colours of the status bars, in the order of ChartColors.buildBarLegend.
     */
    public static List<Integer> getBarColors() {
        return BAR_COLORS;
    }

    /**
     * text with the first occurrence of part in the accent colour.
     */
    public static SpannableString highlight(Context context, String text, String part) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent_text_color)), start,
                    start + part.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
