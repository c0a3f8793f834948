package com.daltaza.atinvoice.api.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one request carries: key/value fields (put), or a whole object sent as a JSON body (setBody
 * and its other names). Fields holding a File or a List of Files, or requestType 3, make the
 * request multipart. FileDownloader decides the encoding from these.
 */
public class RequestParams {

    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object body;
    private int type;
    private int requestType;

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setData(Object data) {
        setBody(data);
    }

    public void setParams(Object params) {
        setBody(params);
    }

    public void putObject(Object object) {
        setBody(object);
    }

    public void setRequest(Object request) {
        setBody(request);
    }

    public void setRequestBody(Object requestBody) {
        setBody(requestBody);
    }

    public void setInvoice(Object invoice) {
        setBody(invoice);
    }

    public void putInvoice(Object invoice) {
        setBody(invoice);
    }

    public void setInvoices(Object invoices) {
        setBody(invoices);
    }

    public void setOcrInvoice(Object ocrInvoice) {
        setBody(ocrInvoice);
    }

    public int getType() {
        return type;
    }

    /**
     * Set to 2 by the company-membership calls (/biz); it is kept with the request only.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * 3 sends the fields as multipart/form-data.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
