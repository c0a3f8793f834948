/*
 * Backs a grid of attached images with one extra trailing cell that opens a take-photo or
 * pick-from-album menu. Positions 0 to size-1 map to entries of mFileItemList and bind to an
 * ImageViewHolder. Position size is the add cell. getItemViewType tells the two apart and
 * onCreateViewHolder builds the matching holder. Tapping an image opens it in a large-image
 * dialog, and its delete button removes it from the list. The add cell's menu hands the choice to
 * the presenter, which later adds images through the view. Edit mode and the image limit decide,
 * at bind time, which buttons and cells are shown.
 */
package com.daltaza.atinvoice.view.attachmentviewonlyimageview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.utils.common.PopupListUtil;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getFileList returns this list object directly, so callers that add to it or clear it through
     * that reference must notify the adapter themselves.
     */
    protected List<FileItem> mFileItemList;

    /**
     * Shows the same placeholder while an image loads and when loading fails.
     */
    protected DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_default)
            .showImageOnFail(R.drawable.img_default)
            .build();

    /**
     * Upper limit on attachments; the add cell stays visible only while the list is shorter than
     * this.
     */
    protected int mLargeImageCount = 6;

    private Activity mContext;
    private AttachmentContract.Presenter mPresenter;

    private boolean canEdit = false;

    /**
     * Also serves as the add cell's view type, so it must differ from
     * default_image_item_layout_id, or the add cell would be built as an image cell.
     */
    private int select_photo_drawable_id = R.drawable.quick_account_add_pic;

    /**
     * Layout inflated for both kinds of cell, and also the view type of image cells.
     */
    private int default_image_item_layout_id = R.layout.quick_account_photo_item;

    private OnItemClickListener listener;

    public AttachmentAdapter(Activity context,
                             AttachmentContract.Presenter presenter,
                             List<FileItem> fileList) {
        this.mContext = context;
        this.mPresenter = presenter;
        // Starts from a fresh list and copies the given entries into it; null yields an empty
        // list.
        formatFileList(fileList);
    }

    /**
     * Appends rather than replaces, so a later call through setFileList adds to the current
     * entries and keeps any duplicates.
     */
    private void formatFileList(List<FileItem> fileList) {
        if (mFileItemList == null) {
            mFileItemList = new ArrayList<>();
        }
        if (fileList != null) {
            mFileItemList.addAll(fileList);
        }
    }

    /**
     * True only for the index one past the last file, which is the add cell's slot; with 3 files,
     * that is position 3.
     */
    private boolean isAddHolder(int position, List<FileItem> fileList) {
        return fileList != null && position == fileList.size();
    }

    private boolean isLimitByImageCount() {
        return mLargeImageCount >= 0;
    }

    /**
     * Only indexes from zero up to below size address a file.
     */
    public void deleteFile(int position) {
        // The range check also turns away RecyclerView.NO_POSITION (-1), which the delete button
        // passes when its holder is no longer bound.
        if (position >= 0 && position < getImgCount()) {
            mFileItemList.remove(position);
            notifyItemRemove(position);
            // After the removal, getImgCount() is the add cell's index, so that cell rebinds and
            // can show again; removing one of 6 files under a limit of 6 makes the add cell at
            // position 5 visible.
            notifyItemChanged(getImgCount());
        }
    }

    public List<FileItem> getFileList() {
        return mFileItemList;
    }

    public int getImgCount() {
        return mFileItemList == null ? 0 : mFileItemList.size();
    }

    /**
     * Returns null on an empty list, but an out-of-range index on a non-empty list throws
     * IndexOutOfBoundsException.
     */
    public FileItem getItemAt(int position) {
        return mFileItemList == null
                || mFileItemList.size() == 0 ? null : mFileItemList.get(position);
    }

    @Override
    public int getItemCount() {
        // One more than the file count, for the trailing add cell, so an empty or missing list
        // still shows one cell.
        return mFileItemList != null ? mFileItemList.size() + 1 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddHolder(position, mFileItemList) ? select_photo_drawable_id :
                default_image_item_layout_id;
    }

    public int getLargeImageCount() {
        return mLargeImageCount;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void notifyItemInsert(int position) {
        notifyItemInserted(position);
    }

    public void notifyItemRemove(int position) {
        notifyItemRemoved(position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Reads the entry at the holder's current adapter position rather than at the position
            // argument.
            final String imgUrl = ImageOptions.defaultIfEmpty(mFileItemList.get(
                    holder.getAdapterPosition()).getImgUrl());
            ImageLoader.getInstance().displayImage(imgUrl, imageViewHolder.icon, defaultOptions);
            // The long-click listener looks up the current adapter position instead of this tag.
            holder.itemView.setTag(R.id.tag_position, holder.getAdapterPosition());

            // The URL captured at bind time goes straight to a LargeImageDialogFragment, shown
            // through the activity's fragment manager.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LargeImageModel model = new LargeImageModel();
                    model.setShowImageUrlDirect(true);
                    model.setShowLargeView(true);
                    model.setImageUrl(imgUrl);
                    LargeImageDialogFragment fragment = new LargeImageDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("large_image_model", model);
                    fragment.setArguments(bundle);
                    fragment.show(mContext.getFragmentManager(), LargeImageDialogFragment.TAG);
                }
            });
            holder.itemView.setOnLongClickListener(onLongClickListener);
            // Delete buttons appear only in edit mode, so toggling edit mode needs every cell to
            // rebind.
            imageViewHolder.ivDelete.setVisibility(isCanEdit() ? View.VISIBLE : View.GONE);
            imageViewHolder.ivDelete.setTag(R.id.tag_position, position);

            imageViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so earlier removals do not make this
                    // delete the wrong entry.
                    deleteFile(holder.getAdapterPosition());
                }
            });

        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // In edit mode with a limit of 6, the add cell shows for 0 to 5 files and is hidden at
            // 6.
            if (isCanEdit() && mFileItemList.size() < mLargeImageCount) {
                addViewHolder.itemView.setVisibility(View.VISIBLE);
            } else {
                addViewHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the image layout id yields an AddViewHolder; both inflate the
        // same layout, which must contain ItemImage and ivDelete.
        return viewType == default_image_item_layout_id ?
                new ImageViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent,
                        false)) :
                new AddViewHolder(LayoutInflater.from(mContext).inflate(
                        default_image_item_layout_id, parent, false));


    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setDefaultImageItemLayoutId(int layoutId) {
        // Zero keeps the current layout id.
        this.default_image_item_layout_id = layoutId == 0 ? default_image_item_layout_id : layoutId;
    }

    public void setFileList(List<FileItem> fileList) {
        formatFileList(fileList);
    }

    public void setLargeImageCount(int largeImageCount) {
        this.mLargeImageCount = largeImageCount;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectDefaultPhotoId(int selectDefaultPhotoId) {
        this.select_photo_drawable_id = selectDefaultPhotoId;
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivAdd;
        public ImageView ivDelete;

        AddViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.ItemImage);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            // The add cell reuses the image layout, with the add drawable in place of a picture
            // and no delete button.
            ivAdd.setImageResource(select_photo_drawable_id);
            ivDelete.setVisibility(View.GONE);
            // The menu order matters: items 0 and 1 of this list are what itemSelectedListener
            // maps to takePhoto and selectFromAlbum.
            itemView.setOnClickListener(v -> PopupListUtil.show(getOuterAdapter().mContext,
                    getOuterAdapter().itemSelectedListener, Arrays.asList(
                            getOuterAdapter().mContext.getString(R.string.paizhao),
                            getOuterAdapter().mContext.getString(R.string.xiangche))));
        }

        private AttachmentAdapter getOuterAdapter() {
            return AttachmentAdapter.this;
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView ivDelete;

        ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ItemImage);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            v.getId();
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The cast requires the item view's parent to be the RecyclerView.
            int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            // Consumes the long click only when a listener is set, edit mode is on, the view still
            // has an adapter position, and the listener returns true.
            return listener != null && isCanEdit() && position != RecyclerView.NO_POSITION &&
                    listener.onLongClick(position, mFileItemList.get(position));
        }
    };

    private SelectListMenu.OnItemSelectedListener itemSelectedListener =
            new SelectListMenu.OnItemSelectedListener() {
                @Override
                public void onItemSelected(SelectListMenu selectListMenu, int position) {
                    // Uses the presenter passed at construction, so that presenter must not be
                    // null once the menu can be opened.
                    if (position == 0) {
                        mPresenter.takePhoto();
                    } else if (position == 1) {
                        mPresenter.selectFromAlbum();
                    }
                }
            };


    public interface OnItemClickListener {
        void onClick(int position, FileItem fileItem);

        boolean onLongClick(int position, FileItem model);

        void onDeleteClick(int position, FileItem fileItem);
    }
}
