/*
 * Lets the user pick one cost tag, switch between the public and private tag tabs and type a
 * remark, then hands the tag, tab and remark back to the caller as an activity result. The
 * selected tag lives in the single-entry tags list, mirrored by one chip in tagFlowLayout. showTag
 * and clearTags, both called from TagListFragment, keep the list and the chip in step. initData
 * reads the incoming tag, tab and remark, and initListeners builds the fragment switcher from them
 * and selects the tab. The OK handler either returns at once or first creates an unsaved tag on
 * the server through createTag.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqAddTag;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayout;
import com.daltaza.atinvoice.module.invoice.detail2.remark.model.TagFragmentSwitcher;
import com.daltaza.atinvoice.api.http.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用标签以及私有标签
 */
public class RemarkActivity extends BaseActivity implements View.OnClickListener {

    @FieldValue(value = R.id.tvTagName)
    private TextView tagNameView;
    private LinearLayout leftBgLayout;
    private FrameLayout contentFrame;
    private XCFlowLayout tagFlowLayout;
    private TextView publicTypeView;
    private TextView privateTypeView;
    private EditText remarkEdit;
    private EditText customTagEdit;
    private TextView okView;
    private TextView cancelView;
    private TextView btnOkView;
    private LinearLayout publicTagLayout;

    /**
     * 因何公费（私密）
     */
    private List<String> reasons;
    /**
     * 备注
     */
    private String remark;
    private TagEntity tagEntity;
    /**
     * Holds the selected tag. showTag clears it before adding, so it has at most one entry, and
     * the OK handler reads only index 0.
     */
    private List<TagEntity> tags = new ArrayList<>();
    /**
     * 公共标签（0），私有标签（1）
     */
    private int publicType = 2;
    /**
     * Lets the first tab selection, made from initListeners, keep the tag that initData loaded
     * from the intent instead of clearing it.
     */
    private boolean firstLoad = true;

    private TagFragmentSwitcher tagSwitcher;

