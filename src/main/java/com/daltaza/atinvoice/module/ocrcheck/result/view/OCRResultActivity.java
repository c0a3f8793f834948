/*
 * Shows the OCR-recognised invoices passed in the intent as swipeable cards, one OCRResultFragment
 * per invoice, and saves them to the server. invoices and fragments are parallel lists kept
 * aligned by index. Every removal deletes the same index from both lists, and refreshPages then
 * renumbers the fragments. Saving first validates every invoice, then sends either a
 * single-invoice request or a batch request. Full success opens SaveOCRInvoiceResultActivity and
 * finishes; partial success drops the saved invoices and keeps the rest on screen. Province and
 * city lists are filled on a background executor and reach the fragments through the
 * ResultCallback methods.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.ProvinceBean;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespMultiSave;
import com.daltaza.atinvoice.model.resp.RespMultiSaveItem;
import com.daltaza.atinvoice.module.ocrcheck.upload.check.InvoiceItemChecker;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.utils.area.AreaDataLoader;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.UserManager;
import com.daltaza.atinvoice.utils.ui.ActivityUtils;
import com.daltaza.atinvoice.utils.ui.PageChangeListener;
import com.daltaza.atinvoice.view.popupwindow.ConfirmPop;
import com.daltaza.atinvoice.view.viewpager.FixedSpeedScroller;
import com.daltaza.atinvoice.view.viewpager.viewpager.cards.ShadowTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class OCRResultActivity extends BaseActivity implements ResultCallback, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.flGuide)
    View flGuide;
    @BindView(R.id.vpInvoice)
    ViewPager vpInvoice;
    @BindView(R.id.tvLast)
    TextView tvLast;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Parallel to fragments: index i in each list refers to the same invoice, and the pager's
     * current item indexes both.
     */
    private ArrayList<OCRInvoice> invoices;

    private ConfirmPop confirmPop;

    private List<OCRResultFragment> fragments;
    private ResultPagerAdapter pagerAdapter;

    private ShadowTransformer shadowTransformer;

    /**
     * These are passed to AreaDataLoader.load on the application executor, so a fragment may find
     * them still empty when it first asks. The getters return these same list objects.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();


    @Override
    public int getLayoutId() {
        // Pan mode makes the keyboard shift the window instead of resizing it, so the card pager
        // keeps its size while a field is edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_ocr_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(R.string.ocr_result);
        ivLeft.setImageResource(R.drawable.icon_close_page);
        showGuideIfFirstTime();
        // Unchecked cast of the serialised extra. A missing or empty list closes the screen before
        // any fragment is built.
        invoices = (ArrayList<OCRInvoice>) getIntent().getSerializableExtra("intent_ocr_invoice_list");
        if (invoices == null || invoices.size() == 0) {
            ToastUtils.show(activity, getString(R.string.no_invoice_result));
            ActivityUtils.close((Context) activity);
            return;
        }

        fragments = new ArrayList<>();

        if (invoices != null && invoices.size() > 0) {
            for (int i = 0; i < invoices.size(); i++) {
                // Each fragment gets its index, the total count and its invoice. refreshPages
                // rewrites the index and total in the arguments after any removal.
                OCRResultFragment fragment = OCRResultFragment.newInstance(i, invoices.size(), invoices.get(i));
                fragments.add(fragment);
            }
        }

        pagerAdapter = new ResultPagerAdapter(activity, getSupportFragmentManager(), fragments);
        shadowTransformer = new ShadowTransformer(vpInvoice, pagerAdapter);
        shadowTransformer.enableScaling(true);
        // Page changes are observed through the transformer and control whether the previous and
        // next buttons are visible.
        shadowTransformer.addOnPageChangeListener(pageListener);
        // Replaces the pager's scroller by reflection, so page changes made in code scroll with
        // FixedSpeedScroller.
        setFixedSpeedScroller();
        vpInvoice.setAdapter(pagerAdapter);
        vpInvoice.setPageTransformer(false, shadowTransformer);

        // Keeps up to three pages on each side of the current one alive, so nearby cards and their
        // edits are not destroyed while paging.
        vpInvoice.setOffscreenPageLimit(3);
        updatePageButtons(0);

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Example with three cards: at position 0, previous hides because 0 <= 0 and next shows
     * because 0 < 2; at position 2, next hides. With one card, both buttons hide.
     */
    public void updatePageButtons(int currentPosition) {
        tvLast.setVisibility(currentPosition <= 0 ? View.GONE : View.VISIBLE);
        tvNext.setVisibility(currentPosition < fragments.size() - 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // Area data loads off the main thread. The popup's confirm action is dismissAndFinish,
        // which closes this screen.
        FeiKongBaoApplication.executor.execute(this::loadAreaData);
        confirmPop = new ConfirmPop(this, this::dismissAndFinish);
    }

    @Override
    public void setupExtras(Bundle savedInstanceState) {

    }

    @Override
    public void removeInvoice(int index) {
        if (fragments.size() == 1) {
            ActivityUtils.close((Context) activity);
            return;
        }
        invoices.remove(index);
        fragments.remove(index);
        refreshPages(index);
    }

    @Override
    public ArrayList<ProvinceBean> getFirstLevelOptions() {
        return provinces;
    }

    @Override
    public ArrayList<ArrayList<String>> getSecondLevelOptions() {
        return cities;
    }

    public void showGuideIfFirstTime() {
        // The guide overlay appears until the user taps it; onClick then stores false under this
        // key.
        boolean isFirst = UserManager.getBoolean("key_is_2_1_0_first", true);
        if (isFirst) {
            flGuide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the brief id of every saved item and keeps only the first warning message, if there
     * is one.
     */
    private void onMultiSaveResponse(RespMultiSave data) {
        ArrayList<String> success = new ArrayList<>();
        String warning = "";
        for (RespMultiSaveItem item : data.getSuccess()) {
            success.add(item.getData().getBriefId());
        }

        if (data.getWarning() != null && data.getWarning().size() > 0) {
            warning = data.getWarning().get(0).getMessage();
        }

        openSaveResultPage(success, warning);
    }

    private void openSaveResultPage(ArrayList<String> success, String warning) {

        Intent intent = new Intent(activity, SaveOCRInvoiceResultActivity.class);
        // True when at least one invoice was saved. The warning, which may be empty, becomes the
        // result page's message.
        intent.putExtra("intent_ocr_save_result", !success.isEmpty());
        intent.putExtra("intent_ocr_message", warning);
        startActivity(intent);
        // Finishing means going back from the result page does not return to cards that are
        // already saved.
        finish();
    }

    /**
     * Handles a batch with failures. Saved invoices are dropped from both lists so only the failed
     * ones remain for another try, and the pager returns to the first card. In both branches the
     * toast shows only the first failure's message.
     */
    private void handleMultiSaveFailure(RespMultiSave saveResponse) {

        List<RespMultiSaveItem> successList = saveResponse.getSuccess();

        int messageId;
        String message;
        if (successList != null && successList.size() > 0) {
            // remove saved invoices from the end so earlier indices stay valid
            ListIterator<RespMultiSaveItem> iterator = successList.listIterator(successList.size());
            // Example: with four invoices and saved indices 1 and 3, index 3 is removed first and
            // then index 1. The remaining cards are the original 0 and 2.
            while (iterator.hasPrevious()) {
                RespMultiSaveItem successItem = iterator.previous();
                int invoiceIndex = successItem.getIndex();
                invoices.remove(invoiceIndex);
                fragments.remove(invoiceIndex);
            }

            refreshPages(0);
            messageId = R.string.ocr_multi_part_save_failure;
            message = getString(messageId, saveResponse.getFailed().get(0).getMessage());
        } else {
            messageId = R.string.ocr_multi_save_failure;
            message = getString(messageId, saveResponse.getFailed().get(0).getMessage());
        }

        ToastUtils.show(activity, message);
    }


    private void refreshPages(int currentPosition) {
        // The adapter is told the lists changed before the pager moves. Then each fragment's
        // stored position and total are rewritten so its position text matches its new place.
        // Example: after card 1 of three is removed, the old card 2 gets current_position 1 and
        // total_pages 2.
        pagerAdapter.notifyDataSetChanged();

        int index = currentPosition >= fragments.size() ? fragments.size() : currentPosition;
        vpInvoice.setCurrentItem(index);
        shadowTransformer.grow();
        for (int i = 0; i < fragments.size(); i++) {
            OCRResultFragment fragment = fragments.get(i);
            Bundle args = fragment.getArguments();
            args.putInt("current_position", i);
            args.putInt("total_pages", fragments.size());

            fragment.updatePositionText();
        }

    }

    /**
     * Checks the visible invoice first, then every other one. At the first invalid invoice, the
     * pager jumps to it and nothing is sent. A request goes out only when every invoice passes.
     */
    private void saveInvoices() {

        OCRInvoice currentInvoice = invoices.get(vpInvoice.getCurrentItem());
        if (InvoiceItemChecker.hasInvalidItems(activity, currentInvoice.getItems())) {
            return;
        }

        // Every invoice that passes validation gets the same source type before sending.
        currentInvoice.setSourceType(6);

        for (int i = 0; i < invoices.size(); i++) {
            if (i != vpInvoice.getCurrentItem()) {
                OCRInvoice invoice = invoices.get(i);
                if (InvoiceItemChecker.hasInvalidItems(activity, invoice.getItems())) {
                    vpInvoice.setCurrentItem(i);
                    return;
                }
                invoice.setSourceType(6);
            }
        }

        // A lone invoice flagged as already existing goes to the single-save endpoint. Everything
        // else, including a lone new invoice, is sent as one batch.
        if (invoices.size() == 1 && invoices.get(0).isInvoiceExisted()) {
            saveSingleInvoice(invoices.get(0));
        } else {
            ApiRequest multiRequest = new ApiRequest();
            multiRequest.setData(invoices);
            ApiClient.saveMultiOcrInvoices(multiRequest, new ApiCallback<BaseResponse<RespMultiSave>>() {
                @Override
                public void onFailure(String message) {
                    ToastUtils.show(activity, message);

                }

                @Override
                protected void onSuccess(int errCode, String errMsg, String callTraceId, BaseResponse<RespMultiSave> data) {
                    // Only error code 10000 with a non-null payload counts as a processed batch;
                    // any other outcome goes to onFailure with the server's message. A processed
                    // batch with any failed entry is treated as a failure, otherwise as success.
                    if (errCode == 10000 && data != null && data.getData() != null) {
                        RespMultiSave saveResponse = data.getData();

                        if (saveResponse.getFailed() != null && saveResponse.getFailed().size() > 0) {
                            handleMultiSaveFailure(saveResponse);
                        } else {
                            onMultiSaveResponse(saveResponse);
                        }
                    } else {
                        onFailure(errMsg);
                    }
                }
            });

        }

    }

    public void saveSingleInvoice(OCRInvoice invoice) {
        ApiRequest request = new ApiRequest();
        request.setData(invoice);
        ApiClient.saveOcrInvoice(request, new ApiCallback<BaseResponse<OCRInvoice>>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(activity, message);
            }

            @Override
            protected void onSuccess(int errCode, String errMsg, String callTraceId, BaseResponse<OCRInvoice> data) {
                // Uses the same success test as the batch call. The server's message becomes the
                // result page's text.
                if (errCode == 10000 && data != null && data.getData() != null) {
                    ArrayList<String> success = new ArrayList<>();
                    success.add(data.getData().getBriefId());
                    openSaveResultPage(success, data.getMessage());
                } else {
                    onFailure(errMsg);
                }
            }
        });

    }

    /**
     * The confirm action of the popup built in initListeners.
     */
    private void dismissAndFinish() {
        confirmPop.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It shows the confirmation popup at the bottom, and only
        // confirming finishes the activity. Pressing Back while the popup is showing does not show
        // it a second time.
        confirmPop.setTipText(R.string.sure_to_back, R.string.unsaved_back_to_home);
        if (!confirmPop.isShowing()) {
            confirmPop.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
        }
    }

    private void goToPreviousPage() {
        // On the first card, a toast is shown instead of moving. Otherwise the buttons are updated
        // here as well as by the page listener.
        int lastPage = vpInvoice.getCurrentItem() - 1;
        if (lastPage < 0) {
            ToastUtils.show(activity, getString(R.string.it_is_page_one));
        } else {
            vpInvoice.setCurrentItem(lastPage);
            updatePageButtons(lastPage);
        }
    }

    private void goToNextPage() {
        // Bounded by fragments.size(), so on the last card a toast is shown instead of moving.
        int nextPage = vpInvoice.getCurrentItem() + 1;
        if (nextPage >= fragments.size()) {
            ToastUtils.show(activity, getString(R.string.it_is_the_last_page));
        } else {
            vpInvoice.setCurrentItem(nextPage);
            updatePageButtons(nextPage);
        }
    }

    @OnClick({R.id.rlLeft, R.id.flGuide, R.id.tvLast, R.id.tvNext, R.id.tvSave})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeft:
                onBackPressed();
                break;
            case R.id.flGuide:
                flGuide.setVisibility(View.GONE);
                UserManager.putBoolean("key_is_2_1_0_first", false);
                break;
            case R.id.tvSave:
                saveInvoices();
                break;
            case R.id.tvLast:
                goToPreviousPage();
                break;
            case R.id.tvNext:
                goToNextPage();
                break;
        }
    }

    /**
     * Overwrites ViewPager's private mScroller field by reflection. If the field cannot be found
     * or set, the exception is swallowed and the pager keeps its default scroller.
     */
    private void setFixedSpeedScroller() {
        Field mScroller;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(vpInvoice.getContext());
            mScroller.set(vpInvoice, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private void loadAreaData() {
        AreaDataLoader.load(activity, provinces, cities, districts);
    }

    /**
     * Registered on the shadow transformer in initData. It keeps the previous and next buttons in
     * step with swipes, not only with button taps.
     */
    PageChangeListener pageListener = new PageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updatePageButtons(position);
        }
    };


}
