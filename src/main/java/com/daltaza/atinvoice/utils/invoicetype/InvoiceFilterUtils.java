/*
 * Turns an InvoiceFilterModel into removable tags and back. buildFilterTags gives each set
 * condition a TagItem whose filter type is one of the five TYPE constants and whose key is the
 * value it stands for. applyTag reads that type and key to clear the matching condition from the
 * model. Both methods must agree on keys: a category tag carries its category string, a status tag
 * its status, a cost tag its id, and the date and amount tags carry none because each clears both
 * bounds. Neither method reads its Context argument.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;
import android.text.TextUtils;

import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.TagItem;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the conditions of an invoice filter as tags, and drops a condition when its tag is
 * tapped. Each tag's filter type says which condition it stands for.
 */
public class InvoiceFilterUtils {

    /**
     * applyTag compares a tag's type with these using equals, so a tag with any other type leaves
     * the filter unchanged.
     */
    public static final String TYPE_DATE = "date";
    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_STATUS = "status";
    public static final String TYPE_COST_TAG = "costTag";

    /**
     * One tag for the date range, one for the amount range, then one per invoice category, apply
     * status and cost tag. A null filter gives no tags.
     */
    public static List<TagItem> buildFilterTags(InvoiceFilterModel filter, Context context) {
        List<TagItem> tags = new ArrayList<>();
        if (filter == null) {
            return tags;
        }
        // Either bound alone is enough for a date tag; each bound is converted from the model's
        // date pattern to the display pattern, and the two are joined by "~".
        if (!TextUtils.isEmpty(filter.getMinDate()) || !TextUtils.isEmpty(filter.getMaxDate())) {
            String text = FormatUtils.convertDate(filter.getMinDate(), FormatUtils.MODEL_DATE_PATTERN, FormatUtils.DATE_PATTERN)
                    + "~" + FormatUtils.convertDate(filter.getMaxDate(), FormatUtils.MODEL_DATE_PATTERN, FormatUtils.DATE_PATTERN);
            tags.add(new TagItem(null, text, TYPE_DATE));
        }
        if (filter.getMinAmount() != null || filter.getMaxAmount() != null) {
            // An unset bound shows as empty text, so a range with only a maximum reads as "~"
            // followed by the formatted maximum.
            String text = (filter.getMinAmount() == null ? "" : FormatUtils.formatNumber(filter.getMinAmount()))
                    + "~" + (filter.getMaxAmount() == null ? "" : FormatUtils.formatNumber(filter.getMaxAmount()));
            tags.add(new TagItem(null, text, TYPE_AMOUNT));
        }
        if (filter.getInvoiceCategorys() != null) {
            for (String category : filter.getInvoiceCategorys()) {
                // The raw category is kept as the key so applyTag can remove it from the same
                // list, and the label shown is its type name.
                tags.add(new TagItem(category, OcrInvoiceTypes.getTypeNameByCategory(category), TYPE_CATEGORY));
            }
        }
        if (filter.getApplyStatus() != null) {
            for (Integer status : filter.getApplyStatus()) {
                tags.add(new TagItem(status, ApplyStatusUtils2.getApplyStatusText(status), TYPE_STATUS));
            }
        }
        if (filter.getCostTagItems() != null) {
            for (SecondLevelMenu costTag : filter.getCostTagItems()) {
                // Cost tags are keyed by id, not by name, because applyTag matches the id against
                // both cost tag lists.
                tags.add(new TagItem(costTag.getId(), costTag.getName(), TYPE_COST_TAG));
            }
        }
        return tags;
    }

    public static List<TagItem> toTagItems(InvoiceFilterModel filter, Context context) {
        return buildFilterTags(filter, context);
    }

    /**
     * Removes from the filter the condition the tag stands for.
     */
    public static void applyTag(Context context, TagItem tag, InvoiceFilterModel filter) {
        String type = tag.getFilterType();
        if (TYPE_DATE.equals(type)) {
            filter.setMinDate(null);
            filter.setMaxDate(null);
        } else if (TYPE_AMOUNT.equals(type)) {
            filter.setMinAmount(null);
            filter.setMaxAmount(null);
        } else if (TYPE_CATEGORY.equals(type)) {
            // Assumes the category list is not null, which holds when the tag was built from this
            // same filter.
            filter.getInvoiceCategorys().remove(tag.getKey());
        } else if (TYPE_STATUS.equals(type)) {
            filter.getApplyStatus().remove(tag.getKey());
        } else if (TYPE_COST_TAG.equals(type)) {
            // Removes only the first cost tag item whose id equals the key, then drops the id from
            // getCostTags as well when that list exists, keeping the two lists in step.
            Integer id = (Integer) tag.getKey();
            for (int i = 0; i < filter.getCostTagItems().size(); i++) {
                if (id.equals(filter.getCostTagItems().get(i).getId())) {
                    filter.getCostTagItems().remove(i);
                    break;
                }
            }
            if (filter.getCostTags() != null) {
                filter.getCostTags().remove(id);
            }
        }
    }
}
