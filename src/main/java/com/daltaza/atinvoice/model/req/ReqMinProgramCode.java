/*
 * Holds the request parameters shown in the sample above: page and scene pick the target, width
 * sets the size, and line_color, auto_color and is_hyaline set the look. Each field name keeps its
 * sample key with underscores, so the accessor names do too, for example getAuto_color and
 * isIs_hyaline.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

public class ReqMinProgramCode extends BaseModel {

    /**
     * auto_color : true
     * line_color : {"r":0,"g":0,"b":0}
     * is_hyaline : false
     * page : pages/orders/param_page/param_page
     * scene : orderNumber=12312318291
     * width : 430
     */

    private boolean auto_color;
    /**
     * The colour is a separate object with r, g and b parts, as the sample shows, and stays null
     * until setLine_color is called.
     */
    private ReqMinProgramCodeColor line_color;
    private boolean is_hyaline;
    private String page;
    private String scene;
    /**
     * This is a plain int, so it stays 0 if never set; the sample uses 430.
     */
    private int width;

    public boolean getAuto_color() {
        return auto_color;
    }

    public void setAuto_color(boolean auto_color) {
        this.auto_color = auto_color;
    }

    public ReqMinProgramCodeColor getLine_color() {
        return line_color;
    }

    public void setLine_color(ReqMinProgramCodeColor line_color) {
        this.line_color = line_color;
    }

    public boolean isIs_hyaline() {
        return is_hyaline;
    }

    public void setIs_hyaline(boolean is_hyaline) {
        this.is_hyaline = is_hyaline;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
