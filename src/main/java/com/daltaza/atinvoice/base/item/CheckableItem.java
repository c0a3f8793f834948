package com.daltaza.atinvoice.base.item;

/**
 * The checkable item under the package some models import.
 */
public interface CheckableItem extends com.daltaza.atinvoice.base.checkable.CheckableItem {
}
