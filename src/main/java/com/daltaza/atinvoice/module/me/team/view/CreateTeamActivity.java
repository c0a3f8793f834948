/*
 * Lets the user either create a team or rename an existing one, depending on the "modify_name"
 * intent extra. getIntentData runs first in initView and fills in the mode flag, the current name
 * and the team id; initView then picks the title, the button label and the prefilled text. A text
 * watcher keeps the button enabled only while the trimmed name is non-empty. A click checks the
 * characters before calling updateTeamName or createTeam. A successful create opens
 * CreateTeamResultActivity with a RespCreateTeam built from the response, while a successful
 * rename just closes the screen.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.resp.RespCreateTeam;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.regex.Pattern;

/**
 * 功能:创建或更改团队名称
 */
public class CreateTeamActivity extends BaseActivity {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etTeamName)
    EditText etTeamName;
    @BindView(R.id.btnCreate)
    Button btnCreate;
    //是否修改团队名称
    private boolean isModifyName;
    /**
     * Current name passed in for rename mode; it is only used to prefill the input.
     */
    private String teamName;
    /**
     * Team id sent with the rename request; createTeam does not read it.
     */
    private String teamId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the branch below, because isModifyName decides the whole layout.
        getIntentData();
        StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
        if (isModifyName) {
            tvTitle.setText(R.string.modifyTeamName);
            btnCreate.setText(R.string.finish);
            etTeamName.setText(teamName);
            // Puts the cursor after the prefilled name. For a null or empty name,
            // TextUtils.isEmpty guards the length call and the cursor goes to 0.
            etTeamName.setSelection(TextUtils.isEmpty(teamName) ? 0 : teamName.length());
        } else {
            tvTitle.setText(R.string.create_team);
            btnCreate.setText(R.string.create);
        }
        // Caps typed input at 15 characters, the same upper bound the text watcher checks.
        etTeamName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        etTeamName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // The text is trimmed only for this check, so "  ab " enables the button, but
                // onClick validates and sends the untrimmed text.
                if (TextUtils.isEmpty(trim) || trim.length() < 1 || trim.length() > 15) {
                    btnCreate.setEnabled(false);
                } else {
                    btnCreate.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without the extra the flag defaults to true, so the screen opens in rename mode unless
        // the caller passes false.
        isModifyName = intent.getBooleanExtra("modify_name", true);
        teamName = intent.getStringExtra("team_name");
        teamId = intent.getStringExtra("team_id");
    }

    public void createTeam() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.teamName, etTeamName.getText().toString());
        ApiEndpoints.createTeam(params, new ApiCallback() {

            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object o) {
                RespCreateTeam respCreateTeam = new RespCreateTeam();
                // Stores the server message as the reject reason so the result screen can show it
                // on failure.
                respCreateTeam.setRejectReason(message);
                String dataJson;
                // Parse errors are caught and printed, leaving the opt user id or team id unset,
                // but the result screen is still opened.
                try {
                    dataJson = JsonUtils.getString(data, ApiConstants.ResponseKeys.data);
                    String opt_user_id = JsonUtils.getString(dataJson, ApiConstants.RequestKeys.optUserId);
                    respCreateTeam.setOptUserId(opt_user_id);
                    String teamId = JsonUtils.getJsonObject(dataJson, ApiConstants.RequestKeys.team).getString(ApiConstants.RequestKeys.id);
                    respCreateTeam.setTeamId(teamId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, CreateTeamResultActivity.class);
                respCreateTeam.setTeamName(etTeamName.getText().toString());
                intent.putExtra("intent_team_info", respCreateTeam);
                // On code 10000 this screen closes behind the result. For any other code it stays
                // on the back stack, so the result screen's retry button, which only finishes,
                // returns here with the typed name intact.
                if (code == 10000) {
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the edited name with the team id from the intent. Code 10000 closes the screen; any
     * other code sends the server message through onFailure as a toast.
     */
    public void updateTeamName() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.teamName, etTeamName.getText().toString());
        params.put(ApiConstants.RequestKeys.teamId, teamId);
        ApiEndpoints.updateTeamName(params, new ApiCallback() {

            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }

            @Override
            protected void onSuccess(int code, String message, String data, Object o) {
                if (code == 10000) {
                    finish();
                } else {
                    onFailure(message);
                }
            }
        });
    }

    @OnClick({R.id.rlLeft, R.id.btnCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.btnCreate:
                String nickName = etTeamName.getText().toString();
                // Accepts only whole strings of ASCII letters, digits and characters in
                // U+4E00–U+9FA5, so spaces and punctuation are rejected; for example "Team 1"
                // fails because of the space.
                String regex = "[a-zA-Z\\u4e00-\\u9fa5\\d]+";
                Pattern pattern = Pattern.compile(regex);
                if (!pattern.matcher(nickName).matches()) {
                    ToastUtils.show(context, R.string.team_name_invalid);
                } else {
                    if (isModifyName) {
                        updateTeamName();
                    } else {
                        createTeam();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the keyboard is requested for the name field each time the
        // screen comes back to the foreground.
        showKeyboard(etTeamName, 200L);
    }
}
