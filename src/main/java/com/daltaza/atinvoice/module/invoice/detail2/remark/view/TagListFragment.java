/*
 * Shows one tag type, 0 for public or 1 for private, as a three-column grid fed by
 * TagPresenterImpl, and links it to the hosting RemarkActivity. Tapping a tag selects it in the
 * activity and highlights it here. Long-pressing asks to delete it, either removing a built-in
 * default locally or asking the presenter to delete a server tag by id. The tag type and the
 * initially selected name come from the arguments that newInstance sets. Each onShow reloads the
 * list, and showTags copies the presenter's results into the fragment's own list.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activityold.BaseSupportFragment;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.req.ReqAddTag;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TagListAdapter;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.invoice.detail2.remark.presenter.TagContract;
import com.daltaza.atinvoice.module.invoice.detail2.remark.presenter.TagPresenterImpl;
import com.daltaza.atinvoice.module.invoice.detail2.remark.model.TagModelImpl;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagListFragment extends BaseSupportFragment implements TagContract.TagView {

    private TagPresenterImpl presenter;
    private int tagType;
    private View rootView;
    private RemarkActivity remarkActivity;
    private String selectedTag;

    RecyclerView recyclerView;
    /**
     * The adapter's backing list. showTags refills it rather than replacing it, so the adapter
     * keeps the same instance.
     */
    private ArrayList<TagEntity> tags = new ArrayList<>();
    private TagListAdapter adapter;
    /**
     * Makes only the first onShow use SELECT_TAG; later shows clear the highlight.
     */
    private boolean firstLoad = true;

    /**
     * tagType 0: 公共标签
     * 1：私有标签
     **/
    public static TagListFragment newInstance(int tagType, String selectedTag) {
        // tagType is read from these arguments in initData, and the selected name in the first
        // onShow.
        TagListFragment fragment = new TagListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAG_TYPE", tagType);
        bundle.putString("SELECT_TAG", selectedTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Removes only the first tag whose name equals tagName, then refreshes the grid. When nothing
     * matches, it just refreshes.
     */
    private void removeTag(String tagName) {
        for (Iterator<TagEntity> iterator = tags.iterator(); iterator.hasNext(); ) {
            TagEntity tagEntity = iterator.next();
            String name = tagEntity.getName();
            if (TextUtils.equals(tagName, name)) {
                iterator.remove();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删掉默认标签
     */
    private boolean checkTagExists(TagEntity tagEntity) {
        // For a tag the server does not know (isTagExist false), compares its name with five
        // built-in default names. A match is recorded through SpUtils under that name's key and
        // removed from the grid. Any unsaved tag also clears the activity's selection, and false
        // tells the caller to skip the server delete. Saved tags return true with nothing changed.
        String dache = getContext().getString(R.string.dache);
        String jiaju = getContext().getString(R.string.jiajubaihuo);
        String juhui = getContext().getString(R.string.juhuiwanle);
        String peixunkaoshi = getContext().getString(R.string.peixunkaoshi);
        String zhusu = getContext().getString(R.string.zhusufangzu);
        if (!tagEntity.isTagExist()) {
            if (TextUtils.equals(dache, tagEntity.getName())) {
                SpUtils.putString("key_is_dache_deleted", dache);
                removeTag(dache);
            }
            if (TextUtils.equals(jiaju, tagEntity.getName())) {
                SpUtils.putString("key_is_jiajubaihuo_deleted", jiaju);
                removeTag(jiaju);
            }
            if (TextUtils.equals(juhui, tagEntity.getName())) {
                SpUtils.putString("key_is_juhuiwanle_deleted", juhui);
                removeTag(juhui);
            }
            if (TextUtils.equals(peixunkaoshi, tagEntity.getName())) {
                SpUtils.putString("key_is_peixunkaoshi_deleted", peixunkaoshi);
                removeTag(peixunkaoshi);
            }
            if (TextUtils.equals(zhusu, tagEntity.getName())) {
                SpUtils.putString("key_is_zhusufangzu_deleted", zhusu);
                removeTag(zhusu);
            }
            remarkActivity.clearTags();
            return false;
        }
        return true;
    }

    public void attachPresenter(TagContract.TagPresenter presenter) {

    }

    @Override
    public void showTags(final List<TagEntity> tags) {
        // Copies the results inside post, then points the adapter at the fragment's own list.
        post(new Runnable() {
            @Override
            public void run() {
                TagListFragment.this.tags.clear();
                TagListFragment.this.tags.addAll(tags);
                adapter.setTags(TagListFragment.this.tags);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // Example: the first show with SELECT_TAG "x" highlights x. Leaving and returning sets the
        // keyword to "", so nothing is highlighted. The presenter is then started and asked for
        // this tag type's list.
        if (firstLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                selectedTag = bundle.getString("SELECT_TAG");
            }
            firstLoad = false;
        } else {
            selectedTag = "";
        }
        adapter.setKeyword(selectedTag);
        presenter.start();
        presenter.onTabSelected(tagType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagType = bundle.getInt("TAG_TYPE");
        }
        presenter = new TagPresenterImpl(this, new TagModelImpl());
        presenter.start();
        // The cast means the fragment must be hosted by RemarkActivity. rootView comes from
        // onCreateView, which has to have run by this point.
        remarkActivity = (RemarkActivity) getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tag);
        adapter = new TagListAdapter(remarkActivity, tags, tagType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F)));
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        adapter.setTagClickListener(new TagListAdapter.OnTagClickListener() {
            @Override
            public void onClick(View v, int pos, TagEntity tagEntity) {
                // Selects the tag in the activity, replacing any previous selection, and
                // highlights its name here.
                remarkActivity.showTag(tagEntity);
                adapter.setKeyword(tagEntity.getName());
            }
        });

        adapter.setTagLongClickListener(new TagListAdapter.OnTagLongClickListener() {
            @Override
            public void onClick(View v, int pos, final TagEntity tagEntity) {
                new AlertDialog.Builder(remarkActivity).setMessage(getString(R.string.delete_tag)).setPositiveButton(FeiKongBaoApplication.application.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only saved tags reach the presenter's delete by id; unsaved defaults are
                        // handled locally in checkTagExists.
                        if (checkTagExists(tagEntity)) {
                            presenter.deleteTag(tagEntity.getId());
                        }
                    }
                }).setNegativeButton(FeiKongBaoApplication.application.getString(R.string.no), null).show();
            }
        });
    }

    @Override
    public void onTagDeleted() {
        // Reloads this tab's list, then clears the activity's selection so a deleted tag cannot
        // stay chosen.
        presenter.onTabSelected(tagType);
        post(new Runnable() {
            @Override
            public void run() {
                remarkActivity.clearTags();
            }
        });
    }

    @Override
    public void finishView() {

    }

    @Override
    public Context getContext() {
        // Returns the host activity, which checkTagExists uses for string lookups.
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the private tab and only when data carries a tagEntity. Under request code
        // 1, a tag the server lacks is added by name through the presenter. The list reloads in
        // every case, even for the other tab type or empty data.
        if (tagType == 1 && data != null && data.getSerializableExtra("tagEntity") != null) {
            switch (requestCode) {
                case 1:
                    TagEntity newTagEntity = (TagEntity) data.getSerializableExtra("tagEntity");
                    if (newTagEntity.isTagExist()) {
                        // 已经存在，则不需要请求
                    } else {
                        ReqAddTag req = new ReqAddTag();
                        req.setName(newTagEntity.getName());
                        presenter.addTag(req);
                    }
                    break;
            }
        }
        presenter.onTabSelected(tagType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView so that initData can find the grid.
        rootView = inflater.inflate(R.layout.fragment_public_tag, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((TagContract.TagPresenter) presenter);
    }

}
