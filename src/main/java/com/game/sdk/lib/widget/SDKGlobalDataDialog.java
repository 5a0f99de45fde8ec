/*
 * A dialog that shows one screen at a time from a stack of view binders. initViewAndAddToStack
 * adds a binder's view to the root container and hides the previous top. popup closes the top and
 * shows the one below, or dismisses on the last. Dismissing clears the views and calls onClosed on
 * every binder left, so the next use starts empty.
 */
package com.game.sdk.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.game.sdk.lib.R;
import com.game.sdk.lib.mvp.CommonViewBinder;

import java.util.Stack;

public class SDKGlobalDataDialog extends Dialog {

    private FrameLayout rootView;
    /**
     * The top of the stack is the only visible screen; all binder views below it are added but set
     * to GONE.
     */
    private final Stack<CommonViewBinder<?>> viewBinderStack = new Stack<>();

    public SDKGlobalDataDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        FrameLayout rootContent = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.st_dialog_global_data, null, false);
        setContentView(rootContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = rootContent.findViewById(R.id.iv_dialog_root_content);
        Window window = getWindow();
        // A drawable built from a null bitmap draws nothing, so the default dialog frame does not
        // show around the content.
        window.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        WindowManager.LayoutParams lp = window.getAttributes();
        // This cleanup runs for any dismissal, including the last popup, so no binder outlives the
        // dialog without its onClosed.
        setOnDismissListener(dialog -> {
            rootView.removeAllViews();
            for (CommonViewBinder<?> binder : viewBinderStack) {
                binder.onClosed();
            }
            viewBinderStack.clear();
        });
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        if (lp != null) {
            // The size follows screen height: at 1080 px, height = (int)(885.6) = 885 and width =
            // (int)(885 * 1.134) = 1003.
            int height = (int) (dm.heightPixels * 0.82);
            int width = (int) (height * 1.134);
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        // Back presses and outside touches cannot close the dialog; closing only goes through
        // popup or dismiss, and the dialog does not open while the stack is empty.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (!viewBinderStack.isEmpty()) {
            super.show();
        }

    }

    public void popup() {
        // With two or more screens the top one is closed, removed and the one under it made
        // visible again; with one or none the whole dialog is dismissed instead.
        if (viewBinderStack.size() > 1) {
            CommonViewBinder<?> binder = viewBinderStack.pop();
            binder.onClosed();
            rootView.removeView(binder.getRootView());
            viewBinderStack.peek().getRootView().setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    public void initViewAndAddToStack(CommonViewBinder<?> binder) {
        // Each binder's view fills the container, and the binder is pushed only after the old top
        // is hidden, so the peek still returns the previous screen.
        rootView.addView(binder.getRootView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!viewBinderStack.isEmpty()) {
            viewBinderStack.peek().getRootView().setVisibility(View.GONE);
        }
        viewBinderStack.add(binder);
    }

}
