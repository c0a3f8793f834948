/*
 * Drives the screen that saves a recognized or manually entered invoice. It loads the user's teams
 * and frequently used fee tags, checks that a cost tag is chosen, and saves either through the
 * model or directly through ApiEndpoints. Invoice, OCR invoice and fee-tag state lives in the
 * model, while the selected team, team mode and OCR flag are kept here. loadData selects the first
 * team, and loadFeeTags in team mode needs that team before it sends anything. Results appear as
 * toasts, as a jump to the main tab, or as a SaveOCRInvoiceResultActivity that carries the result.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.UploadInvoiceRequest;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepository;
import com.daltaza.atinvoice.module.invoice.mvp.InvoiceRepositoryContract;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrImageUploader;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrUploadModel;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrUploadModelImpl;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceView;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.util.Iterator;
import java.util.List;

public class OcrUploadPresenter extends BasePresenter<SaveOCRInvoiceView, Object> {

    /**
     * Created in the constructor; holds the invoice, OCR invoice and fee-tag list that the getters
     * below read.
     */
    private OcrUploadModel model;

    /**
     * Only stored here and read back through isFromOcr.
     */
    private boolean fromOcr;

    private Team selectedTeam;

    /**
     * Set by loadFeeTags and reused by refresh, so a refresh repeats the last mode.
     */
    private boolean teamMode;

    public OcrUploadPresenter() {
        this.model = new OcrUploadModelImpl();
    }

    @Override
    public void loadData() {
        // Loads the first page of teams, clearing old ones, and selects the first team instead of
        // showing the list.
        loadTeams(true, true);
    }

    public void setInvoiceDto(InvoiceDto invoiceDto) {
        model.setInvoiceDto(invoiceDto);
    }

    public void setOcrInvoice(OCRInvoice ocrInvoice) {
        model.setOcrInvoice(ocrInvoice);
    }

    public void setTeam(Team selectedTeam) {
        this.selectedTeam = selectedTeam;
    }

    /**
     * Requests page 1 with up to 50 fee tags. In team mode with no selected team, it shows switch
     * state (true, false) and stops before any request or progress indicator. teamMode is stored
     * first, so refresh still retries in that mode.
     */
    public void loadFeeTags(boolean teamMode) {
        this.teamMode = teamMode;
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.PAGE_NUM, 1);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 50);
        if (teamMode) {
            if (selectedTeam == null) {
                view.showSwitchState(true, false);
                return;
            } else {
                params.put(ApiConstants.RequestKeys.TEAM_ID, selectedTeam.getId());
            }
        }
        // Progress is shown only once the request will be sent. The error path dismisses it here,
        // and the success path dismisses it in showSecondLevelMenus.
        view.showProcess();
        model.loadFeeTags(params, new FeeTagRepository.SecondLevelCallback() {
            @Override
            public void onSecondLevelLoaded(List<SecondLevelMenu> values, int count) {
                showSecondLevelMenus(values);
            }

            @Override
            public void onDataNotAvailable(String error) {
                // The view may be detached before the reply arrives, so the callback checks for
                // null before touching it.
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), error);
            }
        });
    }

    /**
     * Requests up to 100 teams from page 1. A failure is passed on as a null list with count 0, so
     * the view may receive null when selectFirst does not apply.
     */
    public void loadTeams(final boolean selectFirst, final boolean clearData) {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.CURRENT_PAGE, 1);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 100);
        model.loadTeams(clearData, params, new TeamListModel.TeamListCallback() {
            @Override
            public void onTeamsLoaded(List<Team> values, int resultCount) {
                showTeams(selectFirst, values, resultCount, clearData);
            }

            @Override
            public void onDataNotAvailable(String error) {
                showTeams(selectFirst, null, 0, clearData);
            }
        });
    }

    public void saveInvoiceDto(boolean isNew) {
        final InvoiceDto invoiceDto = getInvoiceDto();
        // validateTag shows a toast and returns true when no cost tag is set, so nothing is sent
        // and no progress is shown.
        if (validateTag(invoiceDto)) return;
        view.showProcess();
        // A new invoice is created through uploadInvoice with apply status 0. Otherwise the
        // existing invoice is sent to updateInvoice.
        if (isNew) {
            invoiceDto.setApplyStatus(0);
            invoiceDto.setInvoiceDate(invoiceDto.getInvoiceDate());
            UploadInvoiceRequest request = new UploadInvoiceRequest();
            request.setInvoice(invoiceDto);
            // The active uid is read from shared preferences under SP_ACTIVE_UID.
            request.setActive_uid(SpUtils.getString("SP_ACTIVE_UID"));
            model.uploadInvoice(request, new InvoiceRepositoryContract.InvoiceListCallback() {
                @Override
                public void onUploaded(BaseResponse<List> value) {
                    if (view == null) return;
                    view.dismissProcess();
                    ToastUtils.show(view.getContext(), R.string.baocunchenggong);
                    IntentNavigator.openMainTab(view.getContext());
                }

                @Override
                public void onDataNotAvailable(String error) {
                    if (view == null) return;
                    view.dismissProcess();
                    // An empty error text is replaced by the generic network message.
                    if (TextUtils.isEmpty(error)) {
                        ToastUtils.show(view.getContext(), R.string.network_abnormal);
                    } else {
                        ToastUtils.show(view.getContext(), error);
                    }
                }
            });
        } else {
            UploadInvoiceRequest request = new UploadInvoiceRequest();
            request.setInvoice(invoiceDto);
            RequestParams params = new RequestParams();
            // The update sends the invoice through RequestParams.setInvoice directly, without
            // going through the model.
            params.setInvoice(invoiceDto);
            ApiEndpoints.updateInvoice(params, new ApiCallback() {
                protected void handleResponse(int code, String message, String content, BaseResponse body) {
                    if (view == null) return;
                    view.dismissProcess();
                    // Only code 10000 counts as success; any other code shows the server message
                    // through onFailure.
                    if (code == 10000) {
                        ToastUtils.show(view.getContext(), R.string.update_success);
                        IntentNavigator.openMainTab(view.getContext());
                    } else {
                        onFailure(message);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (view == null) return;
                    view.dismissProcess();
                    ToastUtils.show(view.getContext(), error);
                }

                @Override
                protected void onSuccess(int code, String message, String content, Object result) {
                    handleResponse(code, message, content, (BaseResponse) result);
                }
            });
        }
    }

    /**
     * Repeats the fee-tag load in the team mode used last.
     */
    public void refresh() {
        loadFeeTags(teamMode);
    }

    public void setFromOcr(boolean fromOcr) {
        this.fromOcr = fromOcr;
    }

    /**
     * Creates the invoice with its items as they are. Unlike updateOcrInvoice, fee-tag and remark
     * items are not moved into invoice fields.
     */
    public void addOcrInvoice() {
        OCRInvoice invoice = getOcrInvoice();
        if (validateTag(invoice)) return;
        RequestParams params = new RequestParams();
        params.setInvoice(invoice);
        model.loadOcrInvoice(params, new OcrInvoiceRepository.SaveInvoiceCallback() {
            @Override
            public void onInvoiceSaved(BaseResponse<OCRInvoice> body) {
                // Success leads to onSaveResponse, which opens the result screen.
                onSaveResponse(body);
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) return;
                ToastUtils.show(view.getContext(), error);
            }
        });
    }

    /**
     * Validates the tag first, then applyFeeItems moves fee-tag and remark items into invoice
     * fields, and then the invoice is sent to the update endpoint through the model's
     * queryOcrInvoice.
     */
    public void updateOcrInvoice() {
        OCRInvoice invoice = getOcrInvoice();
        if (validateTag(invoice)) return;
        applyFeeItems();
        RequestParams params = new RequestParams();
        params.setInvoice(invoice);
        model.queryOcrInvoice(params, new OcrImageUploader.OcrInvoiceCallback() {
            @Override
            public void onOcrInvoiceResult(BaseResponse<OCRInvoice> value) {
                onSaveResponse(value);
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), error);
            }
        });
    }

    /**
     * These getters go through the model, which creates the invoice objects on first read.
     */
    public List<SecondLevelMenu> getSecondLevelMenus() {
        return model.getSecondLevelMenus();
    }

    public OCRInvoice getOcrInvoice() {
        return model.getOcrInvoice();
    }

    public InvoiceDto getInvoiceDto() {
        return model.getInvoiceDto();
    }

    public boolean isFromOcr() {
        return fromOcr;
    }

    /**
     * Reads the field directly, so an empty Team created by getTeam also counts as a team.
     */
    public boolean hasTeam() {
        return selectedTeam != null;
    }

    /**
     * Lazily creates an empty Team so callers never get null. isCreator reads the field directly
     * and returns false while no team is set.
     */
    public Team getTeam() {
        if (selectedTeam == null) {
            selectedTeam = new Team();
        }
        return selectedTeam;
    }

    public boolean isTeamMode() {
        return teamMode;
    }

    /**
     * True outside team mode. In team mode it is true only when isCreator is true. Example: team
     * mode on and no team selected gives false.
     */
    public boolean canEdit() {
        return !isTeamMode() || isTeamMode() && isCreator();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a team with no creator matches a user whose
     * id is null.
     */
    public boolean isCreator() {
        //判断自己是不是该团队的创建者
        if (selectedTeam != null && TextUtils.equals(SpUtils.getUserInfoOrEmpty().getId(), selectedTeam.getCreater())) {
            return true;
        }
        return false;
    }

    /**
     * Opens the result screen for success and failure codes alike, with a boolean result flag and
     * the server message.
     */
    private void onSaveResponse(BaseResponse<OCRInvoice> body) {
        if (view == null) return;
        view.dismissProcess();
        Intent intent = new Intent(view.getContext(), SaveOCRInvoiceResultActivity.class);
        if (body.getCode() == 10000) {
            intent.putExtra("intent_ocr_save_result", true);
        } else {
            intent.putExtra("intent_ocr_save_result", false);
        }
        intent.putExtra("intent_ocr_message", body.getMessage());
        // For tax invoice OCR types, the first external entry, if there is one, is attached as an
        // InvoiceDto.
        if (OcrInvoiceTypes.isTaxInvoice(body.getData().getOcrType())) {
            if (body.getData().getExternal().size() > 0) {
                InvoiceDto invoiceDto = (InvoiceDto) body.getData().getExternal().get(0);
                intent.putExtra("intent_ocrinvoice", invoiceDto);
            }
        } else {
            // The reply replaces the stored OCR invoice, so the current uuid is copied onto it
            // first; otherwise the stored uuid would not carry over to the new object.
            body.getData().setOcrUUID(getOcrInvoice().getOcrUUID());
            setOcrInvoice(body.getData());
            intent.putExtra("intent_ocrinvoice", getOcrInvoice());
        }
        view.getContext().startActivity(intent);
    }

    private void showTeams(boolean selectFirst, List<Team> teams, int resultCount, boolean clearData) {
        if (view == null) return;
        // A full page of 100 teams marks that more teams may follow.
        boolean hasMore = resultCount >= 100;
        // When selectFirst is set and at least one team exists, the first team is selected and the
        // view gets no list. Otherwise the list, possibly null, goes to the view.
        if (selectFirst && teams != null && teams.size() > 0) {
            setTeam(teams.get(0));
        } else {
            view.showTeams(teams, clearData, hasMore);
        }
        view.dismissProcess();
    }

    private void showSecondLevelMenus(List<SecondLevelMenu> values) {
        if (view == null) return;
        // In team mode an empty tag list is shown as switch state (true, false), the same state
        // shown when no team is selected. Otherwise the switch shows the current mode and the
        // list.
        if (teamMode && (values == null || values.size() == 0)) {
            view.showSwitchState(true, false);
        } else {
            view.showSwitchState(teamMode, true);
            view.showSecondLevelMenus(values);
        }
        view.dismissProcess();
    }

    /**
     * Returns true after a toast when the cost tag is null or empty; callers stop on true.
     */
    private boolean validateTag(InvoiceDto invoiceDto) {
        //没有选择标签
        if (TextUtils.isEmpty(invoiceDto.getUserCostTag())) {
            ToastUtils.show(view.getContext(), R.string.tag_type_empty);
            return true;
        }
        return false;
    }

    /**
     * Same check for an OCR invoice.
     */
    private boolean validateTag(OCRInvoice invoice) {
        //没有选择标签
        if (TextUtils.isEmpty(invoice.getUserCostTag())) {
            ToastUtils.show(view.getContext(), R.string.tag_type_empty);
            return true;
        }
        return false;
    }

    /**
     * Moves marker items out of the OCR invoice's item list. An item with feeTagOrRemark 1 sets
     * the fee flag, cost tag id and cost tag text; an item with 2 sets the remark. Both kinds are
     * removed through the iterator, so the loop keeps walking the same list. Example: items A(0),
     * B(1, "Travel") and C(2, "note") leave only A, with cost tag "Travel" and remark "note". A
     * later marker of the same kind overwrites an earlier one.
     */
    private void applyFeeItems() {
        Iterator<OCRInvoiceItem> iterator = getOcrInvoice().getItems().iterator();
        while (iterator.hasNext()) {
            OCRInvoiceItem item = iterator.next();

            if (item.getFeeTagOrRemark() == 1) {
                getOcrInvoice().setFeeFlag(item.getFeeFlag());
                getOcrInvoice().setUserCostTagId(item.getUserCostTagId());
                getOcrInvoice().setUserCostTag(item.getValue());
                iterator.remove();
            }
            if (item.getFeeTagOrRemark() == 2) {
                getOcrInvoice().setRemark(item.getValue());
                iterator.remove();
            }
        }
    }
}
