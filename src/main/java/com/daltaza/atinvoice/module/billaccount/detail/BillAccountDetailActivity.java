/*
 * Shows one reimbursement bill and lets the current user edit, submit, approve, reject, revoke,
 * forward or comment on it, depending on the bill's apply status and whether the user created it.
 * BillAccountDetailPresenter holds the loaded detail and does the data work. It calls back into
 * this activity's view methods, such as showDetail, showComments and showQuickAccounts, while taps
 * here become presenter calls. showDetail picks one show…State method from the status. Each of
 * those runs fillDetailData, which hides every bottom radio button, then switches to the editable
 * or read-only layout and reveals only the buttons for that state. Confirmation dialogs carry a
 * numeric business id that their listeners map back to a presenter action, and every
 * startActivityForResult request code is handed to the presenter in onActivityResult.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ImageConstants;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.LargeImageModel;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.req.ReqAddComment;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.account.book.multiselect.AccountBookMultiSelectActivity;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.AccountDetailAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.ApproveAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.adapter.CommentAdapter;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountDetailView;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSelectActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamListActivity;
import com.daltaza.atinvoice.utils.common.ExpandHelper;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.PermissionErrorHandler;
import com.daltaza.atinvoice.utils.common.PermissionUtils;
import com.daltaza.atinvoice.utils.common.PopupListUtil;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils;
import com.daltaza.atinvoice.utils.invoicetype.PayMethodHelper;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.businessview.BillAccountDetailRadioGroupItem;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.ApproveDialog;
import com.daltaza.atinvoice.view.dialog.ForwardDialog;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialog.SelectListMenu;
import com.daltaza.atinvoice.view.dialog.SendBillAccountToEmailDialog;
import com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment;
import com.daltaza.atinvoice.view.scrollview.BillAccountScrollview;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenu;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuCreator;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuItem;
import com.daltaza.atinvoice.view.swipemenulistview.SwipeMenuListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the click listener for teamItem; a tap on teamItem reaches
 * onClick only while the editable layout has set this activity as its listener.
 */
public class BillAccountDetailActivity extends BaseActivity implements View.OnClickListener, BillAccountDetailView {

    /*屏幕标题*/
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /*返回*/
    @BindView(R.id.rlLeft)
    View rlLeft;
    /**
     * The cover-setting icon is visible only in the editable layout, and its tap opens the cover
     * menu only when the apply status counts as editable.
     */
    @BindView(R.id.ivCoverSetting)
    ImageView ivIconSet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /*滑动布局*/
    @BindView(R.id.lvAccountDetail)
    SwipRefreshListView lvAccountDetail;

    /*底部的布局*/
    @BindView(R.id.llAccountDetailBottom)
    LinearLayout llAccountDetailBottom;

