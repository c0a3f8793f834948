/*
 * Shows one attachment row in the ask-for-invoice list: an editable AttachmentView and a delete
 * icon. The constructor sets the attachment view up once with the host activity and the item
 * layout. bind passes each result Intent to that view, and getImageUrls reads its file list back
 * out. Clicking the delete icon reports this row's adapter position to the listener inherited from
 * ActivityResultHolder.
 */
package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FileItem;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;

import java.util.ArrayList;
import java.util.List;

public class AttachmentViewHolder extends ActivityResultHolder {

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvName)
    TextView tvTitle;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;

    public AttachmentViewHolder(View itemView, AppCompatActivity activity) {
        super(itemView);
        attachmentView.setActivity(activity);
        attachmentView.setAdapter(R.layout.ask_for_invoice_photo_item);
        attachmentView.setLargeImageCount(30);
        attachmentView.setCanEdit(true);
    }

    @Override
    public void bind(int position, Object data) {
        // data must be an Intent or null, or the cast throws ClassCastException; the result code
        // passed on is always RESULT_OK.
        attachmentView.onActivityResult_2(position, Activity.RESULT_OK, (Intent) data);
    }

    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        // Each entry is cast to FileItem, and URLs come back in list order, so an empty file list
        // gives an empty result.
        for (int i = 0; i < attachmentView.getFileList().size(); i++) {
            urls.add(((FileItem) attachmentView.getFileList().get(i)).getImgUrl());
        }
        return urls;
    }

    @OnClick({R.id.ivDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelete:
                if (listener != null) {
                    listener.delete(getAdapterPosition());
                }
                break;
        }
    }
}
