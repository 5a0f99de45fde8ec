/*
 * Builds the login page of the SDK dialog, which has a username/password mode and a mobile/captcha
 * mode that share one submit button. The constructor loads the agreement texts and the saved
 * credentials, then wires every listener. The presenter owns the current mode. The binder reads it
 * on each edit and on submit, and the presenter calls back through onLoginStateChangeResult and
 * onCaptchaTimeChange. Text watchers on all four inputs keep the submit button enabled only when
 * both fields of the active mode are non-empty. Submitting also requires the agreement toggle to
 * be on.
 */
package com.game.sdk.lib.session;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.R;
import com.game.sdk.lib.activity.WebViewActivity;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public class LoginViewBinder extends CommonSessionViewBinder<LoginPresenter> {

    private Group gpLoginByPasswordGroup;
    private EditText etLoginUserName, etLoginPassword;
    private ImageView ivPasswordHidden;
    private TextView tvForgetPassword;

    private Group gpLoginByMobileGroup;
    private EditText etLoginMobile, etLoginCaptcha;
    private TextView tvLoginGetCaptcha;

    private ImageView cbConfirm;
    private TextView tvConfirm;
    private Button btnLoginSubmit;
    /**
     * Starts false, so the agreement is unchecked on every new login page. Only cbConfirm flips
     * it, and the submit handler refuses to log in until it is true.
     */
    private boolean isChecked;

    private TextView tvLoginByMobile;
    private TextView tvRegister;

    /**
     * protocolText, privacyText and thirdSdkText must each appear inside confirmText. If one is
     * missing, indexOf returns -1 and the span range built from it is invalid.
     */
    private final String confirmText, protocolText, privacyText, thirdSdkText;
    /**
     * Values cached in shared preferences by earlier logins, used only to prefill the three
     * inputs.
     */
    private final String userName, mobile, password;

    public LoginViewBinder(SDKGlobalDataDialog dataDialog) {
        super(dataDialog);

        confirmText = dataDialog.getContext().getString(R.string.login_confirm_text);
        protocolText = dataDialog.getContext().getString(R.string.protocol_text);
        privacyText = dataDialog.getContext().getString(R.string.privacy_text);
        thirdSdkText = dataDialog.getContext().getString(R.string.third_sdk_text);

        userName = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_NAME);
        mobile = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_MOBILE);
        password = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_PASSWORD);

        // Runs here, after every field above is assigned, because it reads the agreement strings
        // and saved credentials. It also relies on the views looked up in initView already being
        // set.
        initDataAndListeners();
    }

    @Override
    protected LoginPresenter generatePresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_login;
    }

    @Override
    protected void initView() {
        gpLoginByPasswordGroup = findViewById(R.id.gp_sdk_login_by_password);
        etLoginUserName = findViewById(R.id.et_sdk_login_user_name);
        etLoginPassword = findViewById(R.id.et_sdk_login_password);
        ivPasswordHidden = findViewById(R.id.iv_sdk_login_password_hidden);
        tvForgetPassword = findViewById(R.id.tv_sdk_login_forget_password);

        gpLoginByMobileGroup = findViewById(R.id.gp_sdk_login_by_mobile);
        etLoginMobile = findViewById(R.id.et_sdk_login_mobile);
        etLoginCaptcha = findViewById(R.id.et_sdk_login_captcha);
        tvLoginGetCaptcha = findViewById(R.id.tv_sdk_login_get_captcha);

        cbConfirm = findViewById(R.id.cb_sdk_confirm);
        tvConfirm = findViewById(R.id.tv_sdk_confirm);
        btnLoginSubmit = findViewById(R.id.btn_sdk_login_submit);

        tvLoginByMobile = findViewById(R.id.tv_sdk_login_by_mobile);
        tvRegister = findViewById(R.id.tv_sdk_login_register);
    }

    @Override
    protected void initDataAndListeners() {
        // Both password-mode inputs re-check the submit button on every edit.
        etLoginUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etLoginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The captcha link is usable only at exactly 11 characters. For example, 10 digits
                // keep it disabled, and an 11th digit enables it.
                tvLoginGetCaptcha.setEnabled(charSequence.length() == 11);
                checkLoginButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etLoginCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkLoginButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // These setText calls come after the watchers are attached, so they fire
        // checkLoginButtonEnable. The button then reflects the prefilled values at once.
        etLoginUserName.setText(userName);
        etLoginMobile.setText(mobile);
        etLoginPassword.setText(password);

        // Makes three sub-ranges of the agreement sentence clickable. Each range runs from the
        // indexOf its label to that index plus the label's length, and each one opens
        // WebViewActivity with a different ProtocolType.
        SpannableString spString = new SpannableString(confirmText);
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.start(getContext(), WebViewActivity.ProtocolType.UserProtocol);
            }
        }, confirmText.indexOf(protocolText), confirmText.indexOf(protocolText) + protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.start(getContext(), WebViewActivity.ProtocolType.Privacy);
            }
        }, confirmText.indexOf(privacyText), confirmText.indexOf(privacyText) + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.start(getContext(), WebViewActivity.ProtocolType.SDK);
            }
        }, confirmText.indexOf(thirdSdkText), confirmText.indexOf(thirdSdkText) + thirdSdkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not respond.
        tvConfirm.setMovementMethod(LinkMovementMethod.getInstance());
        tvConfirm.setText(spString);

        // Forgetting the password pushes an account-existence check page onto the dialog's view
        // stack, on top of this page.
        tvForgetPassword.setOnClickListener(v -> dataDialog.initViewAndAddToStack(new CheckAccountExistsViewBinder(dataDialog)));

        ivPasswordHidden.setOnClickListener(v -> Utils.showOrHidePassword(ivPasswordHidden, etLoginPassword));

        // Passes the raw mobile text. The link is only enabled at 11 characters, but any further
        // checks are left to the presenter.
        tvLoginGetCaptcha.setOnClickListener(v -> presenter.getLoginCaptcha(etLoginMobile.getText().toString()));

        // 是否选择用户协议和隐私政策
        cbConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the local flag and swaps the checkbox image so the icon always matches
                // isChecked.
                isChecked = !isChecked;
                if (isChecked) {
                    cbConfirm.setImageResource(R.drawable.st_ic_checkbox_checked);
                } else {
                    cbConfirm.setImageResource(R.drawable.st_ic_checkbox_normal);
                }
            }
        });

        // 登录
        btnLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast reuses the whole agreement sentence after the "请勾选" prefix, and the
                // method returns without touching the presenter.
                if (!isChecked) {
                    Toast.makeText(getRootView().getContext(), "请勾选" + confirmText, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both pairs are read every time, but the presenter's current mode decides which
                // pair is sent. The inputs of the hidden mode are ignored.
                String userName = etLoginUserName.getText().toString();
                String password = etLoginPassword.getText().toString();

                String loginMobile = etLoginMobile.getText().toString();
                String loginCaptcha = etLoginCaptcha.getText().toString();

                if (presenter.isLoginByPassword()) {
                    presenter.doLoginByPassword(userName, password);
                } else {
                    presenter.doLoginByMobile(loginMobile, loginCaptcha);
                }
            }
        });

        // 登录方式切换
        tvLoginByMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only asks the presenter to flip the mode. The visible change happens when the
                // presenter calls onLoginStateChangeResult.
                presenter.switchLoginState();
            }
        });
        // 注册
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataDialog.initViewAndAddToStack(new RegisterViewBinder(dataDialog));
            }
        });
    }

    /**
     * Checks only the active mode's pair. For example, in password mode with username "a" and an
     * empty password the button is disabled, whatever the mobile and captcha fields hold.
     */
    private void checkLoginButtonEnable() {
        // 启用检查
        Editable userName = etLoginUserName.getText();
        Editable password = etLoginPassword.getText();

        Editable mobile = etLoginMobile.getText();
        Editable captcha = etLoginCaptcha.getText();

        if (presenter.isLoginByPassword()) {
            btnLoginSubmit.setEnabled(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password));
        } else {
            btnLoginSubmit.setEnabled(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(captcha));
        }
    }

    /**
     * Zero or above shows a seconds countdown on the captcha link. Any negative value restores the
     * "获取验证码" label.
     */
    public void onCaptchaTimeChange(long time) {
        if (time >= 0) {
            tvLoginGetCaptcha.setText(time + "秒");
        } else {
            tvLoginGetCaptcha.setText("获取验证码");
        }
    }

    /**
     * Applies a mode change from the presenter. It sets the title, shows one field group and hides
     * the other, and relabels the switch link with the other mode's name.
     */
    public void onLoginStateChangeResult(boolean isLoginByPassword) {
        if (isLoginByPassword) {
            // 账号密码登陆
            tvTitle.setText("账号登录");

            gpLoginByMobileGroup.setVisibility(View.GONE);
            gpLoginByPasswordGroup.setVisibility(View.VISIBLE);

            tvLoginByMobile.setText("手机号登录");

            // Leaving mobile mode clears the captcha, so a stale code is not reused on return.
            // This setText also fires the captcha watcher.
            etLoginCaptcha.setText("");
        } else {
            // 手机号登陆
            tvTitle.setText("手机号登录");

            gpLoginByMobileGroup.setVisibility(View.VISIBLE);
            gpLoginByPasswordGroup.setVisibility(View.GONE);

            tvLoginByMobile.setText("账号登录");
        }
        // Re-evaluated because the set of fields that count has just changed, even though no text
        // was edited.
        checkLoginButtonEnable();
    }
}
