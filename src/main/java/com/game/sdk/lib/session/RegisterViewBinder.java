/*
 * Drives the account registration screen inside the SDK dialog. It keeps the submit button enabled
 * only while the user name, password and confirmation fields are all non-empty, and it passes the
 * three strings to RegisterPresenter on submit. Submission also needs an image-based agreement
 * checkbox, whose state is held in isChecked. The agreement label gets three tappable ranges that
 * open WebViewActivity on the user protocol, privacy or SDK page. The back arrow pops this view
 * off the dialog's stack.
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

import com.game.sdk.lib.R;
import com.game.sdk.lib.activity.WebViewActivity;
import com.game.sdk.lib.util.Utils;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public class RegisterViewBinder extends CommonSessionViewBinder<RegisterPresenter> {
    private EditText etUserName;
    private EditText etPassword;
    private ImageView ivPasswordShown;
    private EditText etPasswordConfirm;
    private ImageView ivPasswordConfirmShown;
    private ImageView cbConfirm;
    private TextView tvConfirm;

    private Button btnSubmit;
    /**
     * The agreement sentence and the three link phrases expected inside it are loaded in the
     * constructor, so initDataAndListeners can find each phrase by its position in the sentence.
     */
    private final String confirmText;
    private final String protocolText;
    private final String privacyText;
    private final String thirdSdkText;

    /**
     * Agreement checkbox state starts false, so submit only shows a prompt until the user taps the
     * checkbox once.
     */
    private boolean isChecked;

    public RegisterViewBinder(SDKGlobalDataDialog dialog) {
        super(dialog);
        confirmText = dialog.getContext().getString(R.string.login_confirm_text);
        protocolText = dialog.getContext().getString(R.string.protocol_text);
        privacyText = dialog.getContext().getString(R.string.privacy_text);
        thirdSdkText = dialog.getContext().getString(R.string.third_sdk_text);
        // Runs after the four strings are assigned, because the spans and listeners built there
        // read them.
        initDataAndListeners();
    }

    @Override
    protected RegisterPresenter generatePresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_register;
    }

    @Override
    protected void initView() {
        etUserName = findViewById(R.id.et_sdk_register_user_name);
        etPassword = findViewById(R.id.et_sdk_register_password);
        ivPasswordShown = findViewById(R.id.iv_sdk_register_password_shown);
        etPasswordConfirm = findViewById(R.id.et_sdk_register_password_confirm);
        ivPasswordConfirmShown = findViewById(R.id.iv_sdk_register_password_confirm_shown);
        cbConfirm = findViewById(R.id.cb_sdk_confirm);
        tvConfirm = findViewById(R.id.tv_sdk_confirm);

        btnSubmit = findViewById(R.id.btn_sdk_register_submit);
    }

    @Override
    protected void initDataAndListeners() {
        ivBack.setOnClickListener(view -> dataDialog.popup());
        // Each eye icon toggles visibility for its own password field only, through the shared
        // Utils helper.
        ivPasswordShown.setOnClickListener(view -> Utils.showOrHidePassword(ivPasswordShown, etPassword));
        ivPasswordConfirmShown.setOnClickListener(view -> Utils.showOrHidePassword(ivPasswordConfirmShown, etPasswordConfirm));
        // Each of the three watchers passes its freshly edited text together with the current text
        // of the other two fields, so the button state reflects all three fields after any edit.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginButtonEnable(s.toString(), etPassword.getText().toString(), etPasswordConfirm.getText().toString());
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setLoginButtonEnable(etUserName.getText().toString(), editable.toString(), etPasswordConfirm.getText().toString());
            }
        });
        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setLoginButtonEnable(etUserName.getText().toString(), etPassword.getText().toString(), editable.toString());
            }
        });
        // Each link span covers the first occurrence of its phrase in confirmText. For example, a
        // phrase starting at index 5 with length 4 gives the range 5 to 9, which covers characters
        // 5 through 8 because the end index is exclusive.
        SpannableString spannableText = new SpannableString(confirmText);
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getContext(), WebViewActivity.ProtocolType.UserProtocol);
            }
        }, confirmText.indexOf(protocolText), confirmText.indexOf(protocolText) + protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getContext(), WebViewActivity.ProtocolType.Privacy);
            }
        }, confirmText.indexOf(privacyText), confirmText.indexOf(privacyText) + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getContext(), WebViewActivity.ProtocolType.SDK);
            }
        }, confirmText.indexOf(thirdSdkText), confirmText.indexOf(thirdSdkText) + thirdSdkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick. Without it the
        // label would still render the text but would not react to taps.
        tvConfirm.setMovementMethod(LinkMovementMethod.getInstance());
        tvConfirm.setText(spannableText);
        // cbConfirm is an ImageView, so the checked look comes from swapping drawables on each
        // tap, kept in step with isChecked.
        cbConfirm.setOnClickListener(view -> {
            isChecked = !isChecked;
            if (isChecked) {
                cbConfirm.setImageResource(R.drawable.st_ic_checkbox_checked);
            } else {
                cbConfirm.setImageResource(R.drawable.st_ic_checkbox_normal);
            }
        });
        btnSubmit.setOnClickListener(view -> {
            // While the agreement is unticked, the request is blocked and a toast asks the user to
            // tick the agreement text.
            if (!isChecked) {
                Toast.makeText(getRootView().getContext(), "请勾选" + confirmText, Toast.LENGTH_SHORT).show();
                return;
            }
            // Password and confirmation are not compared here; both strings go to the presenter
            // exactly as typed.
            presenter.doRegister(etUserName.getText().toString(), etPassword.getText().toString(), etPasswordConfirm.getText().toString());
        });
    }

    /**
     * Enables submit only when all three strings are non-empty. TextUtils.isEmpty treats null and
     * "" alike, so a field holding only " " still counts as filled.
     */
    private void setLoginButtonEnable(String name, String pwd, String pwdConfirm) {
        btnSubmit.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdConfirm));
    }
}
