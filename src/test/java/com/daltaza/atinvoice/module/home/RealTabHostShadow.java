package com.daltaza.atinvoice.module.home;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's built-in ShadowTabHost fakes TabHost and its TabSpec: its addTab puts each tab's
 * indicator into the TabHost itself instead of the TabWidget, so MainTabActivity's badge (the
 * TabWidget's fifth child) is missing. These shadows implement nothing, so the framework's own
 * TabHost and TabSpec run, as on a device. Both are named in src/test/resources/robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
