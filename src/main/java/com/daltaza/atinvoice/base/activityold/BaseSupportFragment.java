/*
 * Standalone fragment base that mirrors FkbBaseFragment but has view injection built in. It
 * refuses any host activity that is not an FkbBaseActivity. In onActivityCreated it calls super,
 * injects annotated views, then runs the four ViewLifecycle hooks in order. onShow fires when the
 * fragment becomes visible again through hide and show. showProcess and dismissProcess post
 * progress work through the fragment's Handler.
 */
package com.daltaza.atinvoice.base.activityold;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.lang.reflect.Field;

public abstract class BaseSupportFragment extends Fragment implements ViewLifecycle {
    private boolean hidden;
    private Handler handler = new Handler();
    private FkbBaseActivity activity;

    /**
     * Returns null before onCreateView has produced a view and after the view is destroyed.
     */
    public final View findView(int id) {
        final View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    public final void injectViews()
            throws IllegalAccessException {
        // Only fields declared on the concrete subclass are scanned, and ids of zero or less are
        // skipped.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(FieldValue.class)) {
                int viewId = field.getAnnotation(FieldValue.class).value();
                if (viewId > 0) {
                    field.setAccessible(true);
                    Object view = findView(viewId);
                    field.set(this, view);
                }
            }
        }
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
    }

    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void onShow() {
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
        super.onActivityCreated(savedInstanceState);
        try {
            injectViews();
        } catch (Exception e) {
            // A failed injection is only printed; the lifecycle hooks still run, and later fields
            // stay unset.
            e.printStackTrace();
        }
        initViews(savedInstanceState);
        initData(savedInstanceState);
        initListeners(savedInstanceState);
        initEvents(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked in onCreate so a wrong host fails at once, before the cast activity is used.
        if (!(getActivity() instanceof FkbBaseActivity))
            throw new ClassCastException("承载Fragment的activity必须继承自IzhuoBaseActivity或者其子类！");
        activity = (FkbBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // onShow fires only on a hidden-to-shown change, not on resume.
        if (!hidden) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
