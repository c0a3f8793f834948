package com.daltaza.atinvoice.api;

import com.daltaza.atinvoice.api.http.RequestParams;

/**
 * The request of the ApiClient calls; it carries fields and bodies as RequestParams does.
 */
public class ApiRequest extends RequestParams {
}
