/*
 * Page that takes a user name and asks the presenter whether that account has a bound phone. If it
 * has one, this page is popped and a password-change page for that user is pushed. Otherwise a
 * toast tells the user to contact support.
 */
package com.game.sdk.lib.session;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.game.sdk.lib.R;
import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

/**
 * 验证账号是否绑定手机号
 */
public class CheckAccountExistsViewBinder extends CommonViewBinder<CheckAccountExistsPresenter> {

    private EditText etUserName;
    private Button btnSubmit;

    public CheckAccountExistsViewBinder(SDKGlobalDataDialog dataDialog) {
        super(dataDialog);
        // The base constructor does not call this, so it runs here once the views have been looked
        // up.
        initDataAndListeners();
    }

    @Override
    protected CheckAccountExistsPresenter generatePresenter() {
        return new CheckAccountExistsPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_check_account_exists;
    }

    @Override
    protected void initView() {
        etUserName = findViewById(R.id.et_sdk_check_account_exists_username);
        btnSubmit = findViewById(R.id.btn_sdk_check_account_exists_submit);
    }

    @Override
    protected void initDataAndListeners() {
        ivBack.setOnClickListener(v -> dataDialog.popup());

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only above three characters: abcd enables it, abc disables it.
                // Until the first edit it keeps its layout state.
                btnSubmit.setEnabled(s.length() > 3);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The name is sent exactly as typed, without trimming.
        btnSubmit.setOnClickListener(v -> presenter.checkUserNameExists(etUserName.getText().toString()));
    }

    /**
     * 根据用户名是否绑定手机号，选择跳转到下一个界面
     *
     * @param userName    the user name
     * @param isBindMobel the is bind mobel
     */
    public void onCheckUserNameResult(String userName, boolean isBindMobel) {
        if (isBindMobel) {
            // 已经绑定
            dataDialog.popup();
            dataDialog.initViewAndAddToStack(new ModifyPasswordViewBinder(userName, dataDialog));
        } else {
            showMessage("当前账号未绑定手机号，请联系客服");
        }
    }
}
