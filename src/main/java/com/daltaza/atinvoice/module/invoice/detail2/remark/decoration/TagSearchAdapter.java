/*
 * Lists search results for remark tags, showing a check icon on the selected ones, and provides a
 * TagFilter for keyword search. Tapping a tag returns it to the hosting activity as its result and
 * closes that activity. A long press goes to longClickListener when one is set. setSourceTags
 * gives the filter the list to search, and setFilterCallback receives its matches; the adapter
 * does not apply them to its own tags.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.decoration;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

public class TagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final String TAG = "c";
    private BaseActivity activity;
    public OnTagLongClickListener longClickListener;
    private TagFilter<TagEntity> filter;
    /**
     * Displayed tags, filled by copying entries; setTags with null empties it.
     */
    List<TagEntity> tags = new ArrayList();
    /**
     * Kept in step with the filter's items by setSourceTags.
     */
    private List<TagEntity> sourceTags;

    public interface OnTagLongClickListener {
        void onClick(View view, int i, TagEntity tagEntity);
    }

    private class SearchTagViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView selectedIconView;

        SearchTagViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_tag);
            this.selectedIconView = (ImageView) itemView.findViewById(R.id.ivTagSelected);
        }
    }

    public TagSearchAdapter(BaseActivity activity, List<TagEntity> tags) {
        this.activity = activity;
        this.tags.addAll(tags);
        // Built once, empty until setSourceTags. getFilter() always returns this instance, and
        // setFilterCallback forwards to it.
        this.filter = new TagFilter<>(activity, this.sourceTags);
    }

    /**
     * Forwards to the shared filter; call this before filtering so the matches have somewhere to
     * go.
     */
    public void setFilterCallback(TagFilter.FilterCallback callback) {
        this.filter.setCallback(callback);
    }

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
        // The filter receives the same list reference, so its in-place renaming of matches shows
        // in sourceTags.
        this.filter.setItems(sourceTags);
    }

    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public int getItemCount() {
        // No add cell is counted here; each position is a tag.
        return this.tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is used as the view type and inflated as-is in onCreateViewHolder.
        return R.layout.tag_search_recycle_item;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchTagViewHolder) {
            final TagEntity tag = this.tags.get(position);
            SearchTagViewHolder tagHolder = (SearchTagViewHolder) holder;
            tagHolder.nameView.setText(tag.getName());
            // Both branches set visibility, because recycled rows may carry the previous tag's
            // icon state.
            if (tag.isSelected()) {
                tagHolder.selectedIconView.setVisibility(View.VISIBLE);
            } else {
                tagHolder.selectedIconView.setVisibility(View.GONE);
            }
            tagHolder.nameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("tagEntity", tag);
                    // -1 is Activity.RESULT_OK; the tag goes back under the "tagEntity" extra.
                    TagSearchAdapter.this.activity.setResult(-1, intent);
                    TagSearchAdapter.this.activity.finish();
                }
            });
            tagHolder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (TagSearchAdapter.this.longClickListener != null) {
                        TagSearchAdapter.this.longClickListener.onClick(holder.itemView, position, tag);
                    }
                    // Consumes the long press only when a listener exists.
                    return TagSearchAdapter.this.longClickListener != null;
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
}
