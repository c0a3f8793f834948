/*
 * Shows tags in a RecyclerView with one trailing add cell, and tracks one highlighted tag view. A
 * tap toggles that tag's highlight and reports it to tagClickListener. A long press reaches
 * tagLongClickListener only when mode is 1, and with mode 0 the add cell is hidden. A tag whose
 * name equals keyword is highlighted when bound. Tapping the add cell opens SearchRemarkActivity
 * with the current tag list for request code 1.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.decoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.module.invoice.detail2.remark.view.SearchRemarkActivity;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * 0 hides the add cell and 1 enables long press; other values show the add cell but disable
     * long press.
     */
    private int mode;
    /**
     * Compared to each tag name at bind time with TextUtils.equals, so a null keyword matches only
     * a null name.
     */
    private String keyword;
    /**
     * The last highlighted view, held by this adapter instance only.
     */
    private TextView selectedView;
    private ArrayList<TagEntity> tags = new ArrayList();
    public OnTagClickListener tagClickListener;
    public OnTagLongClickListener tagLongClickListener;
    /**
     * True while selectedView is styled as selected. toggleSelection reads it to decide whether a
     * second tap on the same view clears the highlight.
     */
    private boolean toggled = false;

    public interface OnTagLongClickListener {
        void onClick(View view, int i, TagEntity tagEntity);
    }

    public interface OnTagClickListener {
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

    public TagListAdapter(Activity activity, List<TagEntity> tags, int mode) {
        this.activity = activity;
        this.tags.addAll(tags);
        this.mode = mode;
    }

    public void setTagLongClickListener(OnTagLongClickListener listener) {
        this.tagLongClickListener = listener;
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show here. A null argument is ignored and the old list stays. No notify call is made.
     */
    public void setTags(ArrayList<TagEntity> tags) {
        if (tags != null) {
            this.tags = tags;
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the add cell, still counted when mode 0 hides it.
        return this.tags.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == this.tags.size()) {
            return R.layout.layout_tag_add;
        }
        return R.layout.item_recyclerview_inside;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagViewHolder) {
            final TagEntity tag = this.tags.get(position);
            final TagViewHolder tagHolder = (TagViewHolder) holder;
            // Views are recycled, so the normal style is reset before the selection check;
            // otherwise a recycled highlighted view would keep its colours.
            applyNormalStyle(this.activity, tagHolder.nameView);
            // If the recycled view was the selected one, its highlight was just cleared, so
            // toggled is reset to match.
            if (tagHolder.nameView == selectedView) {
                this.toggled = false;
            }
            tagHolder.nameView.setText(tag.getName());
            // A keyword match goes through toggleSelection, which also unstyles the previously
            // selected view.
            if (TextUtils.equals(tag.getName(), this.keyword)) {
                toggleSelection(this.activity, tagHolder.nameView, selectedView);
            }
            tagHolder.nameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TagListAdapter.this.toggleSelection(TagListAdapter.this.activity, tagHolder.nameView, TagListAdapter.this.selectedView);
                    if (TagListAdapter.this.tagClickListener != null) {
                        TagListAdapter.this.tagClickListener.onClick(holder.itemView, position, tag);
                    }
                }
            });
            tagHolder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // The long press is consumed only when a listener is set and mode is 1;
                    // otherwise false returns it to default handling.
                    if (!(TagListAdapter.this.tagLongClickListener == null || TagListAdapter.this.mode != 1)) {
                        TagListAdapter.this.tagLongClickListener.onClick(holder.itemView, position, tag);
                        return true;
                    }
                    return false;
                }
            });
        } else if (!(holder instanceof AddTagViewHolder)) {
        } else {
            AddTagViewHolder addHolder = (AddTagViewHolder) holder;
            if (this.mode == 0) {
                // GONE hides the cell, but it remains a position in the adapter.
                addHolder.itemView.setVisibility(View.GONE);
            }
            addHolder.iconView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(TagListAdapter.this.activity, SearchRemarkActivity.class);
                    // The adapter's own list is passed, not a copy.
                    intent.putExtra("tagEntityList", TagListAdapter.this.tags);
                    TagListAdapter.this.activity.startActivityForResult(intent, 1);
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.layout_tag_add) {
            return new AddTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    private void applyNormalStyle(Context context, TextView v) {
        v.setTextColor(ContextCompat.getColor(context, R.color.textBlackTag));
        v.setBackgroundResource(R.drawable.tag_normal);
    }

    private void applySelectedStyle(TextView v) {
        // -1 is opaque white as an ARGB colour int.
        v.setTextColor(-1);
        v.setBackgroundResource(R.drawable.tag_pressed);
    }

    /**
     * Example: tap A first, and A becomes selected with toggled true. Tap A again, and it returns
     * to normal with toggled false. Then tap B, and B is selected, A is reset to normal and
     * toggled is true. In each case selectedView ends as the newly tapped view.
     */
    private void toggleSelection(Context context, TextView newSelectView, TextView lastSelectView) {
        if (newSelectView == lastSelectView) {
            if (this.toggled) {
                applyNormalStyle(context, newSelectView);
                this.toggled = false;
            } else {
                applySelectedStyle(newSelectView);
                this.toggled = true;
            }
        } else {
            if (newSelectView != null) {
                applySelectedStyle(newSelectView);
                this.toggled = true;
            }
            if (lastSelectView != null) {
                applyNormalStyle(context, lastSelectView);
            }
        }
        selectedView = newSelectView;
    }
}
