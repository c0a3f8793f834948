/*
 * Fragment screen for the registration step that takes a name and an email. It passes user actions
 * to a RegisterContract presenter and shows the presenter's error messages and button state.
 * onCreateView must run before initEvents, because initEvents looks up every widget from the
 * inflated rootView. After that, any text change in either field calls presenter.onEmailNext, and
 * a click on the next button calls presenter.onNameNext.
 */
package com.daltaza.atinvoice.module.register.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseFragment;
import com.daltaza.atinvoice.module.register.RegisterContract;
import com.daltaza.atinvoice.module.register.RegisterPresenterImpl;

public class NameEmailFragment extends BaseFragment implements RegisterContract.RegisterView {
    /**
     * Package-private field. It is null until bindPresenter, setPresenter or initEvents sets it,
     * and both the click listener and textWatcher dereference it.
     */
    RegisterContract.RegisterPresenter presenter;
    private View rootView;
    private TextView userName;
    private TextView userEmail;
    /**
     * One label shows errors from both paths: plain text through showError and string resources
     * through showErrorResId.
     */
    private TextView emailTips;
    private TextView nextButton;

    public void bindPresenter(RegisterContract.RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {
        emailTips.setText(error);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        // The background changes with the enabled state, yellow when enabled and grey when
        // disabled, so the look matches whether the button can be pressed.
        nextButton.setBackgroundResource(enabled?R.drawable.shape_yellow_corner40_solid:R.drawable.shape_grey_corner40_solid);
    }

    @Override
    public void showErrorResId(int resId) {
        emailTips.setText(resId);
    }

    /**
     * A presenter is created here only when none was bound earlier through setPresenter. The views must be found
     * before the watchers are added, because each edit calls the presenter.
     */
    @Override
    public void initEvents(Bundle param) {
        // MVP
        if (presenter == null) {
            presenter=new RegisterPresenterImpl(getActivity());
            ((RegisterPresenterImpl)presenter).setView(this);
        }
        userName=(TextView)rootView.findViewById(R.id.userName);
        userEmail=(TextView)rootView.findViewById(R.id.userEmail);
        emailTips=(TextView)rootView.findViewById(R.id.emailTips);
        nextButton= (TextView) rootView.findViewById(R.id.next);
        // The button starts with the grey background, and setNextEnabled switches it from there
        // on.
        nextButton.setBackgroundResource(R.drawable.shape_grey_corner40_solid);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNameNext();
            }
        });
        // setFilters replaces any filters already on the view. This caps the name at 15
        // characters, so pasting 20 characters keeps only the first 15.
        userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // The name field and the email field share one watcher instance, so both react to edits in
        // the same way.
        userName.addTextChangedListener(textWatcher);
        userEmail.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData(Bundle param) {
    }

    @Override
    public void initListeners(Bundle param) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager attaches the view itself. The view is kept
        // so initEvents can find the child widgets.
        rootView = inflater.inflate(R.layout.frg_name_email,container, false);
        return rootView;
    }

    @Override
    public String getName() {
        // The text is trimmed, so a name of only spaces comes back as "".
        return userName.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        // The empty check only skips the trim for empty text. Any other text is trimmed, so "  "
        // also becomes "".
        return TextUtils.isEmpty(userEmail.getText().toString())?"":userEmail.getText().toString().trim();
    }

    @Override
    public void finishView() {
    }

    /**
     * This field initializer runs when the fragment is constructed, so the watcher already exists
     * by the time initEvents registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every change in either field, including the name field, runs the presenter's email
            // check.
            presenter.onEmailNext();
        }
    };


    @Override
    public void setPresenter(Object presenter) {
        // This is an unchecked cast: passing an object that is not a RegisterPresenter throws
        // ClassCastException.
        bindPresenter((RegisterContract.RegisterPresenter)presenter);
    }
}