    /**
     * Saves a tag the server does not know yet, sending only its name. On status 10000 the result
     * carries the server's returned TagEntity, not the local one, together with the current tab
     * and the remark text, and the activity closes. Any other status goes to onFailure, which
     * toasts the message and keeps the screen open so the user can try again.
     */
    private void createTag(TagEntity tagEntity) {
        ReqAddTag req = new ReqAddTag();
        req.setName(tagEntity.getName());
        RequestParams params = new RequestParams();
        params.setBody(req);
        ApiEndpoints.addCostTagForPrivate(params, new ApiCallback() {
            protected void handleResponse(int status, String message, String code, BaseResponse<TagEntity> response) {
                if (status == 10000) {
                    Intent intent = new Intent();
                    intent.putExtra("tagEntity", response.getData());
                    intent.putExtra("isPublicType", publicType);
                    intent.putExtra("remark", remarkEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(activity, error);
            }

            @Override
            protected void onSuccess(int status, String message, String code, Object data) {
                // Casts the raw payload and routes it through handleResponse, where the status
                // check happens.
                handleResponse(status, message, code, (BaseResponse) data);
            }
        });
    }

    /**
     * Drops the selection and its chip. TagListFragment calls this after a delete so that a
     * removed tag cannot still be returned.
     */
    public void clearTags() {
        tags.clear();
        tagFlowLayout.removeAllViews();
    }

    /**
     * Only a real switch away from the private tab clears the selection; tapping the tab that is
     * already active keeps it. Example: publicType is 1 and the user taps public, so tags is
     * emptied, fragment 0 is shown and publicType becomes 0. A second tap finds publicType 0 and
     * leaves the chip. The comparison must come before publicType is updated.
     */
    private void selectPublicTab() {
        tagNameView.setText(getResources().getString(R.string.public_tag));
        if (firstLoad) {
            firstLoad = false;
        } else if (publicType != 0) {
            tags.clear();
            tagFlowLayout.removeAllViews();
        }
        tagSwitcher.showFragment(0);
        publicType = 0;
    }

    /**
     * Mirror of selectPublicTab for the private tab, using fragment index 1 and publicType 1.
     */
    private void selectPrivateTab() {
        tagNameView.setText(getResources().getString(R.string.private_tag));
        if (firstLoad) {
            firstLoad = false;
        } else if (publicType != 1) {
            tags.clear();
            tagFlowLayout.removeAllViews();
        }
        tagSwitcher.showFragment(1);
        publicType = 1;
    }

    /**
     * Any value other than 1 gives the public tab the solid background and white text and outlines
     * the private tab, so the initial 2 also looks like public.
     */
    private void updateTabStyles() {
        if (publicType != 1) {
            privateTypeView.setBackgroundResource(R.drawable.shape_yellow_rightcorner4_stroke05);
            privateTypeView.setTextColor(getResources().getColor(R.color.textBlack));
            publicTypeView.setBackgroundResource(R.drawable.shape_yellow_leftcorner4_solid);
            publicTypeView.setTextColor(getResources().getColor(R.color.white));
        } else {
            publicTypeView.setBackgroundResource(R.drawable.shape_yellow_leftcorner4_stroke05);
            publicTypeView.setTextColor(getResources().getColor(R.color.textBlack));
            privateTypeView.setBackgroundResource(R.drawable.shape_yellow_rightcorner4_solid);
            privateTypeView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Replaces the current selection with entity and draws it as a single chip. A null entity or
     * an empty name returns early and leaves the existing selection untouched. Margins and padding
     * are raw pixel values, not dp.
     */
    public void showTag(TagEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getName())) {
            return;
        }
        tags.clear();
        tagFlowLayout.removeAllViews();
        tags.add(entity);
        ViewGroup.MarginLayoutParams clp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.leftMargin = 10;
        clp.rightMargin = 10;
        clp.topMargin = 10;
        clp.bottomMargin = 10;
        TextView textView = new TextView(this);
        textView.setPadding(20, 10, 20, 10);
        textView.setText(entity.getName());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_yellow_corner4_solid);
        textView.setBackgroundResource(R.drawable.shape_yellow_corner4_solid);
        textView.setTextColor(getResources().getColor(R.color.white));
        // Long-pressing the chip asks for confirmation and then clears the selection locally only;
        // no server call is made here.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(RemarkActivity.this).setMessage(getString(R.string.delete_tag)).setPositiveButton(FeiKongBaoApplication.application.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        tags.clear();
                        tagFlowLayout.removeAllViews();
                    }
                }).setNegativeButton(FeiKongBaoApplication.application.getString(R.string.no), null).show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        tagFlowLayout.addView(textView, clp);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        leftBgLayout = (LinearLayout) findViewById(R.id.ll_left_bg);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        tagFlowLayout = (XCFlowLayout) findViewById(R.id.feeTags);
        publicTypeView = (TextView) findViewById(R.id.typeTagPublic);
        privateTypeView = (TextView) findViewById(R.id.typeTagPrivate);
        remarkEdit = (EditText) findViewById(R.id.remark);
        customTagEdit = (EditText) findViewById(R.id.customTag);
        okView = (TextView) findViewById(R.id.ok);
        cancelView = (TextView) findViewById(R.id.cancel);
        btnOkView = (TextView) findViewById(R.id.btnOK);
        publicTagLayout = (LinearLayout) findViewById(R.id.ll_public_tag);
        // Reads the caller's tab (default 0), tag and remark. showTag runs here, so the chip is
        // drawn before any tab is selected, which is why firstLoad must keep it.
        if (getIntent() != null) {
            publicType = getIntent().getIntExtra("isPublicType", 0);
            tagEntity = (TagEntity) getIntent().getSerializableExtra("tagEntity");
            remark = getIntent().getStringExtra("remark");
            showTag(tagEntity);
        }
        // A missing remark extra shows as empty text rather than null.
        remarkEdit.setText(remark == null ? "" : remark);
        reasons = new ArrayList<>();
        reasons.add(getString(R.string.because_public));
        reasons.add(getString(R.string.because_private));
        // Styles the tabs from the incoming publicType; later switches restyle them in onClick.
        updateTabStyles();
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // The switcher needs tagEntity, which initData reads, to pass on the preselected tag name.
        // When there is no tag it passes an empty string instead.
        tagSwitcher = TagFragmentSwitcher.getInstance(this, R.id.fl_content, tagEntity == null ? "" : tagEntity.getName());

        // Any publicType other than 1 opens the public tab.
        if (publicType == 1) {
            selectPrivateTab();
        } else {
            selectPublicTab();
        }
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        privateTypeView.setOnClickListener(this);
        publicTypeView.setOnClickListener(this);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        btnOkView.setOnClickListener(this);
        leftBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1 are forwarded, to the switcher's fragment at
        // index 1, which is the private tab. Other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    tagSwitcher.getFragment(1).onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.typeTagPublic:
                selectPublicTab();
                updateTabStyles();
                break;
            case R.id.typeTagPrivate:
                selectPrivateTab();
                updateTabStyles();
                break;
            // An unsaved tag (isTagExist false) is created first and the method returns; createTag
            // then sets the result and finishes. Otherwise the result carries the tag if one is
            // selected, plus the tab and the remark, so with no selection the caller gets no
            // tagEntity extra.
            case R.id.ok:
                Intent intent = new Intent();
                if (tags.size() > 0) {
                    TagEntity entity = tags.get(0);
                    if (!entity.isTagExist()) {
                        createTag(entity);
                        return;
                    }
                    intent.putExtra("tagEntity", entity);
                }
                intent.putExtra("isPublicType", publicType);
                intent.putExtra("remark", remarkEdit.getText().toString());
                setResult(RESULT_OK, intent);
            // Reached by fall-through from ok, which needs finish() after setting the result. A
            // direct cancel finishes without setting any result.
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the screen has edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.act_remark);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the getInstance call in initListeners.
        TagFragmentSwitcher.release();
    }

}
