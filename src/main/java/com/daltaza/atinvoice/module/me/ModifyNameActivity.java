/*
 * Lets the user edit their display name. The input is capped at 15 characters, trimmed and
 * checked, then sent with updateUsername; on success it is written into the locally stored user
 * info and the screen closes. The save button's click is the only path to the request.
 */
package com.daltaza.atinvoice.module.me;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.UpdateNameRequest;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {

  @FieldValue(R.id.et_name)
  EditText etName;
  @FieldValue(R.id.tv_save)
  TextView tvSave;

  @Override
  public void initData(Bundle savedInstanceState) {
    // Both fields are dereferenced in initEvents and onClick, so this lookup has to have run
    // first.
    etName = (EditText) findViewById(R.id.et_name);
    tvSave = (TextView) findViewById(R.id.tv_save);
    // Pasted text longer than the limit is cut to fit rather than rejected.
    etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//限制名称不能超过15个字符
  }

  @Override
  public void initListeners(Bundle savedInstanceState) {
    setTitle(getString(R.string.modify_name));
  }

  @Override
  public void initEvents(Bundle savedInstanceState) {
    tvSave.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_save) {
      // Trimming makes whitespace-only input count as empty; for example, "   " becomes "" and
      // shows the empty-name toast.
      final String name = etName.getText().toString().trim();
      if (TextUtils.isEmpty(name)) {
        ToastUtils.show(activity, getString(R.string.name_not_be_empty));
        return;
      }
      if (name.length() < 1) {
        ToastUtils.show(activity, getString(R.string.name_length_error));
        return;
      }
      UpdateNameRequest request = new UpdateNameRequest();
      request.setName(name);
      RequestParams params = new RequestParams();
      params.setRequest(request);
      ApiEndpoints.updateUsername(params, new ApiCallback<BaseResponse>() {
        @Override
        public void onFailure(String e) {
          ToastUtils.show(activity, e);
        }

        @Override
        protected void onSuccess(int code, String tip, String other, BaseResponse baseResponse) {
          // Only code 10000 is handled as success; any other code is shown through onFailure using
          // the server's tip.
          if (code == 10000) {
            ToastUtils.show(activity, baseResponse.getMessage());
            //更新本地用户信息
            SpUtils.getUserInfoOrEmpty().setName(name);
            SpUtils.saveUserInfo(SpUtils.getUserInfo());
            // The screen stays open on failure, keeping the typed name for another try.
            finish();
          } else {
            onFailure(tip);
          }
        }

      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_name);
  }
}
