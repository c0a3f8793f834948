package com.daltaza.atinvoice.utils.helper;

/**
 * The same watcher as utils.annotation.SimpleTextWatcher, under the package some screens import.
 */
public abstract class SimpleTextWatcher extends com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher {
}
