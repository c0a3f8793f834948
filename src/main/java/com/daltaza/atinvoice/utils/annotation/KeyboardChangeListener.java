package com.daltaza.atinvoice.utils.annotation;

import android.widget.EditText;

/**
 * The keyboard watcher of view.searchview.KeyboardChangeListener, attached to an input field.
 */
public class KeyboardChangeListener extends com.daltaza.atinvoice.view.searchview.KeyboardChangeListener {

    public KeyboardChangeListener(EditText editText) {
        super(editText);
    }
}
