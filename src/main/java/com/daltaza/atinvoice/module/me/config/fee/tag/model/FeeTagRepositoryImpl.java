/*
 * Implements the fee tag repository over ApiEndpoints calls, keeping three in-memory lists that
 * the load methods fill and the getters return as the live objects, not copies. Every request goes
 * through an anonymous ApiCallback whose onSuccess checks for the server success code 10000 and
 * otherwise routes the message to onFailure, which forwards to the caller's onDataNotAvailable.
 * The list loaders cast the untyped data to BaseResponse, substitute an empty list for null
 * content, merge it into the kept list, then report the kept list with the size of just this page.
 * The mutation methods keep no state and only signal success or failure.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespContentListWrapper;
import com.daltaza.atinvoice.module.me.team.data.TeamMemberContract;

import java.util.ArrayList;
import java.util.List;

public class FeeTagRepositoryImpl implements FeeTagRepository {

    /**
     * Kept first-level menus; the field is never reassigned, since updates clear and add, so a
     * caller holding the returned list sees later loads.
     */
    private List<FirstLevelMenu> firstLevelMenus = new ArrayList<>();

    private List<SecondLevelMenu> secondLevelMenus = new ArrayList<>();

    private List<FeeTagIcon> feeTagIcons = new ArrayList<>();

    /**
     * Shared merge step: clear first only when replace is true, so a paging call with replace
     * false appends; e.g. 15 kept items plus a 15-item page gives 30.
     */
    private void replaceFirstLevelMenus(boolean replace, List<FirstLevelMenu> menus) {
        if (replace) {
            firstLevelMenus.clear();
        }
        firstLevelMenus.addAll(menus);
    }

    /**
     * Both the root and child loaders write into this one list, so switching to another parent
     * needs replace true to avoid mixing tags of two parents.
     */
    private void replaceSecondLevelMenus(boolean replace, List<SecondLevelMenu> menus) {
        if (replace) {
            secondLevelMenus.clear();
        }
        secondLevelMenus.addAll(menus);
    }

    /**
     * Icons are always loaded with replace true, so this list only ever holds the latest response.
     */
    private void replaceFeeTagIcons(boolean replace, List<FeeTagIcon> icons) {
        if (replace) {
            feeTagIcons.clear();
        }
        feeTagIcons.addAll(icons);
    }

    @Override
    public List<FirstLevelMenu> getFirstLevelMenus() {
        return firstLevelMenus;
    }

    @Override
    public void loadFirstLevelMenus(boolean replace, int tabType, RequestParams params,
                                    FirstLevelCallback callback) {
        // tabType travels outside params; the presenter sends 1 for team tags and 2 for personal
        // tags.
        ApiEndpoints.getTotalCostTags(tabType, params, new ApiCallback() {
            // Typed handler reached from onSuccess after a raw cast; the success-code check lives
            // here rather than in onSuccess.
            protected void handleResponse(int code, String message, String msgDetail, BaseResponse<List<FirstLevelMenu>> response) {
                // 10000 is the server's success code
                if (code == 10000) {
                    List<FirstLevelMenu> menus = response.getData();
                    // A null data field is treated as an empty page so the merge and size both
                    // work; with replace true this empties the kept list.
                    if (menus == null) {
                        menus = new ArrayList<>();
                    }
                    replaceFirstLevelMenus(replace, menus);
                    // Passes the kept list, not the page, plus the page size so the caller can
                    // tell whether another page may follow.
                    callback.onFirstLevelLoaded(firstLevelMenus, menus.size());
                } else {
                    // Non-success codes reuse the failure path, so callers tell a server rejection
                    // from a network error only by the message text.
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                // Raw, unchecked cast; with generic erasure the list element type is not checked
                // at this point.
                handleResponse(code, message, msgDetail, (BaseResponse) data);
            }
        });
    }

    @Override
    public List<SecondLevelMenu> getSecondLevelMenus() {
        return secondLevelMenus;
    }

    @Override
    public void loadSecondLevelMenus(boolean rootMenu, boolean replace, RequestParams params, SecondLevelCallback callback) {
        // rootMenu picks the endpoint: getCommonlyCostTags when there is no parent, getCostTags
        // otherwise; both return the list inside a content wrapper.
        if (rootMenu) {
            ApiEndpoints.getCommonlyCostTags(params, new ApiCallback() {
                protected void handleResponse(int code, String message, String msgDetail, BaseResponse<RespContentListWrapper<SecondLevelMenu>> response) {
                    if (code == 10000) {
                        // The list is read from the wrapper returned by getData; only a null
                        // content list is replaced with an empty one.
                        List<SecondLevelMenu> menus = response.getData().getContent();
                        if (menus == null) {
                            menus = new ArrayList<>();
                        }
                        replaceSecondLevelMenus(replace, menus);
                        callback.onSecondLevelLoaded(secondLevelMenus, menus.size());
                    } else {
                        onFailure(message);
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onDataNotAvailable(error);
                }

                @Override
                protected void onSuccess(int code, String message, String msgDetail, Object data) {
                    handleResponse(code, message, msgDetail, (BaseResponse) data);
                }
            });
        } else {
            // Child-tag branch; handling matches the root branch and only the endpoint differs.
            ApiEndpoints.getCostTags(params, new ApiCallback() {
                protected void handleResponse(int code, String message, String msgDetail, BaseResponse<RespContentListWrapper<SecondLevelMenu>> response) {
                    if (code == 10000) {
                        List<SecondLevelMenu> menus = response.getData().getContent();
                        if (menus == null) {
                            menus = new ArrayList<>();
                        }
                        replaceSecondLevelMenus(replace, menus);
                        callback.onSecondLevelLoaded(secondLevelMenus, menus.size());
                    } else {
                        onFailure(message);
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onDataNotAvailable(error);
                }

                @Override
                protected void onSuccess(int code, String message, String msgDetail, Object data) {
                    handleResponse(code, message, msgDetail, (BaseResponse) data);
                }
            });
        }
    }

    @Override
    public List<FeeTagIcon> getFeeTagIcons() {
        return feeTagIcons;
    }

    @Override
    public void loadFeeTagIcons(RequestParams params, FeeTagIconsCallback callback) {
        // Icons are requested as one unpaged list and always replace the kept list.
        ApiEndpoints.getAllCostTagImages(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String msgDetail, BaseResponse<RespContentListWrapper<FeeTagIcon>> response) {
                if (code == 10000) {
                    List<FeeTagIcon> icons = response.getData().getContent();
                    if (icons == null) {
                        icons = new ArrayList<>();
                    }
                    replaceFeeTagIcons(true, icons);
                    // Unlike the menu loaders, no page size is reported, since this list is not
                    // paged.
                    callback.onIconsLoaded(feeTagIcons);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                handleResponse(code, message, msgDetail, (BaseResponse) data);
            }
        });
    }

    @Override
    public void saveFeeTag(RequestParams params, FeeTagSaveCallback callback) {
        // On success the server message goes to the callback; the data payload is ignored.
        ApiEndpoints.addCostTag(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                if (code == 10000) {
                    callback.onSuccess(message);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    @Override
    public void updateFeeTag(RequestParams params, FeeTagUpdateCallback callback) {
        // Status changes go through updateCostTagStatus; success carries no data back.
        ApiEndpoints.updateCostTagStatus(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                if (code == 10000) {
                    callback.onUpdated();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    @Override
    public void deleteFeeTag(RequestParams params, FeeTagDeleteCallback callback) {
        ApiEndpoints.deleteCostTag(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                if (code == 10000) {
                    callback.onDeleted();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    @Override
    public void moveFeeTag(RequestParams params, FeeTagMoveCallback callback) {
        // Reordering is sent to sortCostTags; the kept second-level list is not touched here, the
        // presenter reloads it after onMoved.
        ApiEndpoints.sortCostTags(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                if (code == 10000) {
                    callback.onMoved();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    @Override
    public void toggleAdmin(RequestParams params, TeamMemberContract.AdminToggleCallback callback) {
        // The team fee-tag switch is sent through updateQrcodeCostBut and reported through the
        // team member contract's AdminToggleCallback.
        ApiEndpoints.updateQrcodeCostBut(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String msgDetail, Object data) {
                if (code == 10000) {
                    callback.onAdminToggled();
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }
        });
    }
}
