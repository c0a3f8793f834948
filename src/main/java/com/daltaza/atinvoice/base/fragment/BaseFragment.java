package com.daltaza.atinvoice.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daltaza.atinvoice.utils.annotation.FieldValue;

import java.lang.reflect.Field;

/**
 * A fragment that inflates its own view. Once the view exists, each field of the subclass marked
 * with {@link FieldValue} is set to the view with that id, then initView, initData and
 * initListener run in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectViews(view);
        initView();
        initData();
        initListener();
    }

    private void injectViews(View view) {
        for (Field field : getClass().getDeclaredFields()) {
            FieldValue fieldValue = field.getAnnotation(FieldValue.class);
            if (fieldValue != null && fieldValue.value() > 0) {
                field.setAccessible(true);
                try {
                    field.set(this, view.findViewById(fieldValue.value()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
