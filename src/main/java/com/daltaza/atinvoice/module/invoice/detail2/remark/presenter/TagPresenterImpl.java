/*
 * Sits between a TagView and a TagModel and turns model callbacks into view updates or toasts.
 * start must run first so the model's local tag names are loaded. Tab 0 shows public tags as
 * received, and tab 1 shows the user's tags extended with any local names they lack. Adding a tag
 * reloads tab 1, while deleting one only notifies the view.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.presenter;

import android.text.TextUtils;

import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.req.ReqAddTag;
import com.daltaza.atinvoice.module.invoice.detail2.remark.model.TagModel;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TagPresenterImpl implements TagContract.TagPresenter {

    private TagContract.TagView view;
    private TagModel model;

    public TagPresenterImpl(TagContract.TagView view, TagModel model) {
        this.view = view;
        this.model = model;
    }

    // Appends an entity for every known tag name that the list does not contain yet.
    private void addMissingTags(List<TagEntity> tags) {
        // The search runs over a copy, so names appended during this pass are not matched against;
        // for tags [A] and names [A, B, B], B is appended twice.
        List<TagEntity> tags2 = new ArrayList<>();
        tags2.addAll(tags);
        boolean exist;
        for (String tag : model.getTagNames()) {
            exist = false;
            for (TagEntity entity : tags2) {
                if (entity != null && TextUtils.equals(tag, entity.getName())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                TagEntity entity = new TagEntity();
                entity.setName(tag);
                tags.add(entity);
            }
        }
    }


    @Override
    public void start() {
        // Loads names from resources through the view's Context; until this runs, tab 1 gets no
        // local names added.
        model.loadDefaultTags(view.getContext());
    }

    /**
     * Positions other than 0 and 1 do nothing.
     */
    public void onTabSelected(int position) {

        if (position == 0) {
            model.loadPublicTags(new TagModel.DefaultTagListCallback() {
                @Override
                public void onSuccess(List<TagEntity> tags) {
                    view.showTags(tags);
                }

                @Override
                public void onError(String message) {
                    ToastUtils.show(view.getContext(), message);
                }
            });
        } else if (position == 1) {
            model.loadUserTags(new TagModel.TagListCallback() {
                @Override
                public void onSuccess(List<TagEntity> tags) {
                    // This changes the model's list in place before it reaches the view.
                    addMissingTags(tags);
                    view.showTags(tags);
                }

                @Override
                public void onError(String message) {
                    ToastUtils.show(view.getContext(), message);
                }
            });
        }
    }

    public void addTag(ReqAddTag req) {
        model.addTag(req, new TagModel.TagAddCallback() {
            @Override
            public void onSuccess(TagEntity tagEntity) {
                // Refreshes the user tab so the new tag shows up, whichever tab is visible.
                onTabSelected(1);
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(view.getContext(), message);
            }
        });
    }

    public void deleteTag(int id) {
        model.deleteTag(id, new TagModel.TagDeleteCallback() {
            @Override
            public void onSuccess() {
                view.onTagDeleted();
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(view.getContext(), message);
            }
        });
    }
}
