/*
 * Groups the presenter and view interfaces for the tag screen; the view must supply a Context and
 * accept tag lists and a deletion notice.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.presenter;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;
import com.daltaza.atinvoice.model.TagEntity;

import java.util.List;

public class TagContract {

    public interface TagPresenter extends BasePresenter {
    }

    public interface TagView extends BaseView<TagPresenter> {
        void showTags(List<TagEntity> tags);

        Context getContext();

        void onTagDeleted();
    }
}
