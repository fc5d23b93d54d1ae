/*
 * Shows a page titled from the "title" argument. Tapping its link opens the link's own text as a
 * URI, and the title bar's "完成" button is handled by ForgetPwdFailedClickListener.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.platformsdk.R;

public class ForgetPwdFailed extends BaseFragment implements View.OnClickListener {
    private TextView linkView;
    private String title;

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_forget_pwd_failed);
        linkView = (TextView) contentLayout
                .findViewById(R.id.forget_pwd_link);
    }

    @Override
    protected void initData() {
        linkView.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        // The title is read in initTitleBar, which runs during view creation, so the arguments
        // must already be set.
        title = getArguments().getString("title");
        titleCenterView.setText(title);
        titleRightView.setText("完成");
        titleRightView.setOnClickListener(new ForgetPwdFailedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_pwd_link) {
            // The target is whatever the link view displays; if no installed app handles that URI,
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(linkView.getText().toString().trim());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
