/*
 * Implements OcrUploadModel by calling ApiEndpoints and turning each reply into a callback: code
 * 10000 leads to the success method, and anything else, including a transport failure, leads to
 * onDataNotAvailable. Fee tags and teams are kept in lists owned by the model. Their callbacks
 * hand over those same lists, so later loads change what callers already hold. The invoice and OCR
 * invoice are set from outside or created empty on first read.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.UploadInvoiceRequest;
import com.daltaza.atinvoice.model.resp.RespContentListWrapper;
import com.daltaza.atinvoice.model.resp.RespTeam;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepository;
import com.daltaza.atinvoice.module.invoice.mvp.InvoiceRepositoryContract;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;

import java.util.ArrayList;
import java.util.List;

public class OcrUploadModelImpl implements OcrUploadModel {

    /**
     * Replaced wholesale on every fee-tag load, since loadFeeTags passes isFirstPage true.
     */
    private List<SecondLevelMenu> secondLevelMenus;

    /**
     * Grows across pages unless a load asks to clear it.
     */
    private List<Team> teams;

    private OCRInvoice ocrInvoice;

    private InvoiceDto invoiceDto;

    /**
     * Both lists exist from construction, so getSecondLevelMenus and the team callback never hand
     * out null.
     */
    public OcrUploadModelImpl() {
        this.secondLevelMenus = new ArrayList<>();
        this.teams = new ArrayList<>();
    }

    @Override
    public void loadOcrInvoice(RequestParams params, final OcrInvoiceRepository.SaveInvoiceCallback callback) {
        // Creates a new OCR invoice ticket; the returned response goes to onInvoiceSaved
        // unchanged.
        ApiEndpoints.createOcrInvoiceTicket(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String content, BaseResponse<OCRInvoice> body) {
                if (code == 10000) {
                    callback.onInvoiceSaved(body);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String content, Object result) {
                handleResponse(code, message, content, (BaseResponse) result);
            }
        });
    }

    @Override
    public void loadFeeTags(RequestParams params, final FeeTagRepository.SecondLevelCallback callback) {
        ApiEndpoints.getCommonlyCostTags(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String content, BaseResponse<RespContentListWrapper<SecondLevelMenu>> body) {
                if (code == 10000) {
                    // A null content list counts as empty, so the cache is cleared and the
                    // reported count is 0.
                    List<SecondLevelMenu> list = body.getData().getContent();
                    if (list == null) list = new ArrayList<>();
                    updateSecondLevelMenus(true, list);
                    // The callback gets the whole cached list plus the size of this page. For
                    // example, 12 tags loaded gives a list of 12 and a count of 12.
                    callback.onSecondLevelLoaded(secondLevelMenus, list.size());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String content, Object result) {
                handleResponse(code, message, content, (BaseResponse) result);
            }
        });
    }

    @Override
    public void queryOcrInvoice(RequestParams params, final OcrImageUploader.OcrInvoiceCallback callback) {
        // Same request as OcrImageUploaderImpl.queryOcrInvoice, sent to the update OCR invoice
        // ticket endpoint.
        ApiEndpoints.updateOcrInvoiceTicket(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String content, BaseResponse body) {
                if (code == 10000) {
                    callback.onOcrInvoiceResult(body);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String content, Object result) {
                handleResponse(code, message, content, (BaseResponse) result);
            }
        });
    }

    @Override
    public void setInvoiceDto(InvoiceDto invoiceDto) {
        this.invoiceDto = invoiceDto;
    }

    @Override
    public void setOcrInvoice(OCRInvoice ocrInvoice) {
        this.ocrInvoice = ocrInvoice;
    }

    @Override
    public void uploadInvoice(UploadInvoiceRequest request, final InvoiceRepositoryContract.InvoiceListCallback callback) {
        // The single invoice from the request is wrapped in a one-element list for setInvoices.
        List<InvoiceDto> invoiceDtoList = new ArrayList<>();
        invoiceDtoList.add(request.getInvoice());
        RequestParams requestParams = new RequestParams();
        requestParams.setInvoices(invoiceDtoList);
        // The source type is turned into a string for the first argument; for example, source type
        // 2 becomes "2".
        ApiEndpoints.addInvoices(request.getInvoice().getSourceType() + "",
                requestParams, new ApiCallback() {
                    protected void handleResponse(int code, String message, String content, BaseResponse<List> body) {
                        if (code == 10000) {
                            callback.onUploaded(body);
                        } else {
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        callback.onDataNotAvailable(error);
                    }

                    @Override
                    protected void onSuccess(int code, String message, String content, Object result) {
                        handleResponse(code, message, content, (BaseResponse) result);
                    }
                });
    }

    @Override
    public void loadTeams(final boolean clear, RequestParams params, final TeamListModel.TeamListCallback callback) {
        ApiEndpoints.getTeamNames(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String content, BaseResponse<RespTeam<Team>> body) {
                if (code == 10000) {
                    // getTeamUsers may be null. updateTeams then skips the add, and the reported
                    // count becomes 0.
                    List<Team> list = body.getData().getTeamUsers();
                    updateTeams(clear, list);
                    // Example: with clear false, 100 teams already held and 30 new ones, the
                    // callback gets a list of 130 and a count of 30.
                    callback.onTeamsLoaded(teams, list == null ? 0 : list.size());
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String content, Object result) {
                handleResponse(code, message, content, (BaseResponse) result);
            }
        });
    }

    /**
     * values must not be null, because addAll throws on null. loadFeeTags replaces a null page
     * with an empty list first.
     */
    private void updateSecondLevelMenus(boolean isFirstPage, List<SecondLevelMenu> values) {
        if (isFirstPage) {
            secondLevelMenus.clear();
        }
        secondLevelMenus.addAll(values);
    }

    /**
     * Unlike updateSecondLevelMenus, this accepts a null page, and then only the clear step runs.
     */
    private void updateTeams(boolean isFirstPage, List<Team> values) {
        if (isFirstPage) {
            teams.clear();
        }
        if (values != null) {
            teams.addAll(values);
        }
    }

    /**
     * Created on first read so callers can set fields without a null check. The same object is
     * returned until setOcrInvoice replaces it.
     */
    @Override
    public OCRInvoice getOcrInvoice() {
        if (ocrInvoice == null) {
            ocrInvoice = new OCRInvoice();
        }
        return ocrInvoice;
    }

    /**
     * Same lazy creation as getOcrInvoice.
     */
    @Override
    public InvoiceDto getInvoiceDto() {
        if (invoiceDto == null) {
            invoiceDto = new InvoiceDto();
        }
        return invoiceDto;
    }

    /**
     * Returns the live list, not a copy, so the next fee-tag load changes it in place.
     */
    @Override
    public List<SecondLevelMenu> getSecondLevelMenus() {
        return secondLevelMenus;
    }
}
