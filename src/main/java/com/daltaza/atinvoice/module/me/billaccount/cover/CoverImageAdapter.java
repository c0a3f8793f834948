/*
 * Feeds a RecyclerView with cover images, each row showing its picture, its remark and an "in use"
 * marker. The list is held by reference, and selection state lives in the base class's
 * checkedStates, keyed by each cover's checked id. setSelectedImage marks every cover whose
 * yBaseImg matches. Each bound row stores its position as a tag, which onClick reads back to pass
 * the tapped CoverImage to the listener.
 */
package com.daltaza.atinvoice.module.me.billaccount.cover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseRecyclerAdapter;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.CoverImage;

import java.util.List;

/**
 * 封面图片列表adapter
 */

public class CoverImageAdapter extends BaseRecyclerAdapter<CoverImage> {
    private Context context;
    private OnItemClickListener listener;

    /**
     * The list may be null; getItemCount and setSelectedImage treat null as empty.
     */
    public CoverImageAdapter(Context context, List<CoverImage> images) {
        this.context = context;
        assignImages(images);
    }

    private void assignImages(List<CoverImage> images) {
        this.items = images;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<CoverImage> images) {
        assignImages(images);
    }

    /**
     * 1 marks one cover at a time, the one last tapped (see setMode).
     */
    public void setLayoutType(int layoutType) {
        setMode(layoutType);
    }

    /**
     * Marks the cover whose yBaseImg is the given image as the one in use.
     */
    public void setSelectedImage(String yBaseImg) {
        // Clearing first drops any earlier selection. A null list leaves nothing selected, and
        // every cover with a matching yBaseImg is marked, so duplicates are all shown in use.
        // TextUtils.equals treats two nulls as equal, so passing null marks the covers whose
        // yBaseImg is null.
        checkedStates.clear();
        if (items == null) return;
        for (CoverImage image : items) {
            if (TextUtils.equals(image.getyBaseImg(), yBaseImg)) {
                checkedStates.put(image.getCheckedId(), true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, and its id doubles as the view type, so onCreateViewHolder
        // can inflate viewType directly.
        return R.layout.recycle_item_select_cover;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CoverImage coverImage = items.get(position);
        if (holder instanceof CoverViewHolder) {
            bindCover((CoverViewHolder) holder, coverImage, position);
            // The position stored here is what onClick reads back to find the tapped item.
            holder.itemView.setTag(position);
        }

    }

    private void bindCover(CoverViewHolder viewHolder, CoverImage coverImage, int position) {
        //封面图片
        String url = ImageOptions.defaultIfEmpty(coverImage.getGBaseImg());
        ImageLoader.getInstance().displayImage(url, viewHolder.coverView, ImageOptions.defaultCoverOptions);
        viewHolder.titleView.setText(coverImage.getRemark());
        //是否是正在使用的封面
        if (isSelected(coverImage)) {
            viewHolder.coverView.setSelected(true);
            viewHolder.inUseView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.coverView.setSelected(false);
            viewHolder.inUseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (listener != null) {
            // The cast expects the Integer set in onBindViewHolder; the lookup happens only when a
            // listener is registered.
            int position = (int) v.getTag();
            listener.onClick(getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoverViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    /**
     * Caches the three child views once per inflated row so binding does not search the layout
     * again.
     */
    private class CoverViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private View inUseView;

        CoverViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.ivCover);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            inUseView = itemView.findViewById(R.id.viewInUse);
        }
    }

    /**
     * Generic; this adapter passes each CoverImage to it through a raw reference.
     */
    public interface OnItemClickListener<T> {
        void onClick(T t);
    }
}
