/*
 * Backs a RecyclerView of attachments in the order images, one add-photo button item, then other
 * files. fileList holds that order and imgCnt counts real images. setFileList, setPathList and
 * addFiles build or extend the list, and deleteFile shrinks it. onBindViewHolder shows or hides
 * the button based on canEdit and IMG_SIZE. Each row's position is stored in a view tag so clicks
 * reach OnItemClickListener with the matching item.
 */
package com.daltaza.atinvoice.view.attachmentview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Expected layout: images, then the single item with isbtn set, then non-image files; addFiles
     * relies on finding that button.
     */
    protected List<FileItem> fileList;
    private String invoicePicUrl;
    /**
     * The button is hidden once its index reaches this value, i.e. once that many images come
     * before it.
     */
    protected int IMG_SIZE = 6;
    private Context mContext;
    private OnItemClickListener listener;
    private boolean canEdit = false;
    private int select_photo_drawable_id = R.drawable.article_paizhao_defaultimg;
    private int default_image_item_layout_id = R.layout.griditem_paizhao;

    /**
     * Counts image items only, never the button; formatFileList and formatPathList reset it, and
     * addFiles and deleteFile adjust it.
     */
    private int imgCnt = 0;

    public AttachmentAdapter(Context context) {
        this.mContext = context;
    }
    public AttachmentAdapter(Context context, List<String> pathList) {
        this.mContext = context;
        formatPathList(pathList);
    }

    /**
     * Splits the input in order, with images before the button and other files after it. For
     * example [pdf, img1, img2] becomes [img1, img2, button, pdf] with imgCnt 2. Null or empty
     * input leaves only the button.
     */
    private void formatFileList(List<FileItem> pathList) {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        fileList.clear();
        imgCnt = 0;

        List<FileItem> files = new ArrayList<>();
        if(pathList != null && pathList.size() > 0) {
            for (FileItem item: pathList) {
                if (item.isImage()) {
                    fileList.add(item);
                    imgCnt++;
                } else {
                    files.add(item);
                }
            }
        }
        FileItem item = new FileItem();
        item.setImage(true);
        item.setIsbtn(true);
        fileList.add(item);
        fileList.addAll(files);
    }
    /**
     * Every path becomes an image. A path containing "DocLib" is joined to the stored SP_BASEURL,
     * and its icon swaps DocLib for Thumbnail. For example "DocLib/a.jpg" gives file
     * base/DocLib/a.jpg and icon base/Thumbnail/a.jpg. Other paths are used as given for both.
     */
    private void formatPathList(List<String> pathList) {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        fileList.clear();
        imgCnt = 0;

        if(pathList != null && pathList.size() > 0) {
            for (String url: pathList) {
                FileItem item = new FileItem();
                String iconUrl = url;
                if (url.indexOf("DocLib") > -1) {
                    iconUrl = url.replace("DocLib", "Thumbnail");
                    iconUrl = SpUtils.getString("SP_BASEURL") + "/" + iconUrl;
                    url = SpUtils.getString("SP_BASEURL") + "/" + url;
                    item.setIconUrl(iconUrl);
                } else {
                    item.setIconUrl(url);
                }
                item.setFileUrl(url);
                item.setImage(true);
                fileList.add(item);
                imgCnt++;
            }
        }

        FileItem item = new FileItem();
        item.setImage(true);
        item.setIsbtn(true);
        fileList.add(item);
    }
    /**
     * Each image is inserted at the index where the button was found, so it lands ahead of images
     * added earlier in the same call. Other files are appended at the end. If no button exists,
     * the index stays 0. The method does not notify the view, so the caller must.
     */
    public void addFiles(List<FileItem> files) {
        if (fileList == null) {
            fileList = new ArrayList<FileItem>();
            FileItem item = new FileItem();
            item.setImage(true);
            item.setIsbtn(true);
            fileList.add(item);
            imgCnt = 0;
        }
        int index = 0;
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isbtn()) {
                index = i;
                break;
            }
        }
        for (FileItem item: files) {
            if (item.isImage()) {
                fileList.add(index, item);
                imgCnt++;
            } else {
                fileList.add(item);
            }
        }
    }
    /**
     * Only positions below the item count are removed. imgCnt drops only when a real image is
     * removed, not the button.
     */
    public void deleteFile(int position) {
        if (getItemCount() > position) {
            FileItem removed = fileList.remove(position);
            notifyDataSetChanged();
            if (removed.isImage() && !removed.isbtn()) {
                imgCnt--;
            }
        }
    }

    public List<FileItem> getFileList() {
        return fileList;
    }

    public int getImgCnt() {
        return imgCnt;
    }

    public String getInvoicePicUrl() {
        return invoicePicUrl;
    }

    /**
     * Returns null only for an empty or missing list; an index out of range still throws.
     */
    public FileItem getItemAt(int position) {
        if (fileList == null || fileList.size() == 0) {
            return null;
        } else {
            return fileList.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type is the layout resource id itself, which onCreateViewHolder inflates directly.
     * The button counts as an image, so it uses the image layout.
     */
    @Override
    public int getItemViewType(int position) {
        FileItem item = getItemAt(position);
        return item.isImage()
                ? default_image_item_layout_id
                : R.layout.item_file;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItem item = fileList.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder holder1 = (ImageViewHolder) holder;
            // The button is hidden when editing is off or it sits at or past IMG_SIZE. With
            // IMG_SIZE 6, five images leave it at index 5 and visible, while six push it to index
            // 6 and hide it.
            if (item.isbtn() && (!canEdit || position >= IMG_SIZE)) {
                holder.itemView.setVisibility(View.GONE);
            } else if (item.isbtn() && canEdit && position < IMG_SIZE) {
                // 选择照片的按钮
                holder.itemView.setVisibility(View.VISIBLE);
                holder1.icon.setBackgroundResource(select_photo_drawable_id);
                // Clears any picture left on a recycled image row so only the add-photo background
                // shows.
                holder1.icon.setImageResource(0);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                // Blanks the recycled view first so it doesn't show the previous picture while the
                // new one loads.
                holder1.icon.setImageBitmap(null);
                ImageLoader.getInstance().displayImage(item.getFileBase64(), holder1.icon);
            }
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder holder1 = (FileViewHolder) holder;
            ImageLoader.getInstance().displayImage(item.getFileBase64(), holder1.icon);
            holder1.name.setText(item.getFileName());
        }

        // onClick and onLongClick read this tag back, so after the list changes the rows must be
        // rebound.
        holder.itemView.setTag(R.id.tag_position, position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.tag_position);
        if (listener != null) {
            listener.onClick(position, fileList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the current image layout id gets a FileViewHolder.
        if (viewType == default_image_item_layout_id) {
            return new ImageViewHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        } else {
            return new FileViewHolder(LayoutInflater.from(mContext)
                    .inflate(viewType, parent, false));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag(R.id.tag_position);
        // Long clicks reach the listener only while editing; returning false leaves the event
        // unhandled.
        if (listener != null && canEdit) {
            return listener.onLongClick(position, fileList.get(position));
        } else {
            return false;
        }
    }

    public void setCanEdit(boolean can) {
        canEdit = can;
    }

    public void setDefaultImageItemLayoutId(int layoutId) {
        // Passing 0 keeps the current layout.
        default_image_item_layout_id = layoutId == 0
                ? default_image_item_layout_id
                : layoutId;
    }

    /**
     * Rebuilds the list but does not notify the view.
     */
    public void setFileList(List<FileItem> pathList) {
        formatFileList(pathList);
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setIMG_SIZE(int size) {
        this.IMG_SIZE = size;
    }

    public void setInvoicePicUrl(String url) {
        this.invoicePicUrl = url;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPathList(List<String> pathList) {
        formatPathList(pathList);
    }

    public void setSelectDefaultPhotoId(int id) {
        select_photo_drawable_id = id;
    }

    public interface OnItemClickListener {
        public void onClick(int position, FileItem item);
        public boolean onLongClick(int position, FileItem item);
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public FileViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.fileIcon);
            name = (TextView) itemView.findViewById(R.id.fileName);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ItemImage);
        }
    }

}
