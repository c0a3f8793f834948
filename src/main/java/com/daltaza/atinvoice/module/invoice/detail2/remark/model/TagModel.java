/*
 * Declares the tag data source the tag presenter relies on: built-in tag names, the user's own
 * tags, public tags, and adding or deleting user tags. Each remote call reports through its own
 * callback type, and all four extend BaseCallback for the error path.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.model;

import android.content.Context;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.req.ReqAddTag;

import java.util.List;

public interface TagModel {

    void loadDefaultTags(Context context);

    void loadUserTags(TagListCallback callback);

    void addTag(ReqAddTag req, TagAddCallback callback);

    void deleteTag(int id, TagDeleteCallback callback);

    void loadPublicTags(DefaultTagListCallback callback);

    List<String> getTagNames();

    interface TagAddCallback extends BaseCallback {
        void onSuccess(TagEntity tagEntity);
    }

    interface TagListCallback extends BaseCallback {
        void onSuccess(List<TagEntity> tags);
    }

    interface DefaultTagListCallback extends BaseCallback {
        void onSuccess(List<TagEntity> tags);
    }
    interface TagDeleteCallback extends BaseCallback {
        void onSuccess();
    }
}