    @BindView(R.id.ivBillAccountBg)
    ImageView ivBillAccountBg;

    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.rivHeadPortrait)
    ImageView rivHeadPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    /*申请人*/
    @BindView(R.id.etApplicant)
    EditText etApplicant;
    @BindView(R.id.rlReceive)
    RelativeLayout rlReceive;

    @BindView(R.id.tvHeaderTotalMoney)
    TextView tvHeaderTotalMoney;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    @BindView(R.id.rlTotalMoney)
    RelativeLayout rlTotalMoney;

    @BindView(R.id.radioGroupBottom)
    RadioGroup radioGroupBottom;
    @BindView(R.id.rbSave)
    RadioButton rbSave;
    @BindView(R.id.rbSubmitToApprove)
    RadioButton rbSubmitToApprove;
    @BindView(R.id.rbFinish)
    RadioButton rbFinish;
    @BindView(R.id.rbRevoke)
    RadioButton rbRevoke;
    @BindView(R.id.rbForward)
    RadioButton rbForward;
    @BindView(R.id.rbReject)
    RadioButton rbReject;
    @BindView(R.id.rbAgree)
    RadioButton rbAgree;
    @BindView(R.id.rbSendToEmail)
    RadioButton rbSendToEmail;
    @BindView(R.id.rbSubmitToApprove2)
    RadioButton rbSubmitToApprove2;
    @BindView(R.id.rbRestartApprove)
    RadioButton rbRestartApprove;
    @BindView(R.id.rbAccountVoucher)
    RadioButton rbAccountVoucher;

    @BindView(R.id.rlBillAccountProcess)
    RelativeLayout rlBillAccountProcess;
    @BindView(R.id.rvBillAccountProcess)
    RecyclerView rvBillAccountProcess;

    /*底部弹出框*/
    private IOSDialog confirmDialog;
    /*删除提示对话框*/
    private IOSDialog deleteConfirmDialog;
    /*转发提示对话框*/
    private ForwardDialog forwardDialog;
    /*发送到邮箱*/
    private SendBillAccountToEmailDialog emailDialog;
    /*同意或拒绝的会话框*/
    private ApproveDialog approveDialog;

    /**
     * Starts at 1; showEditableLayout sets it to 2 and showReadOnlyLayout sets it to 0, so after
     * any showDetail call it records which layout was applied last.
     */
    private int editState = 1;

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    /*加载组织列表*/
    @BindView(R.id.llFindOrganization)
    View llFindOrganization;
    /**
     * Bound to the invoice-selection label; the tap that adds invoices is handled on
     * llSelectBillList instead.
     */
    @BindView(R.id.tvSelectInvoiceList)
    TextView tvSelectInvoiceList;
    /*加载组织列表*/
    @BindView(R.id.tvFindOrganization)
    TextView tvFindOrganization;

    /*增加发票*/
    @BindView(R.id.llSelectBillList)
    View llSelectBillList;

    /*团队*/
    @BindView(R.id.teamItem)
    CommonItem teamItem;

    /*支付方式*/
    @BindView(R.id.payMethodItem)
    BillAccountDetailRadioGroupItem payMethodItem;

    /*收款人*/
    @BindView(R.id.receiverItem)
    CommonItem receiverItem;

    /*开户行*/
    @BindView(R.id.openBankItem)
    CommonItem openBankItem;
    /*收款账号*/
    @BindView(R.id.receiveAccountItem)
    CommonItem receiveAccountItem;
    /*接受备注*/
    @BindView(R.id.remarkItem)
    CommonItem remarkItem;

    /*支付方式_查看*/
    @BindView(R.id.payMethodItemLook)
    CommonItem payMethodItemLook;

    /*部门*/
    @BindView(R.id.departmentItem)
    CommonItem departmentItem;

    /*项目*/
    @BindView(R.id.projectItem)
    CommonItem projectItem;

    @BindView(R.id.ivArrowReceive)
    ImageView ivArrowReceive;

    @BindView(R.id.llReceive)
    LinearLayout llReceive;

    @BindView(R.id.ivArrowCompany)
    ImageView ivArrowCompany;

    @BindView(R.id.llCompany)
    LinearLayout llCompany;

    @BindView(R.id.ivArrowDetail)
    ImageView ivArrowDetail;

    @BindView(R.id.llAccountDetail)
    LinearLayout llAccountDetail;

    @BindView(R.id.tvAccountInfoTitle)
    TextView tvAccountInfoTitle;

    @BindView(R.id.scrollView)
    BillAccountScrollview scrollView;

    /**
     * Capped at 500 characters in initViews; the text watcher set in bindListeners enables
     * btnComment only while the text is non-empty.
     */
    @BindView(R.id.etComment)
    EditText etComment;

    /**
     * The bar that holds the comment input. A comment tap shows it. It is hidden again by touching
     * the scroll view, by sending, or by the first back press in closeView.
     */
    @BindView(R.id.llComment)
    View llComment;

    @BindView(R.id.btnComment)
    TextView btnComment;

    @BindView(R.id.tvQuickKeepAccount)
    TextView tvQuickKeepAccount;

    /*适配器*/
    private AccountDetailAdapter invoiceListAdapter;
    /**
     * Lists the approval flow together with its comments; its comment listeners are set to null in
     * the states where commenting is not offered.
     */
    private ApproveAdapter processAdapter;

    /*待删除的评论*/
    private String pendingNodeId;
    /**
     * pendingNodeId and pendingReviewId are filled by a long press on the user's own comment and
     * read when the delete dialog confirms business id 2, so they always refer to the last comment
     * long-pressed.
     */
    private String pendingReviewId;

    /**
     * Maps pay-method values to radio-button ids and back; it is created in initData and must
     * exist before fillDetailData or buildBillAccountRequest run, since both read it.
     */
    private PayMethodHelper affordMethodHelper;

    /**
     * Each expand state is the value returned by ExpandHelper.toggle and is fed back into the next
     * toggle, so a section's open or closed state survives between taps; all three start at 0.
     */
    private int companyExpandState;
    private int receiveExpandState;
    private int detailExpandState;

    /**
     * Built fresh on each comment tap and null before the first one, so btnComment does nothing
     * until some comment has been chosen as the reply target.
     */
    private ReqAddComment commentRequest;

    /**
     * Builds the swipe-to-delete item for each invoice row; showEditableLayout installs it and
     * showReadOnlyLayout removes it, so rows can be swiped only while editing.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu, int position) {

            Resources resources = getResources();
            // 创建滑动删除主体
            SwipeMenuItem openItem = new SwipeMenuItem(context);
            // 设置数据项的背景
            openItem.setBackground(ImageConstants.placeholderDrawable);
            // 设置菜单长度
            openItem.setWidth(resources.getDimensionPixelSize(R.dimen.delete_item_width));
            // 设置按钮中文字样式
            openItem.setTitleColor(Color.WHITE);
            // 设置按钮中文字
            openItem.setTitle(R.string.btn_delete);
            // 设置数据项字体大小
            openItem.setTitleSize(16);
            /*添加顶部导航*/
            View view = LayoutInflater.from(context).inflate(R.layout.laout_account_book_delete_head_line, null);

            View invoiceDate = view.findViewById(R.id.invoiceDate);
            invoiceDate.setBackgroundColor(Color.WHITE);
            openItem.setHeadLine(view);
            // The date headline is drawn on the swipe item only when the adapter reports that this
            // row starts a new date group, so the revealed menu lines up with the row's own
            // header.
            openItem.setShowHeadLine(invoiceListAdapter.isNewDateGroup(position));
            // 添加滑动删除项
            menu.addMenuItem(openItem);
        }
    };

    /*删除的回调*/
    SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = this::onDeleteMenuClick;
    /**
     * Method references bind these two listeners to this instance, so they call onDeleteMenuClick
     * and onPayMethodChecked directly.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = this::onPayMethodChecked;

    /*团队条目右侧的点击事件*/
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The right-hand icon clears the team, while the right-hand text opens the team list
            // in mode 1 with request code 7; other views are ignored.
            switch (v.getId()) {
                case R.id.ivRight:
                    // Passing empty team and id clears both the shown team name and the team id
                    // kept in the presenter, which buildBillAccountRequest later sends as
                    // companyId.
                    showResult(true, "", "");
                    break;
                case R.id.rightText://切换团队
                    Intent intent = new Intent(context, TeamListActivity.class);
                    intent.putExtra("mode", 1);
                    startActivityForResult(intent, 7);
                    break;
                default:
                    break;
            }
        }
    };

    /*转发的回调*/
    ForwardDialog.ClickResultListener forwardResultListener = new ForwardDialog.ClickResultListener() {
        @Override
        public void ClickResult() {
            ((BillAccountDetailPresenter) presenter).shareApply();
        }
    };

    /*发送到邮箱点击结果处理*/
    SendBillAccountToEmailDialog.ClickResultListener emailResultListener = new SendBillAccountToEmailDialog.ClickResultListener() {
        @Override
        public void ClickResult(String email) {
            ((BillAccountDetailPresenter) presenter).sendInvoiceEmail(email);
        }
    };

    /*审批弹出框的回调*/
    ApproveDialog.ClickResultListener approveResultListener = new ApproveDialog.ClickResultListener() {
        @Override
        public void ClickResult(boolean agreed, String remarkInput) {
            // The presenter receives 1 for an agreement and 2 for a rejection, together with
            // whatever remark was typed in the dialog.
            if (agreed) {
                ((BillAccountDetailPresenter) presenter).setApproveInfo(1, remarkInput);
            } else {
                ((BillAccountDetailPresenter) presenter).setApproveInfo(2, remarkInput);
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // The list carries header views, so the tapped position is shifted by the header count
            // before indexing the invoice list; for example, with one header a tap at position 3
            // opens item 2.
            QuickAccount modelQuickAccount = ((BillAccountDetailPresenter) presenter).getDetail().getInvoiceList().get(position - lvAccountDetail.getHeaderViewsCount());
            Intent intent = new Intent(context, QuickAccountActivity.class);
            intent.putExtra("id", modelQuickAccount.getUuid());
            intent.putExtra("view_detail", true);
            // The invoice opens read-only under request code 9, and its result is handed to the
            // presenter in onActivityResult.
            startActivityForResult(intent, 9);
        }
    };

    private CommentAdapter.OnCommentClickListener commentListener = new CommentAdapter.OnCommentClickListener() {
        @Override
        public void onCommentClick(Comment comment, View view) {
            // The reply names the sheet, the node and the review being answered; the comment text
            // is added only when btnComment is pressed.
            commentRequest = new ReqAddComment();
            commentRequest.setApplySheet(comment.getApplySheet());
            commentRequest.setNodeId(comment.getNodeId());
            commentRequest.setByReviewId(comment.getReviewId());
            llComment.setVisibility(View.VISIBLE);
            etComment.requestFocus();
            // Replying to one's own comment leaves the hint blank; otherwise the hint names the
            // author, and a missing name becomes an empty string so format never receives null.
            if (BillAccountDetailPresenter.isCurrentUser(comment.getReviewId())) {
                etComment.setHint("");
            } else {
                etComment.setHint(String.format(getString(R.string.reply_xx),
                        TextUtils.isEmpty(comment.getReviewName()) ? "" : comment.getReviewName()));
            }
            showKeyboard(etComment);
            // The 500 ms delay gives the keyboard and the newly shown comment bar time to take
            // their place before their screen positions are measured.
            etComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] locations = new int[2];
                    // The scroll distance is the tapped view's top plus its height minus the bar's
                    // top, which brings the tapped comment's bottom edge level with the bar; for
                    // example, a view at y 800 and 100 high with the bar at y 600 scrolls by 300.
                    view.getLocationOnScreen(locations);
                    int[] commentLocation = new int[2];
                    llComment.getLocationOnScreen(commentLocation);
                    //滚动条滚向指定的位置
                    scrollView.smoothScrollBy1(0, locations[1] - commentLocation[1] + view.getHeight());
                }
            }, 500L);
        }
    };

    //点击删除
    private CommentAdapter.OnCommentLongClickListener reviewClickListener = new CommentAdapter.OnCommentLongClickListener() {
        @Override
        public void onCommentLongClick(String nodeId, String reviewId) {
            // Only the author of a comment can delete it, so long presses on other users' comments
            // are ignored.
            if (!BillAccountDetailPresenter.isCurrentUser(reviewId)) return;
            pendingNodeId = nodeId;
            pendingReviewId = reviewId;
            // Business id 2 tells deleteDialogListener to delete the stored comment rather than an
            // invoice.
            deleteConfirmDialog.setBusinessId(2);
            deleteConfirmDialog.show();
        }
    };

    /*点击弹出框的执行的定义*/
    SelectListMenu.OnItemSelectedListener coverMenuListener = new SelectListMenu.OnItemSelectedListener() {
        @Override
        public void onItemSelected(SelectListMenu selectListMenu, int position) {
            // Menu positions follow the order of the strings built in onClick: 0 takes a photo, 1
            // picks from the album and 2 opens the built-in cover list.
            if (position == 0) {//拍照
                PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        // The target file is named from the current time plus "cover.png" in the
                        // image cache directory, and it is handed to the presenter before the
                        // camera starts so the presenter knows where the photo went when request
                        // code 11 returns.
                        File image = new File(ImageOptions.getCacheDirectory(), System.currentTimeMillis() + "cover" + ".png");
                        ((BillAccountDetailPresenter) presenter).setAttachmentFile(image);
                        startActivityForResult(IntentUtils.getCameraIntent(new Intent(), image, context), 11);
                    }
                    /*要权限申请权限*/
                }, new RxPermissions(context), PermissionErrorHandler.getInstance());
            } else if (position == 1) {/*从相册选择*/
                PermissionUtils.requestStoragePermissions(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        ToastUtils.show(context, getString(R.string.restart_after_granted_permission));
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        // The album picker returns under request code 12; a denied permission only
                        // shows a toast, with no retry.
                        startActivityForResult(IntentUtils.getAlbumIntent(new Intent()), 12);
                    }
                }, new RxPermissions(context), PermissionErrorHandler.getInstance());
            } else if (position == 2) { /*选择美工提供的*/
                Intent intent = new Intent(getViewContext(), BillAccountCoverSelectActivity.class);
                // The built-in cover list returns under request code 13.
                startActivityForResult(intent, 13);
            }
        }
    };

    /*底部按钮的跳转*/
    IOSDialog.ClickListener bottomDialogListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int businessId) {
            // Business ids are set in onClick: 0 submits the draft with the current form, 1
            // forwards, and 3, 4 and 5 pass actions 6, 7 and 8 to handleApprovalAction for
            // restart, close and revoke; id 2 and any other id do nothing.
            if (businessId == 0) {
                ((BillAccountDetailPresenter) presenter).submitDetailDraft(true, buildBillAccountRequest());
            } else if (businessId == 1) {
                ((BillAccountDetailPresenter) presenter).shareApply();
            } else if (businessId == 3) {
                ((BillAccountDetailPresenter) presenter).handleApprovalAction(6);
            } else if (businessId == 4) {
                ((BillAccountDetailPresenter) presenter).handleApprovalAction(7);
            } else if (businessId == 5) {
                ((BillAccountDetailPresenter) presenter).handleApprovalAction(8);
            }
            // The dialog is dismissed after every positive tap, even when the id matched no
            // action.
            confirmDialog.dismiss();
        }
    };

    IOSDialog.ClickListener deleteDialogListener = new IOSDialog.ClickListener() {
        @Override
        public void onClick(int businessId) {
            // Id 6 comes from the swipe menu and removes the invoice whose index was stored with
            // setSelectedIndex; id 2 comes from a comment long press and deletes the stored
            // comment.
            if (businessId == 6) {
                //删除这条发票的方法;
                ((BillAccountDetailPresenter) presenter).removeSelectedInvoice();
            } else if (businessId == 2) {
                //删除这条评论
                ((BillAccountDetailPresenter) presenter).updateReview(pendingNodeId, pendingReviewId);
            }
            deleteConfirmDialog.dismiss();
        }
    };

    /**
     * Button 1 shows the receiver, bank and account fields, and buttons 2 and 3 show the remark
     * field; any other id hides all four fields.
     */
    private void updateFieldVisibility(int checkButtonId) {
        receiverItem.setVisibility(checkButtonId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        openBankItem.setVisibility(checkButtonId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        receiveAccountItem.setVisibility(checkButtonId == R.id.rbRightButton1 ? View.VISIBLE : View.GONE);
        remarkItem.setVisibility(checkButtonId == R.id.rbRightButton2 || checkButtonId == R.id.rbRightButton3 ? View.VISIBLE : View.GONE);
    }

    /*支付方式切换后更新显示*/
    private void onPayMethodChecked(RadioGroup group, int checkedId) {
        // The id is read back from the group rather than taken from the callback argument; both
        // name the newly checked button.
        int checkButtonId = group.getCheckedRadioButtonId();
        updateFieldVisibility(checkButtonId);
    }

    /*菜单的点击事件*/
    private boolean onDeleteMenuClick(int position, SwipeMenu menu, int index) {
        // 删除数据项
        ((BillAccountDetailPresenter) presenter).setSelectedIndex(position);
        // Deletion waits for confirmation, so the index is stored in the presenter first and read
        // back when the dialog confirms business id 6.
        deleteConfirmDialog.setBusinessId(6);
        deleteConfirmDialog.show();
        return false;
    }

    /**
     * Reached for status 6 when the user is not the creator but is found in the approval flow; the
     * page is read-only with commenting on, and only the forward button is offered.
     */
    private void showForwardState(BillAccountDetail detail) {
        fillDetailData(detail);
        showReadOnlyLayout(detail);
        processAdapter.setCommentClickListener(commentListener);
        processAdapter.setCommentLongClickListener(reviewClickListener);
        radioGroupBottom.check(R.id.rbForward);
        rbForward.setVisibility(View.VISIBLE);
    }

    /**
     * Reached for status 6 when the user created the bill: read-only with commenting on, and
     * offering revoke, close and forward-submit.
     */
    private void showApprovingState(BillAccountDetail detail) {
        fillDetailData(detail);
        showReadOnlyLayout(detail);
        processAdapter.setCommentClickListener(commentListener);
        processAdapter.setCommentLongClickListener(reviewClickListener);
        radioGroupBottom.check(R.id.rbRevoke);
        rbRevoke.setVisibility(View.VISIBLE);
        rbFinish.setVisibility(View.VISIBLE);
        rbSubmitToApprove2.setVisibility(View.VISIBLE);
    }

    /*草稿的操作*/
    private void showDraftState(BillAccountDetail detail) {
        fillDetailData(detail);
        showEditableLayout(detail);
        // A draft has no approval comments to act on, so both comment listeners are cleared.
        processAdapter.setCommentClickListener(null);
        processAdapter.setCommentLongClickListener(null);
        radioGroupBottom.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
        rbSubmitToApprove.setVisibility(View.VISIBLE);
    }

    private void showSendToEmailState(BillAccountDetail detail) {
        fillDetailData(detail);
        showReadOnlyLayout(detail);
        processAdapter.setCommentClickListener(null);
        processAdapter.setCommentLongClickListener(null);
        radioGroupBottom.check(R.id.rbSendToEmail);
        rbSendToEmail.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout and buttons as a draft, but the comment listeners keep whatever a previous state
     * set.
     */
    private void showSubmitState(BillAccountDetail detail) {
        fillDetailData(detail);
        showEditableLayout(detail);
        radioGroupBottom.check(R.id.rbSave);
        rbSave.setVisibility(View.VISIBLE);
        rbSubmitToApprove.setVisibility(View.VISIBLE);
    }

    /*同意或拒绝的操作*/
    private void showApproveState(BillAccountDetail detail) {
        // Reached for status 6 when the user is neither the creator nor found in the approval
        // flow; it offers agree and reject, with commenting on.
        fillDetailData(detail);
        showReadOnlyLayout(detail);
        processAdapter.setCommentClickListener(commentListener);
        processAdapter.setCommentLongClickListener(reviewClickListener);
        radioGroupBottom.check(R.id.rbAgree);
        rbAgree.setVisibility(View.VISIBLE);
        rbReject.setVisibility(View.VISIBLE);
    }

    /**
     * Status 9 is read-only with commenting off; only sending to email is offered.
     */
    private void showCompletedState(BillAccountDetail detail) {
        fillDetailData(detail);
        showReadOnlyLayout(detail);
        processAdapter.setCommentClickListener(null);
        processAdapter.setCommentLongClickListener(null);
        radioGroupBottom.check(R.id.rbSendToEmail);
        rbSendToEmail.setVisibility(View.VISIBLE);
    }

    /**
     * Status 7 for the creator adds a restart button beside sending to email.
     */
    private void showRestartState(BillAccountDetail detail) {
        fillDetailData(detail);
        showReadOnlyLayout(detail);
        processAdapter.setCommentClickListener(null);
        processAdapter.setCommentLongClickListener(null);
        radioGroupBottom.check(R.id.rbSendToEmail);
        rbSendToEmail.setVisibility(View.VISIBLE);
        rbRestartApprove.setVisibility(View.VISIBLE);
    }

    /*填充部分数据*/
    private void fillDetailData(BillAccountDetail detail) {
        //回显示出对应支付方式选中的属性

        int affordId = affordMethodHelper.getResourceIdByValue(detail.getReceiverInfo().getAffordMethod());

        // The stored pay-method value is turned into its radio-button id before it is checked, so
        // the edit form opens on the bill's own method.
        payMethodItem.setCheckedId(affordId);

        // Every bottom button is hidden here, so the calling state method must reveal its own
        // buttons after this call.
        for (int i = 0; i < radioGroupBottom.getChildCount(); i++) {
            radioGroupBottom.getChildAt(i).setVisibility(View.GONE);
        }

        //加载背景图片
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(detail.getTopicImage()), ivBillAccountBg);
        // The update time is reparsed from the source pattern into the display pattern.
        tvSubmitTime.setText(FormatUtils.formatDate(detail.getUpdateTime(), FormatUtils.SOURCE_DATE_PATTERN, FormatUtils.DISPLAY_DATE_PATTERN));
        //加载入用户信息
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(detail.getAvatarUrl()), rivHeadPortrait, ImageOptions.avatarOptions);
        tvName.setText(detail.getNickName());

        //申请人和申请理由
        etApplicant.setText(detail.getApplicant());
        tvHeaderTotalMoney.setText(String.format(getString(R.string.money_value), FormatUtils.formatMoney(detail.getTotalAmount())));
        // An empty remark is shown as a single space. A TextView shows its hint only when its text
        // is empty, so the hint set later stays hidden, and buildBillAccountRequest reads back
        // that space as the remark.
        tvReason.setText(TextUtils.isEmpty(detail.getRemark()) ? " " : detail.getRemark());

        //更新列表数据
        invoiceListAdapter.setAccounts(((BillAccountDetailPresenter) presenter).getDetail().getInvoiceList());
        // The list handed to the adapter comes from the presenter's detail, not from the detail
        // argument.
        invoiceListAdapter.notifyDataSetChanged();

        ((BillAccountDetailPresenter) presenter).updateTotalMoney();
        // The footer total is set from the detail's amount after the presenter is asked to
        // recompute the total.
        tvTotalMoney.setText(String.format(getString(R.string.money_value), "" + FormatUtils.formatMoney(detail.getTotalAmount())));

    }

    /*编辑*/
    private void showEditableLayout(BillAccountDetail detail) {
        ivIconSet.setVisibility(View.VISIBLE);
        // Switching to edit re-enables swipe-to-delete and the team row's click, both of which the
        // read-only layout turns off.
        editState = 2;
        lvAccountDetail.setMenuCreator(swipeMenuCreator);
        teamItem.setOnClickListener(this);

        //隐藏合计
        rlTotalMoney.setVisibility(View.GONE);

        //显示出底部的布局
        llAccountDetailBottom.setVisibility(View.VISIBLE);

        llReceive.setVisibility(View.VISIBLE);
        rlBillAccountProcess.setVisibility(View.GONE);
        rvBillAccountProcess.setVisibility(View.GONE);
        ivQRCode.setVisibility(View.GONE);
        tvSubmitTime.setVisibility(View.VISIBLE);

        //最上面可编辑
        etApplicant.setEnabled(true);
        etApplicant.setText(detail.getApplicant());

        tvReason.setHint(R.string.please_input_account_reason);

        //底部显示支部方式
        payMethodItem.setVisibility(View.VISIBLE);
        payMethodItemLook.setVisibility(View.GONE);
        // The receiver, bank and account fields are filled only when the stored pay method is 1,
        // the method whose radio button shows those fields; the remark field is always filled.
        if (detail.getReceiverInfo().getAffordMethod() == 1) {
            receiverItem.setRightEditText(detail.getReceiverInfo().getReceiver());
            openBankItem.setRightEditText(detail.getReceiverInfo().getBank());
            receiveAccountItem.setRightEditText(detail.getReceiverInfo().getBankAccount());
        }

        remarkItem.setRightEditText(detail.getReceiverInfo().getReceptMessage());

        tvAccountInfoTitle.setText(R.string.account_info);
        // Edit mode shows the team with a clear icon and input hint, and it stores the recorded
        // company id in the presenter for later requests.
        showResult(true, detail.getRecordingInfo().getCompany(), detail.getRecordingInfo().getCompanyId());
        departmentItem.setRightEditText(detail.getRecordingInfo().getDepartment());
        projectItem.setRightEditText(detail.getRecordingInfo().getProject());

    }

    /*不能编辑*/
    private void showReadOnlyLayout(BillAccountDetail detail) {
        ((BillAccountDetailPresenter) presenter).loadComments();
        ((BillAccountDetailPresenter) presenter).loadQrCode();
        // Comments and the QR code are requested from the presenter before the layout is switched;
        // their results arrive later through showComments and the presenter's own callbacks.
        ivIconSet.setVisibility(View.GONE);
        editState = 0;
        // A null creator removes the swipe-to-delete menu, so invoices cannot be removed while
        // read-only.
        lvAccountDetail.setMenuCreator(null);
        teamItem.setOnClickListener(null);

        //显示合计的
        rlTotalMoney.setVisibility(View.VISIBLE);

        //显示支付方式
        llReceive.setVisibility(View.VISIBLE);

        // The approval-flow section appears only in read-only states, while the editing bottom bar
        // is hidden.
        rlBillAccountProcess.setVisibility(View.VISIBLE);
        rvBillAccountProcess.setVisibility(View.VISIBLE);

        //隐藏底部的布局
        llAccountDetailBottom.setVisibility(View.GONE);
        ivQRCode.setVisibility(View.VISIBLE);
        tvSubmitTime.setVisibility(View.VISIBLE);

        //最上面不可编辑
        etApplicant.setEnabled(false);
        etApplicant.setText(detail.getApplicant());

        tvReason.setHint("");

        //显示评论信息和理由
        processAdapter.setApproves(detail.getApprovalFlow());
        processAdapter.setReason(detail.getRemark());
        processAdapter.notifyDataSetChanged();

        //底部显示支部方式
        payMethodItem.setVisibility(View.GONE);
        payMethodItemLook.setVisibility(View.VISIBLE);
        // The read-only pay method is shown as text resolved from the stored value rather than as
        // a radio group.
        payMethodItemLook.setRightText(affordMethodHelper.getShowTextByValue(context, detail.getReceiverInfo().getAffordMethod()));

        receiverItem.setRightText(detail.getReceiverInfo().getReceiver());
        openBankItem.setRightText(detail.getReceiverInfo().getBank());
        receiveAccountItem.setRightText(detail.getReceiverInfo().getBankAccount());
        remarkItem.setRightText(detail.getReceiverInfo().getReceptMessage());

        // Read-only mode shows the team without the clear icon or hint, and it still stores the
        // company id in the presenter.
        showResult(false, detail.getRecordingInfo().getCompany(), detail.getRecordingInfo().getCompanyId());
        departmentItem.setRightText(detail.getRecordingInfo().getDepartment());
        projectItem.setRightText(detail.getRecordingInfo().getProject());
    }

    /*填充底部弹出框*/
    private void initDialogs() {
        // One confirm dialog is shared by all bottom actions; onClick sets its title, message,
        // colour and business id before each show, and bottomDialogListener acts on that id.
        confirmDialog = new IOSDialog(this);
        confirmDialog.setTitle("");
        confirmDialog.setPositiveButton(getString(R.string.izhuo_lable_sure), bottomDialogListener);
        confirmDialog.setNegativeButton(getString(R.string.izhuo_lable_cancel), null);
        // The delete dialog is shared by invoice deletion, id 6, and comment deletion, id 2, and
        // it uses a red confirm button.
        deleteConfirmDialog = new IOSDialog(this);
        deleteConfirmDialog.setMessage(R.string.confirm_delete);
        deleteConfirmDialog.setPositiveButton(getString(R.string.btn_sure), deleteDialogListener);
        deleteConfirmDialog.setPositiveBtnColor(ContextCompat.getColor(getViewContext(), R.color.base_red));
        deleteConfirmDialog.setNegativeButton(R.string.btn_cancel, null);
        // The forward, email and approve dialogs each receive their result listener at
        // construction; onDestroy dismisses them.
        forwardDialog = new ForwardDialog(this, forwardResultListener);
        emailDialog = new SendBillAccountToEmailDialog(this, emailResultListener);
        approveDialog = new ApproveDialog(this, approveResultListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bill_account_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        /*view初始化*/
        loadIntentData();
        /*设置标题*/
        tvTitle.setText(R.string.micro_reimbursement);

        // loadIntentData has just handed the intent to the presenter, and the adapter is built
        // over the presenter's invoice list and given the presenter itself.
        invoiceListAdapter = new AccountDetailAdapter(this, ((BillAccountDetailPresenter) presenter).getDetail().getInvoiceList(), (BillAccountDetailPresenter) presenter);
        lvAccountDetail.setRefreshable(false);
        lvAccountDetail.setAdapter(invoiceListAdapter);
        lvAccountDetail.setMenuCreator(swipeMenuCreator);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBillAccountProcess.setLayoutManager(linearLayoutManager);
        // The process list has the default item animator, whose change and move animations are set
        // to 300 ms here.
        rvBillAccountProcess.getItemAnimator().setChangeDuration(300);
        rvBillAccountProcess.getItemAnimator().setMoveDuration(300);
        rvBillAccountProcess.addItemDecoration(new SpaceItemDecoration(2));
        // Nested scrolling is off because the list sits inside the page's scroll view, which does
        // the scrolling.
        rvBillAccountProcess.setNestedScrollingEnabled(false);
        // The process adapter starts with no data; showReadOnlyLayout supplies the approval flow
        // and reason, and showComments supplies the comment map.
        processAdapter = new ApproveAdapter(this, null);
        rvBillAccountProcess.setAdapter(processAdapter);

        payMethodItem.setLeftText(getString(R.string.pay_method));
        // Field limits: 50 characters for receiver, department and project, 100 for bank and 500
        // for remark; the account field takes digits only.
        receiverItem.setMaxLength(50);
        openBankItem.setMaxLength(100);
        receiveAccountItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        remarkItem.setMaxLength(500);
        departmentItem.setMaxLength(50);
        projectItem.setMaxLength(50);
        // The stored user's name and avatar are shown first; fillDetailData replaces them with the
        // bill's nickname and avatar once the detail arrives.
        tvName.setText(SpUtils.getUserInfoOrEmpty().getName());

        /*申请人 名字 */
        etApplicant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        String avatarUrl = ImageOptions.defaultIfEmpty(SpUtils.getUserInfoOrEmpty().getHeadUrl());
        ImageLoader.getInstance().displayImage(avatarUrl, rivHeadPortrait, ImageOptions.avatarOptions);
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    @Override
    public void showDetail(BillAccountDetail detail) {
        // Status values as handled here: 0 draft, 6 in approval, 7 and 9 read-only endings, 8
        // returned to the creator for resubmission; any other value leaves the page unchanged.
        switch (detail.getApplyStatus()) {
            case 6:
                // For the creator, an in-approval bill shows revoke, close and submit controls.
                if (BillAccountDetailPresenter.isCurrentUser(detail.getCreator())) {//哪个人是创建者，
                    showApprovingState(detail);
                } else if (BillAccountDetailPresenter.isCurrentUserApprover(detail.getApprovalFlow())) {//是否时审批理由人
                    // A user found in the approval flow gets the forward state, and any other
                    // viewer gets agree and reject.
                    showForwardState(detail);
                } else {
                    showApproveState(detail);
                }
                break;
            case 0:
                showDraftState(detail);
                break;
            case 7:
                //判断是否时创建人
                if (BillAccountDetailPresenter.isCurrentUser(detail.getCreator())) {
                    // For status 7 only the creator can restart approval.
                    showRestartState(detail);
                } else {
                    BillAccountDetailPresenter.isCurrentUserApprover(detail.getApprovalFlow());
                    // The approver check's result is not used here; every non-creator gets the
                    // email-only state.
                    showSendToEmailState(detail);
                }
                break;
            case 9:
                showCompletedState(detail);
                break;
            case 8:
                //判断是否时创建人
                if (BillAccountDetailPresenter.isCurrentUser(detail.getCreator())) {
                    // Status 8 lets the creator edit and resubmit as with a draft.
                    showSubmitState(detail);
                } else {
                    // Other users are sent to the result page with status 8, and this activity
                    // finishes so back does not return here.
                    Intent intent = new Intent(this, ApproveResultActivity.class);
                    intent.putExtra("apply_status", 8);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showHistory(BillAccountHistory history) {

        // Prefills the applicant and receiver bank fields from the history the presenter loaded;
        // the pay method and remark are left alone.
        etApplicant.setText(history.getApplicant());
        receiverItem.setRightEditText(history.getReceiver());
        openBankItem.setRightEditText(history.getOpenBank());
        receiveAccountItem.setRightEditText(history.getBankAccount());
    }

    @Override
    public void showCoverImage(CoverImage coverImage) {
        // A missing cover URL falls back to the default image before the banner is loaded.
        String avatarUrl = ImageOptions.defaultIfEmpty(coverImage.getGBaseImg());
        ImageLoader.getInstance().displayImage(avatarUrl, ivBillAccountBg, ImageOptions.billBannerOptions);
    }

    @Override
    public void showMessage(String message) {
        // The presenter's message text goes into the footer total, and buildBillAccountRequest
        // later parses that text back into a number.
        tvTotalMoney.setText(message);
    }

    @Override
    public void showQuickAccounts(List<QuickAccount> quickAccountList) {
        //更新合计金额
        invoiceListAdapter.setAccounts(quickAccountList);
        // After the invoice list changes, the presenter is asked to recompute the total.
        invoiceListAdapter.notifyDataSetChanged();
        ((BillAccountDetailPresenter) presenter).updateTotalMoney();
    }

    @Override
    public void showComments(Map<String, List<Comment>> map) {
        // The input is cleared each time fresh comments arrive, so text already sent does not stay
        // in the box.
        etComment.setText("");
        processAdapter.setCommentMap(map);
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean show) {
        // While refreshing, the find-organization row is hidden; its label is reset either way.
        llFindOrganization.setVisibility(show ? View.GONE : View.VISIBLE);
        tvFindOrganization.setText(R.string.find_organization);
    }

    @Override
    public void showResult(boolean isEditMode, String team, String id) {
        // Edit mode adds the clear icon, hint and right icon to the team row. The id always goes
        // to the presenter, which getRemark returns for requests and for the team picker.
        teamItem.setUseClearIcon(isEditMode);
        teamItem.setRightHint(isEditMode ? getString(R.string.input_team_hint) : "");
        teamItem.setIvRightVisibility(isEditMode ? View.VISIBLE : View.GONE);
        teamItem.setRightText(team);
        ((BillAccountDetailPresenter) presenter).setRemark(id);
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept behind newPresenter, which returns a plain BillAccountDetailPresenter.
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The helper must wrap the pay-method radio group before initFromIntent, since the detail
        // the presenter shows goes through fillDetailData, which uses this helper.
        affordMethodHelper = new PayMethodHelper(payMethodItem.getRadioGroup());
        // Dialogs are created before the presenter starts, because presenter callbacks such as
        // showLoading and the state setups use them.
        initDialogs();
        ((BillAccountDetailPresenter) presenter).initFromIntent();
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors from the presenter are shown in the reason field.
        tvReason.setText(message);
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
        //所有的事件
        teamItem.setIvRightOnClickListener(headerClickListener);
        // The team row is clickable at first; showReadOnlyLayout clears this listener and
        // showEditableLayout sets it again.
        teamItem.setOnClickListener(this);
        lvAccountDetail.setOnMenuItemClickListener(menuItemClickListener);
        lvAccountDetail.setOnItemClickListener(itemClickListener);
        payMethodItem.setOnCheckedChangeListener(checkedChangeListener);
        // Pay-method button 2 is checked by default until a loaded detail sets the bill's own
        // method.
        payMethodItem.setCheckedId(R.id.rbRightButton2);
        radioGroupBottom.check(R.id.rbSave);

        etComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled for 1 to 500 characters; the 500-character filter on the
                // field keeps the upper bound from being passed by typing.
                if (TextUtils.isEmpty(s.toString()) || s.toString().length() < 1 || s.toString().length() > 500) {
                    btnComment.setEnabled(false);
                } else {
                    btnComment.setEnabled(true);
                }
            }
        });
        /*设置事件触发监听*/
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the page closes the comment bar and keyboard.
                etComment.clearFocus();
                llComment.setVisibility(View.GONE);
                hideKeyboard();
                // Returning false leaves the touch to the scroll view, so scrolling still works.
                return false;
            }
        });
    }

    @Override
    protected void loadIntentData() {
        // The base class runs first, then the presenter keeps the intent that initFromIntent reads
        // later.
        super.loadIntentData();
        ((BillAccountDetailPresenter) presenter).setIntent(getIntent());
    }

    public BillAccountDetailPresenter newPresenter() {
        return new BillAccountDetailPresenter();
    }

    @Override
    public void showLoading() {
        // The email dialog is dismissed whenever the presenter starts loading, so it does not stay
        // open over a request.
        if (emailDialog != null) {
            emailDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        // Loading end refreshes the process list so any comment or approval data changed during
        // the load is drawn.
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void closeView() {
        // Back first closes an open comment bar, and only a second press finishes the activity.
        if (llComment.getVisibility() == View.VISIBLE) {
            etComment.clearFocus();
            hideKeyboard();
            llComment.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    public ReqBillAccountDetail buildBillAccountRequest() {
        //获取账单的基本信息
        ReqBillAccountDetail request = new ReqBillAccountDetail();
        // Builds the save or submit request from what the form shows now, not from the loaded
        // detail; only the uuid and cover image come from the presenter's detail.
        request.setUuid(((BillAccountDetailPresenter) presenter).getDetail().getUuid());
        request.setApplicant(etApplicant.getText().toString());
        // The remark is read from the shown text, so an empty remark arrives as the single space
        // set by fillDetailData.
        request.setRemark(tvReason.getText().toString());
        // The checked radio-button id is turned back into the pay-method value the request
        // expects.
        request.setAffordMethod(affordMethodHelper.getTypeValueByResourceId(payMethodItem.getCheckedId()));

        request.setBank(openBankItem.getRightEditText());
        request.setBankAccount(receiveAccountItem.getRightEditText());
        request.setReceptMessage(remarkItem.getRightEditText());
        request.setReceiver(receiverItem.getRightEditText());

        /*团队*/
        request.setCompany(teamItem.getRightText());
        // companyId is the id last stored through showResult.
        request.setCompanyId(((BillAccountDetailPresenter) presenter).getRemark());

        request.setDepartment(departmentItem.getRightEditText());
        request.setProject(projectItem.getRightEditText());

        request.setTopicImage(((BillAccountDetailPresenter) presenter).getDetail().getTopicImage());

        String totalMoney = tvTotalMoney.getText().toString();
        if (!TextUtils.isEmpty(totalMoney)) {
            // The footer text is stripped of "¥" and commas before parsing; for example
            // "¥1,234.50" becomes 1234.5. Empty text leaves the amount unset, and any other
            // leftover character makes Double.valueOf throw NumberFormatException.
            request.setTotalAmount(Double.valueOf(totalMoney.replace("¥", "").replaceAll(",", "")));
        }
        return request;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including request codes 4, 5, 6, 7, 9, 11, 12 and 13, goes to the
        // presenter, which decides what each one changes.
        super.onActivityResult(requestCode, resultCode, data);
        ((BillAccountDetailPresenter) presenter).handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // The first switch handles taps allowed in any status; the second, after the editability
        // check, handles cover and team selection.
        switch (v.getId()) {
            case R.id.llFindOrganization://点击后对应的对应用户查询列表
                // The organization list returns under request code 6.
                startActivityForResult(new Intent(this, TeamListActivity.class), 6);
                break;
            case R.id.ivQRCode//二维码
                    :
                LargeImageDialogFragment dialogFragment = new LargeImageDialogFragment();
                Bundle bundle = new Bundle();
                LargeImageModel model = new LargeImageModel();
                model.setShowTitle(true);
                model.setShowImageUrlDirect(true);
                model.setShowLargeView(false);
                model.setShowBottomText(true);
                // The QR image is shown from its URL directly, with the sheet number as the
                // caption below it.
                model.setImageUrl(((BillAccountDetailPresenter) presenter).getDetail().getTempQrString());
                model.setBottomText(((BillAccountDetailPresenter) presenter).getDetail().getSheetNumber());
                bundle.putSerializable("large_image_model", model);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getFragmentManager(), LargeImageDialogFragment.TAG);
                break;
            case R.id.rbSave://点击保存
                ((BillAccountDetailPresenter) presenter).submitDetailDraft(false, buildBillAccountRequest());
                break;
            case R.id.rbSubmitToApprove://提交申请---草稿状态
                // Each bottom button sets the shared dialog's id before showing it: submit 0,
                // close 4, submit while in approval 1, revoke 5, restart 3.
                confirmDialog.setTitle(R.string.submit_application);
                confirmDialog.setBusinessId(0);
                confirmDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
                confirmDialog.setMessage(getString(R.string.be_sure_to_submit));
                confirmDialog.show();
                break;
            case R.id.rbFinish://点击关闭---审批中
                confirmDialog.setTitle(R.string.close_approve);
                confirmDialog.setBusinessId(4);
                confirmDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
                confirmDialog.setMessage(getString(R.string.confirm_finish_tip));
                confirmDialog.show();
                break;
            case R.id.rbSubmitToApprove2://提交申请---审批中
                confirmDialog.setTitle(R.string.submit_application);
                confirmDialog.setBusinessId(1);
                confirmDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
                confirmDialog.setMessage(getString(R.string.be_sure_to_submit));
                confirmDialog.show();
                break;
            case R.id.rbRevoke://撤回审批中的审批
                confirmDialog.setTitle("");
                confirmDialog.setBusinessId(5);
                confirmDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_blue));
                confirmDialog.setMessage(getString(R.string.confirm_cancel_tip));
                confirmDialog.show();
                break;
            case R.id.rbRestartApprove://再次提交申请
                confirmDialog.setTitle(R.string.restart_approve);
                confirmDialog.setBusinessId(3);
                confirmDialog.setPositiveBtnColor(ContextCompat.getColor(context, R.color.base_green));
                confirmDialog.setMessage(getString(R.string.restart_approve_message));
                confirmDialog.show();
                break;
            case R.id.rbForward://点击转发
                ((BillAccountDetailPresenter) presenter).shareApply();
                break;
            case R.id.rbReject://点击拒绝
                // The same approve dialog serves both actions; the boolean passed with the title
                // becomes the agreed flag in approveResultListener.
                approveDialog.setTitle(R.string.approve_reject_, false);
                approveDialog.show();
                break;
            case R.id.rbAgree://点击审批同意
                approveDialog.setTitle(R.string.approve_agree, true);
                approveDialog.show();
                break;
            case R.id.rbSendToEmail://发送到邮箱
                // The email screen is opened inside ContainerActivity, which is given this
                // button's id as resId along with the bill's id, applicant and creation time.
                Bundle bundle1 = new Bundle();
                bundle1.putString("apply_id", ((BillAccountDetailPresenter) presenter).getDetail().getUuid());
                bundle1.putString("applicant", ((BillAccountDetailPresenter) presenter).getDetail().getApplicant());
                bundle1.putString("create_time", ((BillAccountDetailPresenter) presenter).getDetail().getCreateTime());

                Intent intent = new Intent(getViewContext(), ContainerActivity.class);
                intent.putExtra("resId", R.id.rbSendToEmail);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.llSelectBillList:/*增加发票*/
                Intent intent2 = new Intent(this, AccountBookMultiSelectActivity.class);
                // The invoices already on the bill are passed as SELECTED_LIST so the picker can
                // mark them; the result comes back under request code 4.
                List<String> ids = ((BillAccountDetailPresenter) presenter).getInvoiceUuids();
                intent2.putExtra("SELECTED_LIST", (Serializable) ids);
                startActivityForResult(intent2, 4);
                break;
            case R.id.tvReason://理由的弹出
                Intent intent1 = new Intent(this, RemarkDetailActivity.class);
                // The remark screen opens in mode 1 when the detail is in edit mode and in mode 2
                // otherwise, and returns under request code 5.
                intent1.putExtra("mode", ((BillAccountDetailPresenter) presenter).getDetail().isEditMode() ? 1 : 2);
                intent1.putExtra("remark", tvReason.getText().toString());
                startActivityForResult(intent1, 5);
                break;
            case R.id.rlLeft:/*关闭*/
                closeView();
                break;
            case R.id.ivArrowReceive:
                // Each arrow toggles its section and keeps the state returned by ExpandHelper for
                // the next tap.
                receiveExpandState = ExpandHelper.create(this, llReceive, ivArrowReceive, receiveExpandState).toggle();
                break;
            case R.id.ivArrowDetail:
                detailExpandState = ExpandHelper.create(this, llAccountDetail, ivArrowDetail, detailExpandState).toggle();
                break;
            case R.id.ivArrowCompany:
                companyExpandState = ExpandHelper.create(this, llCompany, ivArrowCompany, companyExpandState).toggle();
                break;
            case R.id.btnComment:/*评论*/
                // Without a reply target there is nothing to send; this return also skips the
                // edit-only switch, which has no case for this button.
                if (commentRequest == null) return;
                commentRequest.setContent(etComment.getText().toString());
                ((BillAccountDetailPresenter) presenter).addComment(commentRequest);
                etComment.clearFocus();
                llComment.setVisibility(View.GONE);
                hideKeyboard();
                break;
            default:
                break;
        }

        // Cover and team changes are allowed only while the presenter's status is editable,
        // whatever layout is showing.
        if (!ApplyStatusUtils.isEditable(((BillAccountDetailPresenter) presenter).getDetail().getApplyStatus())) return;
        switch (v.getId()) {
            case R.id.ivCoverSetting:/*选择封面*/
                // The order of these strings fixes the positions that coverMenuListener checks: 0
                // camera, 1 album, 2 built-in covers.
                String[] menuStrs = {
                        getString(R.string.take_a_photo),
                        getString(R.string.select_from_album),
                        getString(R.string.select_art_source_material)
                };
                PopupListUtil.show(context, coverMenuListener, Arrays.asList(menuStrs));
                break;
            case R.id.teamItem:/*选择团队*/
                Intent intent = new Intent(context, TeamListActivity.class);
                intent.putExtra("mode", 1);
                // The current team id is passed as a one-item list so the picker can mark it; the
                // choice returns under request code 7.
                List<String> ids = new ArrayList<>();
                ids.add(((BillAccountDetailPresenter) presenter).getRemark());
                intent.putExtra("team_id_list", (Serializable) ids);
                startActivityForResult(intent, 7);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The email, approve and forward dialogs are dismissed only when showing, and the two
        // IOSDialogs are dismissed whenever they exist, all before the activity goes away.
        if (emailDialog != null && emailDialog.isShowing()) {
            emailDialog.dismiss();
        }
        if (approveDialog != null && approveDialog.isShowing()) {
            approveDialog.dismiss();
        }
        if (forwardDialog != null && forwardDialog.isShowing()) {
            forwardDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (deleteConfirmDialog != null) {
            deleteConfirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
