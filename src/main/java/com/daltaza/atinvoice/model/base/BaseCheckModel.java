/*
 * Base model with a public, mutable selection flag that starts as false.
 */
package com.daltaza.atinvoice.model.base;

/**
 * description：一个有Checked标记的实体基类
 */

public class BaseCheckModel extends BaseModel {
    public boolean isChecked = false;
}
