package com.daltaza.atinvoice.module.billaccount.send.email.model;

import com.daltaza.atinvoice.base.mvp.BaseModel2;
import com.daltaza.atinvoice.module.billaccount.send.email.SendEmailContract;

/**
 * Adds nothing to BaseModel2. It only fills the presenter's model type.
 */
public class SendEmailModel extends BaseModel2 implements SendEmailContract.Presenter {

}
