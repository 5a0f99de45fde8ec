/*
 * Page for setting a new password with an SMS captcha. Both constructors set the account name.
 * When the second one is given a valid 11-character mobile, the mobile field is locked and shows a
 * masked number, while the real number stays in userMobile. getUserMobile decides which source
 * counts, both for the captcha request and for enabling the button. Watchers keep submit enabled
 * only when all four inputs are non-empty. The presenter does the validation and network calls,
 * and success ends in a local logout broadcast.
 */
package com.game.sdk.lib.session;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.R;
import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public class ModifyPasswordViewBinder extends CommonViewBinder<ModifyPasswordPresenter> {
    private final String userName;
    /**
     * Stays null with the first constructor, which makes the user type the number.
     */
    private String userMobile;

    private EditText etMobile;
    private EditText etCaptcha;
    private TextView tvGetCaptcha;

    private EditText etPassword;
    private ImageView ivPasswordShown;
    private EditText etPasswordConfirm;
    private ImageView ivPasswordConfirmShown;

    private Button btnSubmit;

    public ModifyPasswordViewBinder(String userName, SDKGlobalDataDialog dataDialog) {
        super(dataDialog);
        this.userName = userName;

        // Called only after userName is assigned, since the listeners read it.
        initDataAndListeners();
    }

    public ModifyPasswordViewBinder(String userName, String userMobile, SDKGlobalDataDialog dataDialog) {
        super(dataDialog);
        this.userName = userName;
        this.userMobile = userMobile;

        // Called only after userMobile is assigned, because initDataAndListeners reads it to set
        // the title and lock the mobile field.
        initDataAndListeners();
    }

    @Override
    protected ModifyPasswordPresenter generatePresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_modify_password;
    }

    @Override
    protected void initView() {
        etMobile = findViewById(R.id.et_sdk_forget_password_mobile);
        etCaptcha = findViewById(R.id.et_sdk_forget_password_captcha);
        tvGetCaptcha = findViewById(R.id.tv_sdk_forget_password_get_captcha);

        etPassword = findViewById(R.id.et_sdk_forget_password);
        ivPasswordShown = findViewById(R.id.iv_sdk_forget_password_hidden);

        etPasswordConfirm = findViewById(R.id.et_sdk_forget_password_confirm);
        ivPasswordConfirmShown = findViewById(R.id.iv_sdk_forget_password_confirm_hidden);

        btnSubmit = findViewById(R.id.btn_sdk_forget_password_submit);
    }

    @Override
    protected void initDataAndListeners() {
        ivBack.setOnClickListener(view -> dataDialog.popup());

        // Any non-empty mobile switches the title, even one that is too short to lock the field.
        if (!TextUtils.isEmpty(userMobile)) tvTitle.setText("修改密码");

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The captcha link is enabled only when the typed number is exactly 11 characters.
                tvGetCaptcha.setEnabled(s.length() == 11);
                switchButtonEnable();
            }
        });

        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switchButtonEnable();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switchButtonEnable();
            }
        });

        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switchButtonEnable();
            }
        });

        // A stored mobile of any other length is ignored here, so the field stays editable and
        // getUserMobile falls back to the typed text.
        if (!TextUtils.isEmpty(userMobile) && userMobile.length() == 11) {
            etMobile.setEnabled(false);
            // Only a masked form is displayed. The masked text is never sent, because
            // getUserMobile returns userMobile in this case.
            etMobile.setText(Utils.phoneSecrecy(userMobile));
        }

        ivPasswordShown.setOnClickListener(view -> Utils.showOrHidePassword(ivPasswordShown, etPassword));

        ivPasswordConfirmShown.setOnClickListener(view -> Utils.showOrHidePassword(ivPasswordConfirmShown, etPasswordConfirm));

        // 获取验证码
        tvGetCaptcha.setOnClickListener(view -> {
            // Goes through getUserMobile so a locked field yields the real number, not the masked
            // display text.
            String mobile = getUserMobile();
            presenter.doGetCaptcha(mobile, userName);
        });

        btnSubmit.setOnClickListener(view -> {
            String captcha = etCaptcha.getText().toString();
            String password = etPassword.getText().toString();
            String passwordConfirm = etPasswordConfirm.getText().toString();

            // The mobile is not part of this request. The server gets only the account name, the
            // captcha and the password.
            presenter.doModifyPassword(userName, captcha, password, passwordConfirm);
        });
    }

    public void onCaptchaTimeChange(long time) {
        if (time >= 0) {
            tvGetCaptcha.setText(time + "秒");
        } else {
            tvGetCaptcha.setText("获取验证码");
        }
    }

    private void switchButtonEnable() {
        String mobile = getUserMobile();
        String captcha = etCaptcha.getText().toString();
        String password = etPassword.getText().toString();
        String passwordConfirm = etPasswordConfirm.getText().toString();

        // Only checks for non-empty values. Matching passwords and the captcha's presence are
        // validated by the presenter on submit.
        btnSubmit.setEnabled(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(captcha) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordConfirm));
    }

    /**
     * The stored number wins only when it is non-empty and exactly 11 characters. Otherwise the
     * typed text is returned, which may be empty.
     */
    private String getUserMobile() {
        if (!TextUtils.isEmpty(userMobile) && userMobile.length() == 11) {
            return userMobile;
        } else {
            return etMobile.getText().toString();
        }
    }

    /**
     * After the message, a local broadcast of ST_ACTION_LOGOUT asks its receivers to end the
     * session so the user logs in again.
     */
    public void onModifyPasswordSuccess() {
        showMessage("密码修改成功，请重新登录");

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(StConstants.ST_ACTION_LOGOUT));
    }
}
