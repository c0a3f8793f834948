/*
 * Switches a text field between masked and plain display and keeps an icon image in step with it.
 * isPasswordVisible records the current mode and starts false, so the first toggle reveals the
 * text.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

public class PasswordToggle {
    private TextView passwordField;
    private ImageView toggleIcon;
    private boolean isPasswordVisible = false;

    public PasswordToggle(TextView passwordField, ImageView toggleIcon) {
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
    }

    private void showPassword() {
        // If either view is null, nothing changes, not even the flag, so every toggle after that
        // is a no-op.
        if (passwordField != null && toggleIcon != null) {
            // HideReturnsTransformationMethod shows the characters plainly and only hides carriage
            // returns.
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPasswordVisible = true;
            toggleIcon.setImageResource(R.drawable.show_pwd);
        }
    }

    private void hidePassword() {
        if (passwordField != null && toggleIcon != null) {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordVisible = false;
            toggleIcon.setImageResource(R.drawable.hide_pwd);
        }
    }

    public void togglePasswordVisibility() {
        if (isPasswordVisible) {
            hidePassword();
        } else {
            showPassword();
        }
    }
}
