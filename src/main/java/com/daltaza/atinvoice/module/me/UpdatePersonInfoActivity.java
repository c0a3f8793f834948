/*
 * Screen for editing the user's name, company and job title. When it starts, it asks the server
 * for the current profile and fills the three fields. On submit it checks the trimmed inputs and
 * sends them to the server. When the server answers with code 10000, it stores the new name in the
 * cached user info and closes. Checking stops at the first failing field and shows a toast. Only
 * the name is required; company and job may be empty, but if given they may hold only Latin
 * letters and CJK characters.
 */
package com.daltaza.atinvoice.module.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.constant.ApiConstants.ResponseKeys;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.regex.Pattern;

public class UpdatePersonInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etJob)
    EditText etJob;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * The back area closes without saving. The submit button starts checking and upload.
     */
    @OnClick({R.id.rlLeft, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvSubmit:
                submitUpdate();
                break;
        }
    }

    private void submitUpdate() {
        // Trimmed so that leading or trailing spaces neither fail the pattern check nor get sent.
        String name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String job = etJob.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            ToastUtils.show(context, R.string.name_not_be_empty);
            return;
        }

        // Latin letters, CJK characters, the middle dot and spaces
        String regex = "[a-zA-Z\\u4e00-\\u9fa5\u00b7 ]+";
        // For example, a name containing a digit fails here, while two Latin words separated by a
        // space pass.
        if(!Pattern.compile(regex).matcher(name).matches()){
            ToastUtils.show(context, R.string.name_invalid);
            return;
        }

        // This pattern has no middle dot and no space, so a company or job with a space in it is
        // rejected.
        regex = "[a-zA-Z\\u4e00-\\u9fa5]+";
        // An empty company skips the pattern, because a one-or-more pattern never matches an empty
        // string.
        if(!TextUtils.isEmpty(company) && !Pattern.compile(regex).matcher(company).matches()){
            ToastUtils.show(context, R.string.company_invalid);
            return;
        }

        if(!TextUtils.isEmpty(job) && !Pattern.compile(regex).matcher(job).matches()){
            ToastUtils.show(context, R.string.job_invalid);
            return;
        }

        // An empty company or job is still put into the request as an empty string.
        RequestParams params = new RequestParams();
        params.put(RequestKeys.NAME, name);
        params.put(RequestKeys.COMPANY, company);
        params.put(RequestKeys.JOB, job);
        ApiEndpoints.updateWbzUserInfo(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(context, msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String data, Object tag) {
                // Only code 10000 counts as success. Any other code passes the server message to
                // onFailure, so it is shown like a request failure.
                if(code == 10000) {
                    // Only the name is cached locally. It is read from the field again at callback
                    // time, not taken from the value that was sent.
                    SpUtils.getUserInfoOrEmpty().setName(etName.getText().toString().trim());
                    finish();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    private void loadPersonInfo() {
        // The profile comes from the token-check call, whose response carries the user's data.
        ApiEndpoints.checkToken(new RequestParams(), new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(context, msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String data, Object tag) {
                // The raw text is checked for the data and user-id keys before parsing, so a
                // response without a user object is reported as a failure.
                if (code == 10000 && data.contains(ResponseKeys.DATA) && data.contains(RequestKeys.USER_ID)) {
                    String userData = JsonUtils.getString(data, ResponseKeys.DATA);
                    String name = JsonUtils.getString(userData, RequestKeys.NAME);
                    String company = JsonUtils.getString(userData, RequestKeys.COMPANY);
                    String job = JsonUtils.getString(userData, RequestKeys.JOB);

                    etName.setText(name);
                    etCompany.setText(company);
                    etJob.setText(job);
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_person_info;
    }

    @Override
    public void initView(Bundle bundle) {
        tvTitle.setText(R.string.user_info);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen calls the API directly.
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        // Fills the form from the server when the screen's data is initialised.
        loadPersonInfo();
    }

    @Override
    public void initListener(Bundle bundle) {
    }
}
