/*
 * Pairs a PDF file string with a list of PNG strings. The list is stored and returned as the same
 * reference, so changes a caller makes to it show through getPdfPngs.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class PdfImg extends BaseModel {

    private String pdfFile;
    private List<String> pdfPngs;

    public String getPdfFile() {
        return pdfFile;
    }

    public List<String> getPdfPngs() {
        return pdfPngs;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public void setPdfPngs(List<String> pdfPngs) {
        this.pdfPngs = pdfPngs;
    }
}
