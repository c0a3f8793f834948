/*
 * Shows the user's private tags in a three-column grid with a search box that filters them, and
 * adds tags returned from another screen. It calls the API endpoints directly instead of going
 * through the tag model. onCreate sets the layout and styles the title bar. initViews builds the
 * adapter and starts the first load, and initListeners, which needs that adapter, wires up the
 * search box and the filter callback. A result with request code 1 either posts a new tag and then
 * reloads, or only reloads when the returned tag already exists.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqAddTag;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.RemarkTagAdapter;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.util.ArrayList;
import java.util.List;

public class BillAccountTagActivity extends BaseActivity {
    @FieldValue(value = R.id.searchView)
    private SearchViewCancel searchView2;
    @FieldValue(value = R.id.recyclerViewTag)
    private RecyclerView recyclerView;
    private RemarkTagAdapter adapter;
    /**
     * This is the starting list handed to the adapter; later loads pass new lists to setTags and
     * setSourceTags instead of editing this one.
     */
    private List<TagEntity> tagList = new ArrayList<>();

    private String keyword = "";

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit refilters with the whole current text, including an empty string when the
            // box is cleared.
            adapter.getFilter().filter(s.toString());
        }
    };

    private RemarkTagAdapter.OnFilteredListener adapterListener = new RemarkTagAdapter.OnFilteredListener() {
        @Override
        public void onFiltered(final List<TagEntity> tags) {
            // Posting to the UI thread keeps setTags and notifyDataSetChanged on the main thread,
            // whatever thread delivers onFiltered.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setTags(tags);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_account_tag);
        setTitle(R.string.tag);
        getTitleTextView().setTextColor(ContextCompat.getColor(this, R.color.toolbar_title));
        getBackImageView().setImageResource(R.drawable.back_yellow);
        // 25 dp converted to pixels for this screen's density replaces only the title bar's left
        // padding; the other three sides are kept.
        int left = DensityUtils.dp2px(this, 25F);
        getTitleBarLayout().setPadding(left, getTitleBarLayout().getPaddingTop(),
                getTitleBarLayout().getPaddingRight(), getTitleBarLayout().getPaddingBottom());
        searchView2.getEdit().setHint(R.string.input_tag2);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The adapter must exist before initListeners runs, because initListeners registers the
        // filter listener on it.
        adapter = new RemarkTagAdapter(this, tagList);
        recyclerView.setAdapter(adapter);
        // A GridLayoutManager with span count 3 puts three tags per row, and the decoration is
        // given 5 dp converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5F)));
        // The first load happens here, after the adapter exists, because the response handler
        // writes into it.
        loadTags();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        searchView2.addTextChangedListener(textWatcher);
        adapter.setFilterListener(adapterListener);
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data or a missing tagEntity extra ends handling early, so a return without a tag
        // changes nothing.
        if (data == null || data.getSerializableExtra("tagEntity") == null) {
            return;
        }
        if (requestCode == 1) {
            TagEntity tagEntity = (TagEntity) data.getSerializableExtra("tagEntity");
            // A tag the other screen marks as not existing is created on the server first, and the
            // list reloads once that succeeds; an existing tag only needs a reload.
            if (!tagEntity.isTagExist()) {
                ReqAddTag reqAddTag = new ReqAddTag();
                reqAddTag.setName(tagEntity.getName());
                addTag(reqAddTag);
            } else {
                loadTags();
            }
        }
    }

    /**
     * Fetches private tags and, on status 10000, stores the same data list as both the adapter's
     * source and its shown tags before redrawing. Other statuses reach onFailure and show the
     * server message as a toast.
     */
    private void loadTags() {
        ApiEndpoints.queryAllCostTagForPrivate(
                new ApiCallback() {
                    protected void handleResponse(int actionStatus, String message, String responseCode, BaseResponse<List<TagEntity>> response) {
                        if (actionStatus == 10000) {
                            adapter.setSourceTags(response.getData());
                            adapter.setTags(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(activity, message);
                    }

                    @Override
                    protected void onSuccess(int actionStatus, String message, String responseCode, Object response) {
                        handleResponse(actionStatus, message, responseCode, (BaseResponse) response);
                    }
                });
    }

    /**
     * Posts the request as the body, and on success reloads the whole list instead of inserting
     * the returned entity.
     */
    private void addTag(ReqAddTag reqAddTag) {
        RequestParams params = new RequestParams();
        params.setBody(reqAddTag);
        ApiEndpoints.addCostTagForPrivate(params,
                new ApiCallback() {
                    protected void handleResponse(int actionStatus, String message, String responseCode, BaseResponse<TagEntity> response) {
                        if (actionStatus == 10000) {
                            loadTags();
                        } else {
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(activity, message);
                    }

                    @Override
                    protected void onSuccess(int actionStatus, String message, String responseCode, Object response) {
                        handleResponse(actionStatus, message, responseCode, (BaseResponse) response);
                    }
                });
    }

}
