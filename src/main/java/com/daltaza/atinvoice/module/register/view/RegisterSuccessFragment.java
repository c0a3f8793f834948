/*
 * Fragment for the final registration screen. Its finish button closes the hosting activity, which
 * ends the registration flow.
 */
package com.daltaza.atinvoice.module.register.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseFragment;

public class RegisterSuccessFragment extends BaseFragment{
    private View rootView;

    @Override
    public void initEvents(Bundle param) {
        // rootView is assigned in onCreateView, which must run before initEvents.
        rootView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData(Bundle param) {

    }

    @Override
    public void initListeners(Bundle param) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager attaches the view. The reference is kept
        // for initEvents.
        rootView= inflater.inflate(R.layout.frg_register_success,container,false);
        return rootView;
    }
}
