/*
 * Shows a list of remark tags followed by one trailing add cell, and offers a pinyin keyword
 * filter over a separate source list. Tapping a tag hands it back to the hosting activity as its
 * result and closes that activity. Tapping the add cell opens SearchRemarkActivity with a copy of
 * the current tags for request code 1. The filter does not change what the adapter shows; it only
 * passes its results to filterListener. setSourceTags must be called before filtering, since the
 * source list is read without a null check.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.decoration;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.module.invoice.detail2.remark.view.SearchRemarkActivity;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.PinyinMatchUtils;

import java.util.ArrayList;
import java.util.List;

public class RemarkTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = "a";
    private BaseActivity activity;
    /**
     * The displayed tags; the constructor and setTags copy entries into this list rather than
     * keeping the caller's list.
     */
    List<TagEntity> tags = new ArrayList();
    public OnTagLongClickListener longClickListener;
    /**
     * The list the filter searches; kept by reference, not copied.
     */
    private List<TagEntity> sourceTags;
    private SearchFilter searchFilter;

    public interface OnFilteredListener {
        public void onFiltered(List<TagEntity> list);
    }

    public interface OnTagLongClickListener {
        void onClick(View view, int i, TagEntity tagEntity);
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        TagViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    private class AddTagViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public AddTagViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_tag);
        }
    }

    public RemarkTagAdapter(BaseActivity activity, List<TagEntity> tags) {
        this.activity = activity;
        this.tags.addAll(tags);
    }

    /**
     * Shallow copy: a new ArrayList holding the same TagEntity objects, so the list put into the
     * Intent is separate from the adapter's own.
     */
    private ArrayList<TagEntity> copyTags(List<TagEntity> sourceTags) {
        ArrayList<TagEntity> newList = new ArrayList();
        for (TagEntity entity : sourceTags) {
            newList.add(entity);
        }
        return newList;
    }

    /**
     * A null argument just empties the list. No notify call is made here, so callers must refresh
     * the RecyclerView themselves.
     */
    public void setTags(List<TagEntity> tags) {
        if (tags == null) {
            this.tags.clear();
            return;
        }
        this.tags.clear();
        this.tags.addAll(tags);
    }

    public void setSourceTags(List<TagEntity> sourceTags) {
        this.sourceTags = sourceTags;
    }

    /**
     * Created lazily on first call and then reused, so one filter instance serves every caller.
     */
    public Filter getFilter() {
        if (this.searchFilter == null) {
            this.searchFilter = new SearchFilter();
        }
        return this.searchFilter;
    }

    public OnFilteredListener filterListener;

    public void setFilterListener(OnFilteredListener filterListener) {
        this.filterListener = filterListener;
    }

    private class SearchFilter extends Filter {

        /**
         * Filter runs this on a worker thread. An empty or null keyword returns sourceTags itself.
         * Otherwise each name goes through PinyinMatchUtils.matchByPinyin, and a non-empty result
         * keeps the tag.
         */
        @Override
        protected synchronized FilterResults performFiltering(CharSequence keyword) {
            FilterResults results = new FilterResults();
            List<TagEntity> filterList;
            if (TextUtils.isEmpty(keyword)) {
                results.values = RemarkTagAdapter.this.sourceTags;
                results.count = RemarkTagAdapter.this.sourceTags.size();
            } else {
                String key = keyword.toString();
                int size = RemarkTagAdapter.this.sourceTags.size();
                filterList = new ArrayList();
                for (int i = 0; i < size; i++) {
                    TagEntity item = RemarkTagAdapter.this.sourceTags.get(i);
                    String name = item.getName();
                    String result = PinyinMatchUtils.matchByPinyin(RemarkTagAdapter.this.activity, key, name);
                    if (!TextUtils.isEmpty(result)) {
                        // The matched text replaces the entity's name in place. These are the same
                        // objects held in sourceTags, so the source list carries the new name too.
                        item.setName(result);
                        filterList.add(item);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            FormatUtils.log(RemarkTagAdapter.TAG, "contacts filter results size: " + results.count);
            return results;
        }

        /**
         * Runs on the UI thread after filtering. The listener gets results.values, which for an
         * empty keyword is the sourceTags list itself.
         */
        @Override
        protected synchronized void publishResults(CharSequence keyword, FilterResults results) {
            FormatUtils.log(RemarkTagAdapter.TAG, "publishResults:" + results.count);
            if (RemarkTagAdapter.this.filterListener != null) {
                RemarkTagAdapter.this.filterListener.onFiltered((List<TagEntity>) results.values);
            }
        }

    }

    // The extra last position holds the "add tag" button.
    @Override
    public int getItemCount() {
        return this.tags.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder can inflate viewType directly.
        // With 3 tags the count is 4, and position 3 gets layout_tag_add.
        if (position == this.tags.size()) {
            return R.layout.layout_tag_add;
        }
        return R.layout.item_recyclerview_inside;
    }

    /**
     * position is captured at bind time and passed unchanged to the long-click listener.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagViewHolder) {
            final TagEntity tag = this.tags.get(position);
            TagViewHolder tagHolder = (TagViewHolder) holder;
            tagHolder.nameView.setText(tag.getName());
            tagHolder.nameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("tagEntity", tag);
                    // -1 is Activity.RESULT_OK; the chosen TagEntity goes back under the
                    // "tagEntity" extra.
                    RemarkTagAdapter.this.activity.setResult(-1, intent);
                    RemarkTagAdapter.this.activity.finish();
                }
            });
            tagHolder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (RemarkTagAdapter.this.longClickListener != null) {
                        RemarkTagAdapter.this.longClickListener.onClick(holder.itemView, position, tag);
                        return true;
                    }
                    // Returning false when no listener is set leaves the long press to default
                    // handling.
                    return false;
                }
            });
        } else if (!(holder instanceof AddTagViewHolder)) {
        } else {
            ((AddTagViewHolder) holder).iconView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(RemarkTagAdapter.this.activity, SearchRemarkActivity.class);
                    // The copy is sent together with left_shadow set to false, and the result
                    // comes back to the activity under request code 1.
                    intent.putExtra("tagEntityList", RemarkTagAdapter.this.copyTags(RemarkTagAdapter.this.tags));
                    intent.putExtra("left_shadow", false);
                    RemarkTagAdapter.this.activity.startActivityForResult(intent, 1);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.layout_tag_add) {
            return new AddTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
}
