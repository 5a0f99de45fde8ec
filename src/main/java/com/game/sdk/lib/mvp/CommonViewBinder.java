/*
 * Base for pages shown in the SDK dialog: each subclass names a layout and a presenter. The
 * constructor inflates that layout with the dialog's context, lets the subclass look up its own
 * views, then finds the shared title, back and close views. The presenter is created by
 * generatePresenter during field initialisation, before any subclass constructor body runs, so
 * subclass fields are still unset at that point. initDataAndListeners is not called here;
 * subclasses call it at the end of their own constructors.
 */
package com.game.sdk.lib.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.lib.R;
import com.game.sdk.lib.util.Utils;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public abstract class CommonViewBinder<P extends CommonPresenter> {

    private View rootView;

    protected final SDKGlobalDataDialog dataDialog;
    protected final P presenter = generatePresenter();

    protected TextView tvTitle;
    protected ImageView ivBack, ivClosed;

    public CommonViewBinder(SDKGlobalDataDialog dataDialog) {
        this.dataDialog = dataDialog;
        initRootView(dataDialog.getContext());
        initView();

        // These are looked up after initView, so they are still null inside a subclass's initView.
        tvTitle = findViewById(R.id.tv_sdk_title);
        ivBack = findViewById(R.id.iv_sdk_back);
        ivClosed = findViewById(R.id.iv_sdk_close);
    }

    protected abstract P generatePresenter();

    protected abstract int getResourceLayout();

    protected abstract void initView();

    protected abstract void initDataAndListeners();

    protected void showMessage(String message) {
        Utils.showToast(message);
    }

    public Context getContext() {
        // The dialog's context is preferred; the root view's context is only a fallback.
        if (dataDialog != null) return dataDialog.getContext();
        if (rootView != null) return rootView.getContext();
        return null;
    }

    public <T extends View> T findViewById(int id) {
        // Gives null before the root view is inflated, for example from inside generatePresenter.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public void onClosed() {
        presenter.onClosed();
    }

    public View getRootView() {
        return rootView;
    }

    private void initRootView(Context context) {
        // Inflated with no parent, so layout params on the root tag are not applied until the view
        // is attached.
        rootView = LayoutInflater.from(context).inflate(getResourceLayout(), null, false);
    }
}
