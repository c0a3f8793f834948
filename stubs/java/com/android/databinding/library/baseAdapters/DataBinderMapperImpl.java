package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * Stand-in for the Data Binding adapters library's generated mapper
 * (com.android.databinding:adapters; not served by the registries this build uses). It maps no
 * layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
