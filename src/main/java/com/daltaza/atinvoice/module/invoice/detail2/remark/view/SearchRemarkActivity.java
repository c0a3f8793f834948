/*
 * Searches the tags the caller passes in plus a bundled list of default names, and creates a new
 * private tag from the typed text when nothing fits. The caller's tags are marked selected and
 * placed first. A background task then appends the default names from an asset file that are not
 * among them and hands the combined list to the adapter as its filter source. Each edit of the
 * search box is checked for unsupported characters before the adapter's filter runs.
 * filterCallback then shows the matches or, when there are none, the create-tag tip, which sends
 * the typed text to the server.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqAddTag;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TagSearchAdapter;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TagFilter;
import com.daltaza.atinvoice.utils.invoicetype.AssetJsonReader;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchRemarkActivity extends BaseActivity implements View.OnClickListener {

    @FieldValue(value = R.id.ll_left_bg)
    private LinearLayout leftBgLayout;
    @FieldValue(value = R.id.ivBack)
    private ImageView backView;
    @FieldValue(value = R.id.searchView)
    private SearchViewCancel searchView;
    @FieldValue(value = R.id.rvSearch)
    private RecyclerView resultList;
    @FieldValue(value = R.id.tvCreateTagTip)
    private TextView createTagTip;

    private TagSearchAdapter adapter;
    /**
     * Source list handed to the adapter: the caller's tags first, then the default names not
     * already among them.
     */
    private List<TagEntity> tags = new ArrayList<>();
    private List<TagEntity> tagEntityList;
    /**
     * Search text as last accepted. handleTextChange compares against it to find what was just
     * typed, and restores it when that text contains an unsupported character.
     */
    private String lastText = "";
    /**
     * Defaults to true when the extra is absent; false hides leftBgLayout.
     */
    private boolean showLeftShadow;

    /**
     * Sends the server's tag back under tagEntity and closes the screen. Only the create path in
     * onClick uses it.
     */
    private void returnTag(TagEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("tagEntity", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Accepts NUL, tab, line feed, carriage return, and the ranges from space to U+D7FF and from
     * U+E000 to U+FFFD. Other control characters, U+FFFE, U+FFFF and the UTF-16 surrogate halves
     * that encode characters above U+FFFF, such as most emoji, count as invalid.
     */
    private static boolean isValidChar(char ch) {
        return ch == 0 || ch == '\t' || ch == '\n' || ch == '\r'
                || (ch >= ' ' && ch <= '\uD7FF') || (ch >= '\uE000' && ch <= '\uFFFD')
                || (ch >= 0x10000 && ch <= 0x10FFFF);
    }

    /**
     * Checks only growth: the inserted part is found by deleting every occurrence of lastText from
     * the new text. Example: lastText "ab" and new text "abX" leave "X" to test. If that part
     * holds an invalid character, the old text is put back, the cursor moves to the end and true
     * is returned so the filter is skipped; lastText stays unchanged. Deletions and accepted input
     * just update lastText.
     */
    private boolean handleTextChange(Editable editable) {
        if (lastText.length() < editable.toString().length()) {
            if (!TextUtils.equals(lastText, editable.toString())) {
                if (hasInvalidChar(editable.toString().replace(lastText, ""))) {
                    ToastUtils.show(activity, R.string.unsupported_expression);
                    searchView.setText(lastText);
                    CharSequence charSequence = searchView.getText();
                    if (charSequence instanceof Spannable) {
                        Selection.setSelection((Spannable) charSequence, charSequence.length());
                    }
                    return true;
                }
            }
        }
        lastText = editable.toString();
        return false;
    }

    /**
     * 是否包含非法字符
     */
    public static boolean hasInvalidChar(String txt) {
        // Stops at the first invalid character; an empty string returns false.
        for (int i = 0, count = txt.length(); i < count; i++) {
            if (!isValidChar(txt.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void readIntent() {
        if (getIntent() != null) {
            //noinspection unchecked
            tagEntityList = (List<TagEntity>) getIntent().getSerializableExtra("tagEntityList");
            // The caller must supply the tag list under tagEntityList, because loadSelectedTags
            // iterates it. left_shadow defaults to true.
            showLeftShadow = getIntent().getBooleanExtra("left_shadow", true);
        }
    }

    /**
     * Runs after every edit, and applies the filter only when handleTextChange did not reject and
     * revert the input.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!handleTextChange(s)) {
                adapter.getFilter().filter(s.toString());
            }
        }
    };

    /**
     * Marks each tag the caller chose as selected and puts them at the front of the source list.
     * This must run before the defaults are appended.
     */
    private void loadSelectedTags() {
        for (TagEntity entity : tagEntityList) entity.setSelected(true);
        tags.addAll(tagEntityList);
    }

    /**
     * View updates are posted with runOnUiThread, as Android requires for views. A null or empty
     * result shows the create-tag tip; otherwise the tip is hidden.
     */
    private TagFilter.FilterCallback<TagEntity> filterCallback = new TagFilter.FilterCallback<TagEntity>() {
        @Override
        public void onFiltered(final List<TagEntity> results) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createTagTip.setVisibility(results == null || results.size() <= 0 ? View.VISIBLE : View.GONE);
                    adapter.setTags(results);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extras first because showLeftShadow is needed at the end of this method.
        readIntent();
        String clickToCreate = activity.getString(R.string.click_to_create);
        String noFoundTagClickToCreate = activity.getString(R.string.no_found_tag_click_to_create);
        SpannableString ss = new SpannableString(noFoundTagClickToCreate);
        // Colours only the click_to_create substring inside the longer hint, from its first index
        // to that index plus its length.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accent_text_color)), noFoundTagClickToCreate.indexOf(clickToCreate), noFoundTagClickToCreate.indexOf(clickToCreate) + clickToCreate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        createTagTip.setText(ss);
        // The adapter gets the same tags list that the background task fills later, and shows it
        // in a three-column grid.
        adapter = new TagSearchAdapter(this, tags);
        resultList.setAdapter(adapter);
        resultList.setLayoutManager(new GridLayoutManager(this, 3));
        if (!showLeftShadow) leftBgLayout.setVisibility(View.GONE);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // 读取默认标签
        FeiKongBaoApplication.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the app's thread pool because it reads an asset file. If Gson throws,
                // the empty list stays, so only the caller's tags are shown.
                AssetJsonReader reader = new AssetJsonReader();
                String json = reader.readAsset(SearchRemarkActivity.this, "default_private_tag.json");
                Type types = new TypeToken<List<String>>() {
                }.getType();
                List<String> defaultTags = new ArrayList<>();
                try {
                    defaultTags = new Gson().fromJson(json, types);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 排除已经存在的
                loadSelectedTags();
                // Appends each default name that no caller tag already uses, as a new unsaved
                // TagEntity. Example: caller tags [A] and defaults [A, B] give tags [A (selected),
                // B].
                for (String defaultTag : defaultTags) {
                    boolean notContains = true;
                    for (TagEntity entity : tagEntityList) {
                        if (TextUtils.equals(defaultTag, entity.getName())) {
                            notContains = false;
                            break;
                        }
                    }
                    if (notContains) {
                        TagEntity entity = new TagEntity();
                        entity.setName(defaultTag);
                        tags.add(entity);
                    }
                }
                // Hands the finished list to the adapter as the source its filter searches.
                adapter.setSourceTags(tags);
            }
        });
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {
        leftBgLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        searchView.addTextChangedListener(textWatcher);
        createTagTip.setOnClickListener(this);
        adapter.setFilterCallback(filterCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_bg:
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCreateTagTip:
                String input = searchView.getText();
                // Rejects empty input and input longer than 32 characters; otherwise it creates
                // the tag through addCostTagForPrivate.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(activity, getString(R.string.input_need_to_be_not_null));
                } else if (input.length() > 32) {
                    ToastUtils.show(activity, getString(R.string.input_over_limit));
                } else {
                    ReqAddTag req = new ReqAddTag();
                    req.setName(input);
                    RequestParams params = new RequestParams();
                    params.setBody(req);
                    ApiEndpoints.addCostTagForPrivate(params, new ApiCallback() {
                        protected void handleResponse(int status, String message, String code, BaseResponse<TagEntity> response) {
                            // Status 10000 returns the server's tag to the caller and toasts the
                            // server message. Any other status toasts the message through
                            // onFailure, and the screen stays open.
                            if (status == 10000) {
                                returnTag(response.getData());
                                ToastUtils.show(activity, message);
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
                            handleResponse(status, message, code, (BaseResponse) data);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_search_remark);
    }

}
