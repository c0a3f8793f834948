/*
 * Items TagFilter can match: reads and replaces their display text.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.decoration;

public interface TextItem {
    String getStr();

    void setStr(String str);
}
