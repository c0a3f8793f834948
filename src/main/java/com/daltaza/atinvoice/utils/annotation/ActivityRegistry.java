/*
 * Holds two process-wide static maps: ACTIVITIES keeps Activity instances by string key in
 * insertion order, and CODES maps string keys to integers with no ordering.
 */
package com.daltaza.atinvoice.utils.annotation;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录Activity的静态注册表类 ActivityRegistry.java
 */
@SuppressLint("SimpleDateFormat")
public final class ActivityRegistry {

    public static final class Registry {
        public static final Map<String, Activity> ACTIVITIES = new LinkedHashMap<>();

        public static final Map<String, Integer> CODES = new HashMap<>();
    }
}
