/*
 * Drives a two-stage mobile binding screen. With no stored mobile it starts in mode 0, where the
 * user enters and binds a new number. With a stored mobile it starts in mode 1, showing that
 * number masked and read-only; the user must verify it before the presenter switches the screen to
 * mode 0. The mode held in type decides which number and request codes go to
 * VerifyMobilePresenter, and a successful bind notifies the listener and pops the view. The
 * countdown subscription is kept in disposable and is disposed on close or on a reset to mode 0.
 */
package com.game.sdk.lib.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.R;
import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerifyMobileViewBinder extends CommonViewBinder<VerifyMobilePresenter> {
    private final OnVerifyMobileResultListener listener;

    private EditText etMobile;
    private EditText etCaptcha;
    private TextView tvCaptchaGet;
    private TextView tvTitle;
    private Button btnSubmit;
    /**
     * Handle for the running countdown, replaced each time startTimeCount subscribes. It is null
     * until the first code is sent, which is why every dispose is guarded by a null check.
     */
    private Disposable disposable;
    // 0: bind a new mobile, 1: verify the currently bound mobile
    int type;

    public VerifyMobileViewBinder(SDKGlobalDataDialog dataDialog, OnVerifyMobileResultListener listener) {
        super(dataDialog);
        this.listener = listener;
        initDataAndListeners();
    }

    @Override
    protected VerifyMobilePresenter generatePresenter() {
        return new VerifyMobilePresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_verify_mobile;
    }

    @Override
    protected void initView() {
        etMobile = findViewById(R.id.et_sdk_verify_mobile_mobile);
        tvTitle = findViewById(R.id.tv_sdk_head_txt);
        etCaptcha = findViewById(R.id.et_sdk_verify_mobile_captcha);
        tvCaptchaGet = findViewById(R.id.tv_sdk_verify_mobile_get_captcha);
        btnSubmit = findViewById(R.id.btn_sdk_verify_mobile_submit);
        // The stored mobile decides the starting mode; an empty or missing value means no number
        // is bound yet.
        String mobile = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_MOBILE);
        if (TextUtils.isEmpty(mobile)) {
            initType(0);
        } else {
            initType(1);
            // Characters 3 to 6 are replaced, so for example 12345678901 is shown as 123****8901.
            // The real number is still read from preferences whenever a request is built.
            etMobile.setText(new StringBuffer(mobile).replace(3, 7, "****").toString());
            // Blocks editing of the masked number in mode 1. A later initType(0) calls
            // setFocusableInTouchMode(true), which makes the field focusable again.
            etMobile.setFocusable(false);
        }
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Stops the countdown, so its observer no longer updates the label after the view is
        // closed.
        if (null != disposable && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * Emits 0..59, the first one immediately and then once a second, so the label runs from 60秒
     * down to 1秒. After about 60 s, onComplete restores the label. A countdown still running is
     * cancelled first.
     */
    protected void startTimeCount() {
        if (null != disposable && !disposable.isDisposed()) disposable.dispose();
        Observable.intervalRange(0, StConstants.DEFAULT_CAPTCHA_COUNT, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                tvCaptchaGet.setText((StConstants.DEFAULT_CAPTCHA_COUNT - aLong) + "秒");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                tvCaptchaGet.setText("获取验证码");
            }
        });
    }


    /**
     * Mode 0 resets the screen for entering a new number by clearing both text fields, the
     * countdown and the code label. Mode 1 only changes the title and button text and leaves the
     * fields to initView. Any other value is stored in type but changes nothing on screen.
     */
    protected void initType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                tvTitle.setText("请输入要绑定的手机号码并进行验证");
                btnSubmit.setText("立即绑定");
                etMobile.setText("");
                etMobile.setFocusableInTouchMode(true);
                etCaptcha.setText("");
                // Disposing here keeps a countdown started during verification from running on in
                // the fresh screen.
                if (null != disposable && !disposable.isDisposed()) disposable.dispose();
                tvCaptchaGet.setText("获取验证码");
                break;
            case 1:
                tvTitle.setText("请先验证手机号，再修改绑定手机");
                btnSubmit.setText("下一步");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initDataAndListeners() {
        ivBack.setOnClickListener(view -> dataDialog.popup());
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is re-evaluated only when the captcha text changes, and it is
                // enabled only when both the captcha and the mobile text are non-empty.
                btnSubmit.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etMobile.getText().toString()));
            }
        });
        tvCaptchaGet.setOnClickListener(view -> {
            // In mode 1 the field holds the masked text, so this check passes and the stored
            // number is sent instead of the field's text.
            if (TextUtils.isEmpty(etMobile.getText().toString())) {
                Utils.showToast("请输入手机号");

            } else {
                presenter.sendCode(type == 0 ? 1 : 11, type == 0 ? etMobile.getText().toString() : GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_MOBILE));
            }
        });
        // Mode 0 submits type 1 with the typed number, and mode 1 submits type 2 with the stored
        // number, matching the branches in VerifyMobilePresenter.bindTel.
        btnSubmit.setOnClickListener(view -> presenter.bindTel(type == 0 ? 1 : 2, type == 0 ? etMobile.getText().toString() : GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_MOBILE), etCaptcha.getText().toString()));
    }

    /**
     * The presenter calls this after a type 1 bind succeeds. The listener may be null, and the
     * view pops itself in either case.
     */
    protected void bindSuccess() {
        if (listener != null) listener.onVerifySuccess();
        dataDialog.popup();
    }


    /**
     * Callback for the screen that opened this one; it carries no data, only the fact that a new
     * number was bound.
     */
    public interface OnVerifyMobileResultListener {
        void onVerifySuccess();
    }
}
