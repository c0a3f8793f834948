package com.daltaza.atinvoice.module.billaccount.detail.adapter;

import android.content.Context;

import com.daltaza.atinvoice.model.Approve;

import java.util.List;

/**
 * The approval flow of a report entered by hand, shown as in {@link ApproveAdapter}.
 */
public class ApproveProcessAdapter extends ApproveAdapter {
    /**
     * Whether the report is open for editing.
     */
    private boolean editMode;

    public ApproveProcessAdapter(Context context, List<Approve> approves) {
        super(context, approves);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * The caller refreshes the list.
     */
    public void setData(List<Approve> approves) {
        setApproves(approves);
    }
}
