/*
 * Implements the tag model in two parts, local tag names and remote tag calls. loadDefaultTags
 * fills tagNames synchronously from a string resource, minus names stored as deleted in shared
 * preferences. It fills defaultTags from a bundled JSON asset on the application thread pool. Each
 * remote method wraps its caller's callback in an ApiCallback whose onSuccess casts the raw
 * response to BaseResponse and hands it to handleResponse. handleResponse reports success only for
 * action status 10000 and sends every other status through onFailure, so the caller sees one
 * onError path for rejected statuses and for failures the ApiCallback reports itself.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqAddTag;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.invoicetype.AssetJsonReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TagModelImpl implements TagModel {

    /**
     * This is the live list handed out by getTagNames, and it stays empty until loadDefaultTags
     * runs.
     */
    private List<String> tagNames = new ArrayList<>();
    /**
     * It is written from a pool thread, so it can still be empty or partly filled right after
     * loadDefaultTags returns.
     */
    private List<String> defaultTags= new ArrayList<>();

    @Override
    public void loadDefaultTags(Context context) {
        String[] tags = context.getResources().getStringArray(R.array.five_display_default_tag_array);
        // Clearing first lets repeated calls replace the list instead of appending duplicates.
        tagNames.clear();
        tagNames.addAll(Arrays.asList(tags));

        // This runs after the resource names are copied in, so deleted defaults are dropped on
        // every load.
        removeDeletedDefaults();


        FeiKongBaoApplication.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String json = new AssetJsonReader().readAssetFile(context, "default_public_tag.json");
                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                }.getType();
                try {
                    // Parsing comes before clear, so a read or parse error is printed and leaves
                    // the previous defaultTags untouched.
                    List<String> tagEntities = new Gson().fromJson(json, type);
                    defaultTags.clear();
                    defaultTags.addAll(tagEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // Drops the default tags whose names are stored as deleted.
    private void removeDeletedDefaults() {
        // The five stored values are tag names, and a resource tag equal to any of them is
        // removed.
        String s0 = SpUtils.getString("key_is_dache_deleted");
        String s1 = SpUtils.getString("key_is_jiajubaihuo_deleted");
        String s2 = SpUtils.getString("key_is_juhuiwanle_deleted");
        String s3 = SpUtils.getString("key_is_peixunkaoshi_deleted");
        String s4 = SpUtils.getString("key_is_zhusufangzu_deleted");


        // An explicit Iterator is used because removing through it is how items can be dropped
        // while walking the list without a ConcurrentModificationException.
        for (Iterator<String> it = tagNames.iterator(); it.hasNext();) {
            String tag = it.next();
            if (TextUtils.equals(tag, s0)) {
                it.remove();
            }
            if (TextUtils.equals(tag, s1)) {
                it.remove();
            }
            if (TextUtils.equals(tag, s2)) {
                it.remove();
            }
            if (TextUtils.equals(tag, s3)) {
                it.remove();
            }
            if (TextUtils.equals(tag, s4)) {
                it.remove();
            }
        }
    }

    @Override
    public List<String> getTagNames() {
        // This returns the field itself, so callers see later reloads and removals.
        return tagNames;
    }

    @Override
    public void deleteTag(int id, final TagDeleteCallback callback) {
        // Deletes the tag with the given server id, and on success the callback gets onSuccess
        // with no data.
        ApiEndpoints.deleteUserCostTag(id, new ApiCallback() {
            protected void handleResponse(int actionStatus, String message, String responseCode, BaseResponse response) {
                // 10000 is the only status treated as success; anything else reuses onFailure so
                // the server message reaches callback.onError.
                if (actionStatus == 10000) {
                    callback.onSuccess();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }

            @Override
            protected void onSuccess(int actionStatus, String message, String responseCode, Object response) {
                handleResponse(actionStatus, message, responseCode, (BaseResponse) response);
            }
        });
    }

    @Override
    public void loadPublicTags(final DefaultTagListCallback callback) {
        // Public tags are passed on as the response's data list, with no local filtering or
        // merging.
        ApiEndpoints.queryAllCostTagForPublic(new ApiCallback() {
            protected void handleResponse(int actionStatus, String message, String responseCode, BaseResponse<List<TagEntity>> response) {
                if (actionStatus == 10000) {
                    callback.onSuccess(response.getData());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }

            @Override
            protected void onSuccess(int actionStatus, String message, String responseCode, Object response) {
                handleResponse(actionStatus, message, responseCode, (BaseResponse) response);
            }
        });
    }

    @Override
    public void addTag(ReqAddTag req, final TagAddCallback callback) {
        // The request object travels as the body of RequestParams, and on success the callback
        // receives the created TagEntity from the response data.
        RequestParams params = new RequestParams();
        params.setBody(req);
        ApiEndpoints.addCostTagForPrivate(params,
                new ApiCallback() {
                    protected void handleResponse(int actionStatus, String message, String responseCode, BaseResponse<TagEntity> response) {
                        if (actionStatus == 10000) {
                            callback.onSuccess(response.getData());
                        } else {
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onError(message);
                    }

                    @Override
                    protected void onSuccess(int actionStatus, String message, String responseCode, Object response) {
                        handleResponse(actionStatus, message, responseCode, (BaseResponse) response);
                    }
                });
    }

    @Override
    public void loadUserTags(final TagListCallback callback) {
        // Fetches the private tag list; merging it with the local default names happens in the
        // presenter, not here.
        ApiEndpoints.queryAllCostTagForPrivate(
                new ApiCallback() {
                    protected void handleResponse(int actionStatus, String message, String responseCode, BaseResponse<List<TagEntity>> response) {
                        if (actionStatus == 10000) {
                            callback.onSuccess(response.getData());
                        } else {
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onError(message);
                    }

                    @Override
                    protected void onSuccess(int actionStatus, String message, String responseCode, Object response) {
                        handleResponse(actionStatus, message, responseCode, (BaseResponse) response);
                    }
                });
    }
}
