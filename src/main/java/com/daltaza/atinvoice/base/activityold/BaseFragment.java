/*
 * Fragment base that adds reflective view injection, a Handler and progress helpers to
 * FkbBaseFragment. onActivityCreated injects annotated fields before calling super. As a result,
 * the injected views are ready when FkbBaseFragment runs initViews, initData, initListeners and
 * initEvents. Progress show and dismiss are posted through the handler rather than run inline.
 */
package com.daltaza.atinvoice.base.activityold;

import android.os.Bundle;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends FkbBaseFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment, so runnables passed to post
     * run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Shows the avatar drawable both while an image loads and when loading fails.
     */
    protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_avatar)
            .showImageOnFail(R.drawable.icon_avatar)
            .build()
            ;

    public final void injectViews()
            throws IllegalAccessException {
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(FieldValue.class)) {
                int viewId = field.getAnnotation(FieldValue.class).value();
                if (viewId > 0) {
                    field.setAccessible(true);
                    // findView returns null until the fragment's view exists, so fields are set to
                    // null if this runs earlier.
                    Object view = findView(viewId);
                    field.set(this, view);
                }
            }
        }
    }

    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void dismissProcess() {
        post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.dismissProgress();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            injectViews();
        } catch (Exception e) {
            // A failed injection is only printed; super still runs the lifecycle hooks, and later
            // fields stay unset.
            e.printStackTrace();
        }
        super.onActivityCreated(savedInstanceState);
    }

    public void showProcess() {
        post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showProgressMessage(getActivity(), R.string.zhengzaichuliqingshaodeng);
            }
        });
    }

}
