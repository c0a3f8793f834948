/*
 * Shows the settings screen for one ECard passed in through the starting Intent: its avatar,
 * verification status and a default-card switch, plus entries that open the edit, avatar and
 * certification screens and a delete confirmation. Every handler shares the card field. For the
 * owner, loadCard refreshes that field from the server on start and again after any child screen
 * returns; for others the passed card is shown as it is and viewMe is hidden. Server calls go
 * straight through ApiEndpoints with no presenter, and each callback goes on only when errCode is
 * 10000, sending anything else to its onFailure. Delete calls deleteEcard for the owner and
 * discollectEcard otherwise, then finishes with a result flag.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.common.StatusBarUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.AuthStatusHelper;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

/**
 * File: InvoiceTopSettingActivity
 * Description:开票顶设置
 */
public class InvoiceTopSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    View rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.editItem)
    CommonItem editItem;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.switchButton)
    SwitchCompat switchButton;
    @BindView(R.id.viewAvatar)
    View viewAvatar;
    @BindView(R.id.viewCertification)
    View viewCertification;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.viewMe)
    View viewMe;

    /**
     * The card being shown, read from the Intent in readIntent and replaced by the server copy in
     * loadCard. Every click handler and callback reads this field, so it must be set before any of
     * them run.
     */
    private ECard card;
    private IOSDialog deleteDialog;
    /**
     * Positive button of the delete dialog. isIsOwner picks which endpoint runs, and the dialog is
     * closed right after the request starts, not when it finishes.
     */
    DialogInterface.OnClickListener confirmDeleteListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (card.isIsOwner()) {
                deleteInvoiceTop();
            } else {
                removeCard();
            }
            deleteDialog.dismiss();
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run first, because every later step here dereferences card. The starting Intent
        // therefore has to carry a Serializable ECard under "card".
        readIntent();
        StatusBarUtils.setStatusBarColor(this, R.color.base_yellow);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow));
        tvTitle.setText(R.string.invoice_top_setting);
        editItem.setRightText("");
        // The owner gets a fresh server copy. A non-owner sees the passed card without a network
        // call, and the viewMe section is hidden.
        if (card.isIsOwner()) {
            loadCard();
        } else {
            viewMe.setVisibility(View.GONE);
            bindCard(card);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_top_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; all network work in this screen calls ApiEndpoints directly.
        return null;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        // Built once here and only shown by the tvDelete click. The negative button has a null
        // listener, so it just closes the dialog.
        deleteDialog = new IOSDialog(this);
        deleteDialog.setTitle(R.string.delete_ecard);
        deleteDialog.setMessage(R.string.delete_ecard_tip);
        deleteDialog.setPositiveButton(getString(R.string.btn_delete), confirmDeleteListener);
        deleteDialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        // SwitchCompat flips its own checked state on click before this listener runs. The code
        // below treats card.isIsDefaultCard() as the true state and resyncs the switch to it after
        // the server answers.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RequestParams params = new RequestParams();
                // An already-default card sends an empty id; any other card sends its own id. For
                // example, when isIsDefaultCard is true, "" is sent, and on success the flag
                // becomes false and the switch unchecks.
                params.put(ApiConstants.RequestKeys.CARD_ID, (card.isIsDefaultCard() ? "" : card.getCardId()));
                showProcess();
                ApiEndpoints.setDefaultEcard(params, new ApiCallback() {
                    @Override
                    protected void onSuccess(int errCode, String errMsg, String id, Object object) {
                        // The progress indicator is dismissed on the success path here and in
                        // onFailure, so it closes whichever way the call ends.
                        if (errCode == 10000) {
                            dismissProcess();
                            // The local flag is flipped only after the server accepts the change,
                            // and the switch then follows the flag.
                            card.setIsDefaultCard(!card.isIsDefaultCard());
                            switchButton.setChecked(card.isIsDefaultCard());
                        } else {
                            onFailure(errMsg);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissProcess();
                        // Resets the switch to the stored flag, undoing the toggle the click
                        // already made.
                        switchButton.setChecked(card.isIsDefaultCard());
                        ToastUtils.showToast(context, errMsg);
                    }
                });
            }
        });
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Cast without a check: the extra must be an ECard, or a ClassCastException is thrown
        // here.
        card = (ECard) intent.getSerializableExtra("card");
    }

    @OnClick({R.id.rlLeft, R.id.editItem, R.id.tvDelete, R.id.viewAvatar, R.id.viewCertification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.editItem:
                // The edit screen gets only the card id. Its result is not requested, so any
                // changes show up here only after a later loadCard.
                Intent intent = new Intent(context, InvoiceTopEditActivity.class);
                intent.putExtra("card_id", card.getCardId());
                startActivity(intent);
                break;
            case R.id.tvDelete:
                deleteDialog.show();
                break;
            case R.id.viewAvatar:
                // Request code 1. The avatar screen receives source 1, the card id and the current
                // logo URL.
                intent = new Intent(context, InvoiceTopAvatarActivity.class);
                intent.putExtra("intent_key_source", 1);
                intent.putExtra("intent_key_id", card.getCardId());
                intent.putExtra("intent_key_image_url", card.getCompanyLogo());
                startActivityForResult(intent, 1);
                break;
            case R.id.viewCertification:
                // Request code 2 with the whole card. Both this and the avatar screen lead to a
                // reload in onActivityResult.
                intent = new Intent(context, CertifyCompanyActivity.class);
                intent.putExtra("card", card);
                startActivityForResult(intent, 2);
                break;
        }
    }

    private void loadAvatar() {
        // The logo URL is passed through ImageOptions.defaultIfEmpty before loading with the
        // default avatar options. It reads the field card, not bindCard's parameter.
        String url = ImageOptions.defaultIfEmpty(card.getCompanyLogo());
        ImageLoader.getInstance().displayImage(url, ivAvatar, ImageOptions.defaultAvatarOptions);
    }

    public void removeCard() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, card.getCardId());
        showProcess();
        ApiEndpoints.discollectEcard(params, new ApiCallback() {
            @Override
            protected void onSuccess(int errCode, String errMsg, String id, Object object) {
                // The caller sees the same RESULT_OK with "intent_key_delete_invoice_top" = true
                // that deleteInvoiceTop sends, so both delete paths look identical to it.
                if (errCode == 10000) {
                    dismissProcess();
                    Intent intent = new Intent().putExtra("intent_key_delete_invoice_top", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    onFailure(errMsg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showToast(context, errMsg);
                // On failure the screen stays open and card is left unchanged.
                dismissProcess();
            }
        });
    }

    public void loadCard() {
        final RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, card.getCardId());
        ApiEndpoints.getECardInfo(params, new ApiCallback() {
            // Not an override; onSuccess forwards here after an unchecked cast of the response to
            // BaseResponse<ECard>.
            protected void handleSuccess(int errCode, String errMsg, String errNo, BaseResponse<ECard> response) {
                if (errCode == 10000) {
                    // Replaces the shared card field first, so that loadAvatar, called inside
                    // bindCard, and all later handlers use the server copy.
                    card = response.getData();
                    bindCard(response.getData());
                } else {
                    onFailure(errMsg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure the card already shown stays on screen; only a toast is shown.
                ToastUtils.showToast(context, errMsg);
            }

            @Override
            protected void onSuccess(int errCode, String errMsg, String errNo, Object object) {
                handleSuccess(errCode, errMsg, errNo, (BaseResponse<ECard>) object);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled return, so the screen
        // always reflects the server after a child screen.
        loadCard();
    }

    /**
     * The parameter shadows the field. Status icon, text, colour and switch come from the
     * parameter, but loadAvatar reads the field, so callers set the field before calling.
     */
    private void bindCard(ECard card) {
        loadAvatar();
        ivStatus.setImageResource(AuthStatusHelper.getAuthSmallIcon(card.getVerified()));
        tvStatus.setText(AuthStatusHelper.getAuthStatusText(context, card.getVerified()));
        tvStatus.setTextColor(AuthStatusHelper.getAuthStatusColor(context, card.getVerified()));
        switchButton.setChecked(card.isIsDefaultCard());
    }

    /**
     * Owner-only path from confirmDeleteListener. On success it returns RESULT_OK with the delete
     * flag and finishes; on failure it shows the server message and keeps the screen open.
     */
    private void deleteInvoiceTop() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, card.getCardId());
        ApiEndpoints.deleteEcard(params, new ApiCallback() {
            @Override
            protected void onSuccess(int errCode, String errMsg, String id, Object object) {
                if (errCode == 10000) {
                    dismissProcess();
                    Intent intent = new Intent().putExtra("intent_key_delete_invoice_top", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    onFailure(errMsg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                dismissProcess();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }
}
