package com.daltaza.atinvoice.base.checkable;

/**
 * A checkable row of a list grouped by date: rows with the same date form one group.
 */
public interface InvoiceItem extends CheckableItem {

    String getDate();
}
