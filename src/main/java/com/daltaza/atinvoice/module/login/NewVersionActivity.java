/*
 * Shows an update prompt built from a NewVersionInfo passed in the "newVersion" intent extra. The
 * description is split on ";" and joined with newlines, and the confirm button opens the download
 * URL in a browser. A mandatory update hides the "wait" option and ignores the back key. Any click
 * closes the activity.
 */
package com.daltaza.atinvoice.module.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.NewVersionInfo;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewVersionActivity extends Activity implements View.OnClickListener {
    TextView messageView;
    View sureButton;

    String downloadUrl;
    List<String> descriptions = new ArrayList<>();

    private NewVersionInfo versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_version);
        messageView = findViewById(R.id.tv_message);
        sureButton = findViewById(R.id.btn_sure);
        TextView wait = findViewById(R.id.wait);
        wait.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        versionInfo = (NewVersionInfo) getIntent().getSerializableExtra("newVersion");
        // With no extra, the message stays empty, "wait" keeps its layout visibility and
        // downloadUrl stays null.
        if (null != versionInfo) {
            downloadUrl = versionInfo.getUrl();
            String allMessage = versionInfo.getDescription();
            if (!TextUtils.isEmpty(allMessage)) {
                // split drops trailing empty strings, so "Fixes;Speed;" gives two lines,
                // "Fixes\nSpeed".
                String[] msg = allMessage.split(";");
                Collections.addAll(descriptions, msg);
            }
            String message = "";
            for (int i = 0; i < descriptions.size(); i++) {
                message += descriptions.get(i);
                // The newline goes only between entries, so the text never ends with a blank line.
                if (i < descriptions.size() - 1) {
                    message += "\n";
                }
            }
            messageView.setText(message);
            if (versionInfo.isMustUpdate()) {
                wait.setVisibility(View.GONE);
            } else {
                wait.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A mandatory update swallows the back key, so the prompt can only be left through a
        // button.
        if (versionInfo != null && versionInfo.isMustUpdate()) {
            //Do nothing
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both buttons close the activity, but only confirm first tries to open the download URL.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            Uri uri = Uri.parse(downloadUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Without an app able to view the URL, startActivity throws, and the user sees a toast
            // instead.
            try {
                startActivity(it);
            } catch (Exception e) {
                ToastUtils.showToast(NewVersionActivity.this, R.string.please_install_browser);
                e.printStackTrace();
            }
        }

        finish();
    }
}
