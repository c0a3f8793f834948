/*
 * Shows the novice-welfare task list: coins already acquired, the state of the sign-in, profile,
 * invoice and exchange tasks, and a share dialog and a rule dialog. Each onResume reloads the
 * welfare data from the server and rewrites the buttons and texts from it. Tapping share opens a
 * dialog whose view is filled by initViews, which fetches a mini-program code image into it. The
 * dialog's two share buttons screenshot centerView, share it, and close the dialog, so they depend
 * on the dialog having been built first.
 */
package com.daltaza.atinvoice.module.wecoins;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.model.ShareModel2;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqMinProgramCode;
import com.daltaza.atinvoice.model.req.ReqMinProgramCodeColor;
import com.daltaza.atinvoice.model.resp.RespNoviceWelfare;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.UpdatePersonInfoActivity;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;
import com.daltaza.atinvoice.utils.social.ShareUtils;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

/**
 * Function: 新手福利.
 */
public class NoviceWelfareFragment extends BaseFragment
    implements View.OnClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.rlLeft)
  RelativeLayout rlLeft;

  @BindView(R.id.tvTitle)
  TextView tvTitle;

  @BindView(R.id.tvAcquiredWeCoins)
  TextView tvAcquiredWeCoins;

  @BindView(R.id.tvGoToSignIn)
  TextView tvGoToSignIn;

  @BindView(R.id.tvSignInDesc)
  TextView tvSignInDesc;

  @BindView(R.id.tvGoToCompleteInfo)
  TextView tvGoToCompleteInfo;

  @BindView(R.id.tvCompleteInfoDesc)
  TextView tvCompleteInfoDesc;

  @BindView(R.id.tvGoToCollectInvoice)
  TextView tvGoToCollectInvoice;

  @BindView(R.id.tvCollectInvoiceDesc)
  TextView tvCollectInvoiceDesc;

  @BindView(R.id.tvGoToExchange)
  TextView tvGoToExchange;

  @BindView(R.id.tvExchangeTip)
  TextView tvExchangeTip;

  @BindView(R.id.tvShareToFriend)
  TextView tvShareToFriend;

  @BindView(R.id.tvRule)
  TextView tvRule;

  @BindView(R.id.tvShareTip)
  TextView tvShareTip;

  @BindView(R.id.ivArrow)
  View ivArrow;

  /**
   * Null until a load succeeds with data. loadMiniProgramCode falls back to a user-id scene while
   * it is null.
   */
  private RespNoviceWelfare welfareData;

  /**
   * Set when the share dialog is shown. The two share buttons dismiss it, so they assume it
   * exists.
   */
  private CommonDialogFragment shareDialog;

  /**
   * Assigned by initViews from the dialog's layout, and used as the screenshot source when
   * sharing.
   */
  private View centerView;

  private ImageView miniProgramCodeView;

  public static NoviceWelfareFragment newInstance() {
    return new NoviceWelfareFragment();
  }

  private void loadWelfareData() {
    // The progress indicator is closed either on the success path or in onFailure, so every
    // outcome dismisses it.
    showProcess();
    ApiClient.requestWelfare(
        new ApiRequest(),
        new ApiCallback<BaseResponse<RespNoviceWelfare>>() {

          @Override
          protected void onSuccess(
              int code, String msg, String detailMsg, BaseResponse<RespNoviceWelfare> response) {
            // 10000 is the success code. Any other code, or a null response, goes through
            // onFailure and toasts msg.
            if (code == 10000 && response != null) {
              dismissProcess();
              welfareData = response.getData();
              // A response with no data leaves every view as it was.
              if (welfareData == null) {
                return;
              }
              // 签到
              if (welfareData.isSignMicrocionAmountStatus()) {
                tvGoToSignIn.setEnabled(false);
                tvGoToSignIn.setText(R.string.signed_id_today);
              } else {
                tvGoToSignIn.setEnabled(true);
                tvGoToSignIn.setText(R.string.go_to_sign_in);
              }
              // 个人信息
              if (welfareData.isSelfInfoMicrocionAmountStatus()) {
                tvGoToCompleteInfo.setEnabled(false);
                tvGoToCompleteInfo.setText(R.string.completed);
              } else {
                tvGoToCompleteInfo.setEnabled(true);
                tvGoToCompleteInfo.setText(R.string.go_to_complete);
              }
              // 发票收集
              tvGoToCollectInvoice.setEnabled(!welfareData.isInvoiceMicrocionAmountStatus());
              // 积分兑换商品
              if (welfareData.isExchangeCommodityStatus()) {
                tvExchangeTip.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.INVISIBLE);
                tvGoToExchange.setText(R.string.exchange_gift);
              } else {
                tvExchangeTip.setVisibility(View.INVISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                tvGoToExchange.setText(getString(R.string.xxx_wecoins_more_can_be_exchanged,
                    welfareData.getExchangeCommodityDifference()));
              }

              tvAcquiredWeCoins.setText(getString(R.string.wecoins_have_been_acquired,
                  welfareData.getMicrocionSumAmount()));

              tvSignInDesc.setText(getString(R.string.novice_welfare_sign_in_desc,
                  welfareData.getSignMicrocionAmountRange()));
              tvCompleteInfoDesc.setText(getString(R.string.novice_welfare_complete_info_desc,
                  welfareData.getSelfInfoMicrocionAmountRange()));

              tvShareToFriend.setText(getString(R.string.share_to_friend_collect_wecoins,
                  welfareData.getShareFriendsMicrocionAmountRange()));
              tvShareTip.setText(getString(R.string.share_to_friends_tip,
                  welfareData.getShareFriendsMicrocionAmountRange()));
              tvCollectInvoiceDesc.setText(getString(R.string.max_availability_of_wecoins,
                  welfareData.getInvoiceMicrocionAmountRange()));
            } else {
              // A non-success reply reuses the failure path, so the user sees the server's
              // message.
              onFailure(msg);
            }
          }

          @Override
          public void onFailure(String msg) {
            ToastUtils.show(getContext(), msg);
            dismissProcess();
          }
        });
  }

  private void loadMiniProgramCode() {
    ApiRequest apiRequest = new ApiRequest();
    ReqMinProgramCodeColor reqMinProgramCodeColor = new ReqMinProgramCodeColor();
    // The code's line colour is sent as the string components 255, 201 and 69, with auto colour
    // off, width 200 and a transparent background.
    reqMinProgramCodeColor.setR("255");
    reqMinProgramCodeColor.setG("201");
    reqMinProgramCodeColor.setB("69");
    ReqMinProgramCode minProgramCode = new ReqMinProgramCode();
    minProgramCode.setLine_color(reqMinProgramCodeColor);
    minProgramCode.setAuto_color(false);
    minProgramCode.setWidth(200);
    minProgramCode.setIs_hyaline(true);
    // The scene is the server-provided share parameter once welfare data has loaded. Before that
    // it is "share" plus the current user id, for example "share42" for id 42, which needs a
    // logged-in user.
    minProgramCode.setScene(welfareData != null ? welfareData.getShareFriendCodeParamter()
                                                : ("share" + UserManager.getCurrentUser().getId()));
    minProgramCode.setPage("pages/h5_pxl/h5_pxl");
    apiRequest.setBody(minProgramCode);
    showProcess();
    ApiClient.requestMiniProgramCode(
        apiRequest,
        new ApiCallback<BaseResponse<String>>() {

          @Override
          protected void onSuccess(int code, String msg, String detailMsg,
                                   BaseResponse<String> response) {
            // Stays empty unless the call succeeded, so the image load below falls back to the
            // default drawable.
            String url = "";
            if (code == 10000 && response != null) {
              url = response.getData();
            }
            // 无论成功与否都加载图片, 失败时显示默认二维码
            onFailure(url);
          }

          @Override
          public void onFailure(String url) {
            dismissProcess();
            ImageLoader.getInstance()
                .load(getContext(), GlideImageBuilder.builder().url(url).imageView
                    (miniProgramCodeView).placeholder(R.drawable.img_wbz_ewm).error(R.drawable.img_wbz_ewm).build());
          }
        });
  }

  /**
   * Runs through the dialog's setViewValue callback once its layout exists. It captures the
   * screenshot area and image view that the share buttons and the code load need.
   */
  private void initViews(View v) {
    centerView = v.findViewById(R.id.centerView);
    miniProgramCodeView = (ImageView) v.findViewById(R.id.ivMiniProgramCode);
    loadMiniProgramCode();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @OnClick({
    R.id.rlLeft,
    R.id.tvGoToSignIn,
    R.id.tvGoToCompleteInfo,
    R.id.tvGoToCollectInvoice,
    R.id.tvShareToFriend,
    R.id.tvGoToExchange,
    R.id.tvRule,
    R.id.tvShareToFriends,
    R.id.tvShareToTimeLine
  })
  @Override
  public void onClick(View view) {
    ShareModel2 shareModel2;
    switch (view.getId()) {
      // The back button and the exchange button both just leave this page.
      case R.id.rlLeft:
      case R.id.tvGoToExchange:
        goBack();
        break;
      case R.id.tvGoToSignIn:
        // Opens ContainerActivity with page value 11 and empty arguments.
        ContainerActivity.start(getContext(), 11, new Bundle());
        break;
      case R.id.tvGoToCompleteInfo:
        startActivity(new Intent(getContext(), UpdatePersonInfoActivity.class));
        break;
      case R.id.tvGoToCollectInvoice:
        InvoiceNavigator.open(getContext(), 0);
        break;
      case R.id.tvShareToFriend:
        // This fragment is the click listener for the two share buttons inside the dialog, so they
        // come back into this same onClick. setViewValue runs initViews, and the value returned by
        // show is kept so that the share buttons can dismiss the dialog.
        shareDialog = new CommonDialogFragment.Builder(getContext())
            .setAnimationStyle(R.style.pickerview_dialogAnim)
            .setLayoutId(R.layout.layout_novice_welfare_share_to_wechat)
            .setOnClickListener(this, R.id.tvShareToTimeLine, R.id.tvShareToFriends)
            .setCloseIds(R.id.ivClose)
            .setViewValue(v -> initViews(v))
            .build()
            .show(getActivity().getFragmentManager(), CommonDialogFragment.TAG);
        break;
      case R.id.tvRule:
        // The rule dialog is not kept, because only its own close button dismisses it.
        new CommonDialogFragment.Builder(getContext())
            .setAnimationStyle(R.style.pickerview_dialogAnim)
            .setLayoutId(R.layout.layout_novice_welfare_rule)
            .setCloseIds(R.id.ivClose)
            .build()
            .show(getActivity().getFragmentManager(), CommonDialogFragment.TAG);
        break;
      case R.id.tvShareToFriends:
        // Both share buttons send a type 2 screenshot of centerView. They differ only in scene, 0
        // here and 1 for the timeline button.
        shareModel2 = new ShareModel2();
        shareModel2.setShareType(2);
        shareModel2.setUseScreenshot(centerView);
        shareModel2.setScene(0);
        ShareUtils.share(getContext(), shareModel2, null);
        // Closes the share dialog once the share has been handed to ShareUtils.
        shareDialog.dismiss();
        break;
      case R.id.tvShareToTimeLine:
        shareModel2 = new ShareModel2();
        shareModel2.setShareType(2);
        shareModel2.setUseScreenshot(centerView);
        shareModel2.setScene(1);
        ShareUtils.share(getContext(), shareModel2, null);
        shareDialog.dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Makes the toolbar the hosting activity's action bar, then sets the title. The host must be a
   * BaseActivity, or the cast throws ClassCastException.
   */
  @Override
  public void initView(Bundle savedInstanceState) {
    ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
    tvTitle.setText(R.string.novice_welfare);
  }

  @Override
  public int getLayoutId() {
    return R.layout.frg_novice_welfare;
  }

  @Override
  public void initListener(Bundle savedInstanceState) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume refreshes the task states after the user comes back from signing
    // in, editing the profile or collecting invoices.
    loadWelfareData();
  }
}
