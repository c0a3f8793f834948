/*
 * Filters a list of TextItem values by keyword using pinyin matching and hands the matches to a
 * FilterCallback on the UI thread. Matching items have their string replaced by the match result,
 * so the list given to the filter is changed in place.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.decoration;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Filter;

import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.PinyinMatchUtils;

import java.util.ArrayList;
import java.util.List;

public class TagFilter<T extends TextItem> extends Filter {
    private static final String TAG = "f";
    private Context context;
    public FilterCallback callback;
    private List<T> items;

    public interface FilterCallback<T> {
        void onFiltered(List<T> list);
    }

    public TagFilter(Context context, List<T> fullList) {
        this.context = context;
        this.items = fullList;
    }

    /**
     * Lazily replaces a null list with an empty one; performFiltering reads the field directly,
     * not through this getter.
     */
    public List<T> getItems() {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        return this.items;
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    protected synchronized FilterResults performFiltering(CharSequence keyword) {
        FilterResults results = new FilterResults();
        // With no list, or with an empty keyword, the results keep their defaults of values null
        // and count 0, so the callback receives null.
        if (this.items == null) {
            return results;
        }
        if (!TextUtils.isEmpty(keyword)) {
            String key = keyword.toString();
            int size = this.items.size();
            List<T> filterList = new ArrayList();
            for (int i = 0; i < size; i++) {
                T item = this.items.get(i);
                String name = item.getStr();
                String result = PinyinMatchUtils.matchByPinyin(this.context, key, name);
                if (!TextUtils.isEmpty(result)) {
                    // The item is the same object as in items, so the new string stays in place
                    // after the filter finishes.
                    item.setStr(result);
                    filterList.add(item);
                }
            }
            results.values = filterList;
            results.count = filterList.size();
        }
        FormatUtils.log(TAG, "contacts filter results size: " + results.count);
        return results;
    }

    /**
     * Runs on the UI thread; the raw-typed callback receives results.values cast to List.
     */
    protected synchronized void publishResults(CharSequence keyword, FilterResults results) {
        Log.e(TAG, "publishResults:" + results.count);
        if (this.callback != null) {
            this.callback.onFiltered((List) results.values);
        }
    }
}
