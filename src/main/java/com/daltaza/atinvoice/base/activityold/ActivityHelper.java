/*
 * Static helpers shared by the base activities. setupTitleBar replaces the support action bar's
 * content with the inflated title bar layout and returns that view, or null when the activity has
 * no action bar. injectViews fills annotated fields with views found by id, so it only finds views
 * after the content view is set. The resume and pause hooks are called from BaseActivity's
 * lifecycle methods and have empty bodies.
 */
package com.daltaza.atinvoice.base.activityold;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.annotation.FieldValue;

import java.lang.reflect.Field;

public class ActivityHelper {

    /**
     * Holds the toolbar from the latest setupTitleBar call; each call overwrites it.
     */
    private static Toolbar titleToolbar;

    public static View setupTitleBar(FkbBaseActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return null;
        }
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.show();
        // -1 == ActionBar.LayoutParams.MATCH_PARENT
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1, Gravity.CENTER);
        View view = View.inflate(activity, R.layout.view_title_bar, null);
        view.setVisibility(View.VISIBLE);
        actionBar.setCustomView(view, layoutParams);
        // The custom view's parent is the action bar's Toolbar; clearing its insets and padding
        // lets the title bar span the full width instead of keeping the default start inset.
        titleToolbar = (Toolbar) view.getParent();
        titleToolbar.setContentInsetsAbsolute(0, 0);
        titleToolbar.setContentInsetsRelative(0, 0);
        titleToolbar.setPadding(0, 0, 0, 0);
        return view;
    }

    public static void injectViews(Activity activity)
            throws IllegalAccessException {
        // getDeclaredFields returns only fields declared on the runtime class, so annotated fields
        // declared in a superclass are not injected.
        Field[] fields = activity.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(FieldValue.class)) {
                int viewId = field.getAnnotation(FieldValue.class).value();
                // Ids of zero or below are skipped. A view that is not found is assigned as null.
                // A field whose type does not match the found view makes set throw, which ends the
                // loop for the remaining fields.
                if (viewId > 0) {
                    field.setAccessible(true);
                    Object view = activity.findViewById(viewId);
                    field.set(activity, view);
                }
            }
        }
    }

    public static void onActivityResumed(BaseActivity baseActivity) {
    }

    public static void onActivityPaused(BaseActivity activity) {
    }
}
