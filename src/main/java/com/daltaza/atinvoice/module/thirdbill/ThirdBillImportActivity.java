/*
 * Screen for importing a third-party bill, with four choices: pick an image from the album, record
 * an entry by hand, open a web guide, or go back. The binding class injects the views, and every
 * click reaches onClick, which dispatches on the view id. Picking from the album is a round trip:
 * onClick starts the picker with request code 18, and onActivityResult forwards the returned image
 * URI to CropImageActivity with an entrance marker. No presenter is used, and initData and
 * initListener do nothing.
 */
package com.daltaza.atinvoice.module.thirdbill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;
import com.daltaza.atinvoice.utils.image.ImagePicker;
import com.daltaza.atinvoice.utils.navigation.InvoiceNavigator;

/**
 * Function : 第三方账单导入 .
 */
public class ThirdBillImportActivity extends BaseActivity {

  @BindView(R.id.tvTitle)
  TextView tvTitle;

  @BindView(R.id.tvBillImportTip)
  TextView tvBillImportTip;

  @BindView(R.id.tvSelectFromAlbum)
  TextView tvSelectFromAlbum;

  @BindView(R.id.tvManualRecord)
  TextView tvManualRecord;

  @BindView(R.id.rlLeft)
  View rlLeft;

  @Override
  public int getLayoutId() {
    return R.layout.activity_third_bill_import;
  }

  @Override
  public BasePresenter createPresenter() {
    // There is no presenter for this screen, so this returns null.
    return null;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void initListener(Bundle savedInstanceState) {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    tvTitle.setText(R.string.bill_import);

    String tipText = getString(R.string.third_bill_import_tip);
    SpannableString spannableString = new SpannableString(tipText);
    // Colours the characters at positions 2 and 3 of the tip, because the end index 4 is
    // exclusive. A tip shorter than four characters makes setSpan throw IndexOutOfBoundsException.
    spannableString.setSpan(
        new ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.bill_account_detail_total_money_color)),
        2,
        4,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    tvBillImportTip.setText(spannableString);
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the album request (code 18) is handled, and only when an Intent came back. resultCode
    // is not checked, so the presence of data alone decides whether the crop screen opens.
    if (requestCode == 18 && data != null) {
      // 相册
      Intent intent = new Intent(context, CropImageActivity.class);
      intent.setData(data.getData());
      // The fixed source value 19 and the third-bill entrance string go to CropImageActivity along
      // with the picked image URI.
      intent.putExtra("camera_or_album", 19);
      intent.putExtra("intent_key_entrance", "entrance_third_bill");
      startActivity(intent);
    }
  }

  @OnClick({R.id.rlLeft,
            R.id.tvThirdBillGuide,
            R.id.tvSelectFromAlbum,
            R.id.tvManualRecord})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlLeft:
        finish();
        break;
      case R.id.tvThirdBillGuide:
        openGuide();
        break;
      case R.id.tvSelectFromAlbum:
        // The request code 18 must match the check in onActivityResult, or the picked image is
        // never forwarded.
        Intent intent = ImagePicker.createPickImageIntent(new Intent());
        startActivityForResult(intent, 18);
        break;
      case R.id.tvManualRecord:
        // 手工记账
        Intent it = new Intent(context, QuickAccountActivity.class);
        // A fresh QuickAccount with page status 1 is passed under "quick_account". The result for
        // request code 1 is not acted on in this class.
        QuickAccount quickAccount = new QuickAccount();
        quickAccount.setPageStatus(1);
        it.putExtra("quick_account", quickAccount);

        startActivityForResult(it, 1);
        break;
      default:
    }
  }

  /** 打开导出三方账单指引页面. */
  private void openGuide() {
    Bundle args = new Bundle();
    // The guide is a web page: a fixed url and a localized title go in a Bundle that
    // InvoiceNavigator opens.
    args.putString("url", "https://service.example//shop/onlineshop2/#/billscreen");
    args.putString("title", getString(R.string.third_bill_guide_title));
    InvoiceNavigator.open(context, args);
  }
}
