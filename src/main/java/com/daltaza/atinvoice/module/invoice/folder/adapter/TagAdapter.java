/*
 * Shows TagItem conditions in a RecyclerView, each with its text and a delete icon. The list from
 * the constructor or setTags is held by reference, so a delete removes the item from the caller's
 * list too. After removing it, the adapter tells the optional TagDeleteListener and redraws.
 */
package com.daltaza.atinvoice.module.invoice.folder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.TagItem;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TagItem> tags;
    private TagDeleteListener listener;

    public TagAdapter(Context context, List<TagItem> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagHolder(parent, viewType);
    }

    public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so RecyclerView attaches the view
        // itself and the item still gets the parent's layout params.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.screening_condition_recycle_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagHolder((TagViewHolder) holder, position);
    }

    public void bindTagHolder(TagViewHolder holder, int position) {
        TagItem item = tags.get(position);
        holder.conditionText.setText(item.getShowText());
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletions shift rows;
                // NO_POSITION means the row is no longer bound, so the click is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                tags.remove(adapterPosition);
                if (listener != null) {
                    // item is the one captured at bind time, and the listener runs after removal,
                    // so getTags no longer contains it.
                    listener.onDeleteTag(item);
                }
                // A full redraw rebinds every row, so each delete listener refers to current
                // items.
                notifyDataSetChanged();
            }
        });
    }

    public List<TagItem> getTags() {
        return tags;
    }

    /**
     * Replaces the list by reference without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setTags(List<TagItem> selectedItems) {
        this.tags = selectedItems;
    }

    public void setListener(TagDeleteListener listener){
        this.listener = listener;
    }

    public interface TagDeleteListener {
        void onDeleteTag(TagItem item);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tags == null ? 0 : tags.size();
    }


    class TagViewHolder extends RecyclerView.ViewHolder {

        TextView conditionText;
        ImageView deleteIcon;

        public TagViewHolder(View itemView) {
            super(itemView);
            conditionText = (TextView) itemView.findViewById(R.id.tvCondition);
            deleteIcon = (ImageView) itemView.findViewById(R.id.ivDelete);
        }
    }
}
