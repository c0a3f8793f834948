package com.daltaza.atinvoice.base.model;

/**
 * The model base under the package some models import; the same as
 * {@link com.daltaza.atinvoice.base.mvp.BaseModel2}.
 */
public class BaseModel2 extends com.daltaza.atinvoice.base.mvp.BaseModel2 {
}
