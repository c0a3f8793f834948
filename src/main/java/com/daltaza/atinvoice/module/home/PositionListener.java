package com.daltaza.atinvoice.module.home;

/**
 * Implemented by the tab host, so a tab page can switch the host to another tab by index.
 */
public interface PositionListener {
    void onPositionChanged(int position);
}
