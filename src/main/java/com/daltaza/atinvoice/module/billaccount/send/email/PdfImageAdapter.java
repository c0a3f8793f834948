package com.daltaza.atinvoice.module.billaccount.send.email;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;

import java.util.List;

/**
 * One row per path in paths, all with the same layout.
 */
public class PdfImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> paths;
    private ImageLoadingListener imageLoader;

    public PdfImageAdapter(Context context, List<String> paths, ImageLoadingListener imageLoader) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
    }

    private void bindImage(ImageViewHolder holder, String path) {//绑定图片
        String imgPath = ImageOptions.defaultIfEmpty(path);
        ImageLoader.getInstance().displayImage(imgPath, holder.imageView, imageLoader);
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Only swaps the list. Callers must notify the adapter, or the rows on screen keep the old
     * pages.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setting paths to null just empties the view.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate viewType
        // directly.
        return R.layout.pdf_img_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {//绑定
        String path = paths.get(position);
        // Only ImageViewHolder is ever created, so this check always passes.
        if (holder instanceof ImageViewHolder) {
            bindImage((ImageViewHolder) holder, path);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
}
