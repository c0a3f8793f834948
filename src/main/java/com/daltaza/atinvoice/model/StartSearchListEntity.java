/*
 * Generic carrier for a search-list screen's state, typed by the element T of its two lists: the
 * full api list and the selected details. Beside the lists it keeps big type name, code and id
 * strings, a code, a search string, selected ids and a supplier id as strings, an int flag, a
 * right-side title, and whether the search bar is shown.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class StartSearchListEntity<T> extends BaseModel {

    /**
     * apilist and selectedDetails share type T but are separate references; adding to one does not
     * touch the other unless the same list was passed to both setters.
     */
    private List<T>  apilist;
    private String   bigType;
    private String   bigTypeCD;
    private String   bigTypeID;
    private String   code;
    /**
     * displaySearchBar reads false unless setDisplaySearchBar(true) runs.
     */
    private boolean  displaySearchBar;
    private int      flag;
    private String   searchStr;
    private List<T>  selectedDetails;
    /**
     * selectedIds is a single String rather than a list, so any separator between ids is up to the
     * code that builds it.
     */
    private String   selectedIds;
    private String   selectedSupplierID;
    private String   titleRight;

    public List<T> getApilist() {
        return apilist;
    }

    public String getBigType() {
        return bigType;
    }

    public String getBigTypeCD() {
        return bigTypeCD;
    }

    public String getBigTypeID() {
        return bigTypeID;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public List<T> getSelectedDetails() {
        return selectedDetails;
    }

    public String getSelectedIds() {
        return selectedIds;
    }

    public String getSelectedSupplierID() {
        return selectedSupplierID;
    }

    public String getTitleRight() {
        return titleRight;
    }

    public boolean isDisplaySearchBar() {
        return displaySearchBar;
    }

    public void setApilist(List<T> apilist) {
        this.apilist = apilist;
    }

    public void setBigType(String bigType) {
        this.bigType = bigType;
    }

    public void setBigTypeCD(String bigTypeCD) {
        this.bigTypeCD = bigTypeCD;
    }

    public void setBigTypeID(String bigTypeID) {
        this.bigTypeID = bigTypeID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplaySearchBar(boolean displaySearchBar) {
        this.displaySearchBar = displaySearchBar;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setSelectedDetails(List<T> selectedDetails) {
        this.selectedDetails = selectedDetails;
    }

    public void setSelectedIds(String selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setSelectedSupplierID(String selectedSupplierID) {
        this.selectedSupplierID = selectedSupplierID;
    }

    public void setTitleRight(String titleRight) {
        this.titleRight = titleRight;
    }
}
