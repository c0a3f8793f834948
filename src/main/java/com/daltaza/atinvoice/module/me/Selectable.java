/*
 * Marks an object that can report whether it is currently selected.
 */
package com.daltaza.atinvoice.module.me;

public interface Selectable {

    boolean isSelected();
}
