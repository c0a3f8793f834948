/*
 * Shows the screen for a cash-out that is waiting for approval. It sets the title and hides the
 * free-process entry. It also restyles the recommend button with a gradient background, a white
 * icon and white text. Tapping that button opens a share dialog built from the share parameter in
 * this activity's intent, and the back area finishes the screen.
 */
package com.daltaza.atinvoice.module.etc;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.view.businessview.ETCShareDialogFragmentUtil;

public class ETCCashingOutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.flFreeProcess)
    View flFreeProcess;
    @BindView(R.id.llRecommend)
    View llRecommend;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_cashing_out;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cash_out_approving);
        // GONE also removes the entry's space from the layout, not just its drawing.
        flFreeProcess.setVisibility(View.GONE);
        llRecommend.setBackgroundResource(R.drawable.etc_btn_gradient_bg);
        // Only a left icon is set; zero for the other sides means no drawable there.
        tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_fx_white, 0, 0, 0);
        tvRecommend.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is needed; the screen only reacts to taps.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.rlLeft,
            R.id.llRecommend
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.llRecommend:
                // getStringExtra gives null when the extra is missing, and that value goes to the
                // dialog as it is.
                new ETCShareDialogFragmentUtil(context, getIntent().getStringExtra("etc_share_parameter")).show();
                break;
            case R.id.rlLeft:
                finish();
                break;
        }
    }
}
