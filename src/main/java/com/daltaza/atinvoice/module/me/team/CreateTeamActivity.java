/*
 * Lets the user enter a team name and, based on an integer operation type from the launching
 * intent, does one of three things. For 1 it asks CreateTeamPresenter to create a team, for 2 it
 * asks it to rename the team whose id came in the intent, and for 3 it returns the typed name to
 * the caller as a result. initView calls parseIntent first because the title, the button text and
 * the prefilled name all depend on those extras. A text watcher enables the button only for
 * accepted lengths, and the click handler checks characters before delegating. The presenter
 * answers through showTeamName, showCompanyList and closePage.
 */
package com.daltaza.atinvoice.module.me.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.module.me.team.presenter.CreateTeamPresenter;
import com.daltaza.atinvoice.module.me.team.view.CreateTeamView;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.listener.SimpleTextWatcher;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.popupwindow.BusinessNamePop;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 创建团队页面
 */
public class CreateTeamActivity extends BaseActivity implements CreateTeamView {

   @BindView(R.id.rlLeft)
   RelativeLayout rlLeft;
   @BindView(R.id.tvTitle)
   TextView tvTitle;
   @BindView(R.id.teamItem)
   CommonItem teamItem;
   @BindView(R.id.btnCreate)
   Button btnCreate;
   /**
    * Built anew each time the presenter delivers a company list; choosing an entry sends that
    * company's id back to the presenter's selectCompany.
    */
   private BusinessNamePop businessNamePop;
   private String teamName = "";
   private String teamId;
   /**
    * Read from "create_team_operation_type" with a default of 0. For 0, no title branch runs, and
    * a click does nothing beyond the character check.
    */
   private int teamOperationType;

   @Override
   public int getLayoutId() {
      return R.layout.activity_create_team;
   }


   @Override
   public void initView(Bundle savedInstanceState) {
      parseIntent();
      StatusBarUtils.setStatusBarColor(context, R.color.base_yellow);
      rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_yellow));
      //1表示创建团队，2表示修改团队名称
      if (teamOperationType == 2) {
         tvTitle.setText(R.string.modifyTeamName);
         btnCreate.setText(R.string.finish);
      } else if (teamOperationType == 1){
         tvTitle.setText(R.string.create_team);
         btnCreate.setText(R.string.create);
      } else if (teamOperationType == 3){
         tvTitle.setText(R.string.account_team);
         btnCreate.setText(R.string.btn_sure);
      }
      // Prefills the name passed by the caller; parseIntent overwrites the field's empty default
      // with the "team_name" extra, which is null when that extra is absent.
      teamItem.setRightEditText(teamName);
      //设置姓名最大输入长度30
      teamItem.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
      // Reads back what the edit really holds after setting it, so the cursor lands after the last
      // character actually shown.
      String teamName = teamItem.getRightEditText();
      //设置光标在末尾
      teamItem.getRightEdit().setSelection(teamName.length());
   }

   @Override
   public void showTeamName(String teamName) {
      teamItem.setRightEditText(teamName);
   }

   @Override
   public void showCompanyList(List<Company> companies) {
      businessNamePop = new BusinessNamePop(context, companies, new BusinessNamePop.ItemClickListener() {
         @Override
         public void onItemClick(int position, Company company) {
            ((CreateTeamPresenter) presenter).selectCompany(company.getCompanyId());
         }
      });
      businessNamePop.showAsDropDown(teamItem);
   }


   @Override
   public BasePresenter getPresenter() {
      return createPresenter();
   }

   @Override
   public void initData(Bundle savedInstanceState) {

   }

   @Override
   public void initListener(Bundle savedInstanceState) {
      teamItem.getRightEdit().addTextChangedListener(new SimpleTextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            // Length is measured after trimming, so "  ab " counts as 2 and enables the button,
            // but the untrimmed text is what gets submitted on click.
            String content = editable.toString().trim();
            // For type 3 an empty field keeps the button enabled, so the caller can receive an
            // empty name; for other types "" or "a" disables it and "ab" up to 30 characters
            // enables it.
            if (teamOperationType == 3) {
               if (TextUtils.isEmpty(content) || (content.length() >= 2 && content.length() <= 30)) {
                  btnCreate.setEnabled(true);
               } else {
                  btnCreate.setEnabled(false);
               }
            } else {
               if (TextUtils.isEmpty(content) || content.length() < 2 || content.length() > 30) {
                  btnCreate.setEnabled(false);
               } else {
                  btnCreate.setEnabled(true);
               }
            }
         }
      });
      // Searches companies with the current text; the results come back through showCompanyList as
      // a drop-down under the name field.
      teamItem.setIvRightOnClickListener(view -> onRightIconClick(view));

   }

   private void onRightIconClick(View view) {
      ((CreateTeamPresenter) presenter).searchCompanies(teamItem.getRightEditText());
   }


   public CreateTeamPresenter createPresenter() {
      return new CreateTeamPresenter();
   }

   @Override
   public Context getContext() {
      return context;
   }

   @Override
   public void closePage() {
      finish();
   }

   @Override
   protected void parseIntent() {
      super.parseIntent();
      teamOperationType = intent.getIntExtra("create_team_operation_type", 0);
      teamName = intent.getStringExtra("team_name");
      teamId = intent.getStringExtra("team_id");
   }
   @Override
   protected void onStart() {
      super.onStart();
      // Requests the soft keyboard for the name field on every start, including when the page
      // comes back to the front, through the base helper with a delay argument of 200.
      showSoftInputDelayed(teamItem.getRightEdit(), 200L);
   }
   @OnClick({R.id.rlLeft, R.id.btnCreate})
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.rlLeft:
            finish();
            break;
         // The pattern must match the whole text, so "Team1" passes and "Team 1" fails on the
         // space; the check is skipped for type 3 and for empty text.
         case R.id.btnCreate:
            // 团队名称只能包含字母、汉字和数字
            if (teamOperationType != 3 &&
                    !TextUtils.isEmpty(teamItem.getRightEditText()) &&
                    !Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5\\d]+").matcher(teamItem.getRightEditText()).matches()) {
               ToastUtils.showToast(R.string.team_name_invalid);
               return;
            }

            // Types 1 and 2 only hand the raw text to the presenter, which ends the page through
            // closePage; type 3 sets RESULT_OK with "team_name" and closes at once.
            if (teamOperationType == 2){
               ((CreateTeamPresenter) presenter).modifyTeamName(teamItem.getRightEditText(), teamId);
            } else if (teamOperationType == 1){
               ((CreateTeamPresenter) presenter).createTeam(teamItem.getRightEditText());
            } else if (teamOperationType == 3){
               //返回输入的团队名称
               Intent intent = new Intent();
               intent.putExtra("team_name", teamItem.getRightEditText());
               setResult(Activity.RESULT_OK, intent);
               closePage();
            }
            break;
      }
   }
}
