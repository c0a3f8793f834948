/*
 * Shows the help center screen: a titled toolbar and two rows, each of which opens an in-app web
 * page through IntentNavigator.openWebViewWithWxCode, while the back area calls goBack. Views and
 * click routing come from HelpCenterFragment_ViewBinding, so the ids in @OnClick must match the
 * ids it attaches listeners to.
 */
package com.daltaza.atinvoice.module.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.view.businessview.ViewRightGo;

// 帮助中心
public class HelpCenterFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.functionIntroduction)
    ViewRightGo functionIntroduction;
    @BindView(R.id.commonProblem)
    ViewRightGo commonProblem;

    @Override
    public int getLayoutId() {
        return R.layout.frg_help_center;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        // Row labels are set in code through ViewRightGo.setLeftText and not read from the layout.
        tvTitle.setText(R.string.help_center);
        functionIntroduction.setLeftText(R.string.function_introduction);
        commonProblem.setLeftText(R.string.common_problem);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
    }

    /**
     * Builds the fragment with no arguments set.
     */
    public static HelpCenterFragment newInstance() {
        return new HelpCenterFragment();
    }

    @Override
    @OnClick({R.id.rlLeft, R.id.functionIntroduction, R.id.commonProblem})
    public void onClick(View view) {
        // Both rows pass an empty second argument and "0" as the last; only the address differs.
        switch (view.getId()) {
            case R.id.rlLeft:
                goBack();
                break;
            case R.id.functionIntroduction:
                IntentNavigator.openWebViewWithWxCode(getActivity(), "", "https://service.invoiceapp.example/app/user-h5/", "0");
                break;
            case R.id.commonProblem:
                IntentNavigator.openWebViewWithWxCode(getActivity(), "", "https://service.invoiceapp.example/app/help/question.html", "0");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
