/*
 * Builds the content view of the download path dialog. The constructor inflates
 * dialog_download_path with no parent and binds the six views. Getters expose the root, the
 * internal and external rows, their size texts and their checkboxes to whoever assembles the
 * dialog.
 */
package com.telnovel.game.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;

public class DownloadPathDialogHolder {

    View rootView;

    public DownloadPathDialogHolder(Context context) {
        // With a null parent the root view gets no layout parameters from a container, and binding
        // must follow inflation because it searches rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_download_path, null);
        ButterKnife.bind(this, rootView);
    }

    @Bind(R.id.internal)
    RelativeLayout internal;
    @Bind(R.id.internal_size)
    TextView internalSize;
    @Bind(R.id.internal_checkbox)
    CheckBox internalCheckbox;
    @Bind(R.id.external)
    RelativeLayout external;
    @Bind(R.id.external_size)
    TextView externalSize;
    @Bind(R.id.external_checkbox)
    CheckBox externalCheckbox;


    public CheckBox getInternalCheckbox() {
        return internalCheckbox;
    }

    public TextView getInternalSize() {
        return internalSize;
    }

    public CheckBox getExternalCheckbox() {
        return externalCheckbox;
    }

    public TextView getExternalSize() {
        return externalSize;
    }

    public RelativeLayout getInternal() {
        return internal;
    }

    public RelativeLayout getExternal() {
        return external;
    }

    public View getRootView() {
        return rootView;
    }
}
