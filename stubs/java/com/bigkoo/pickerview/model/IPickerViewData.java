package com.bigkoo.pickerview.model;

/**
 * Stand-in for Android-PickerView 3.x IPickerViewData (not served by any registry): an option item
 * that gives the text the picker shows.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
