/*
 * Drives the real-name verification screen. It collects a name and an ID card number, enables
 * submit only while both are non-empty, and passes both to RealNameAuthPresenter.doRealNameAuth. A
 * constructor flag decides whether the back arrow is made visible, and when tapped the arrow pops
 * the dialog's view stack.
 */
package com.game.sdk.lib.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.lib.R;
import com.game.sdk.lib.session.CommonSessionViewBinder;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public class RealNameAuthViewBinder extends CommonSessionViewBinder<RealNameAuthPresenter> {
    private TextView tvDesc;
    private EditText etName;
    private EditText etIdCard;
    private Button btnSubmit;
    /**
     * Assigned before initDataAndListeners runs, so the visibility check there reads the caller's
     * choice. The one-argument constructor fixes it to false.
     */
    private final boolean isBackShown;

    public RealNameAuthViewBinder(SDKGlobalDataDialog dialog) {
        super(dialog);
        isBackShown = false;
        initDataAndListeners();
    }

    public RealNameAuthViewBinder(SDKGlobalDataDialog dialog, boolean isBackShown) {
        super(dialog);
        this.isBackShown = isBackShown;
        initDataAndListeners();
    }

    @Override
    protected RealNameAuthPresenter generatePresenter() {
        return new RealNameAuthPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_real_name_auth;
    }

    @Override
    protected void initView() {
        tvDesc = findViewById(R.id.tv_sdk_real_name_auth_desc);
        etName = findViewById(R.id.et_sdk_real_name_auth_name);
        etIdCard = findViewById(R.id.et_sdk_real_name_auth_id_card);
        btnSubmit = findViewById(R.id.btn_sdk_real_name_auth_submit);
    }

    @Override
    protected void initDataAndListeners() {
        // This line only ever sets VISIBLE; when the flag is false, the arrow keeps whatever
        // visibility the layout gives it.
        if (isBackShown) ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> dataDialog.popup());
        // Each of the two watchers reads the other field's current text, so an edit to either
        // field re-evaluates the pair.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonEnable(editable.toString(), etIdCard.getText().toString());
            }
        });
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonEnable(etName.getText().toString(), editable.toString());

            }
        });
        // The format of neither string is checked here; both values go to the presenter as typed.
        btnSubmit.setOnClickListener(view -> presenter.doRealNameAuth(etName.getText().toString(), etIdCard.getText().toString()));
    }

    /**
     * For example, name "A" with an empty ID field keeps the button disabled, and typing one ID
     * character enables it.
     */
    private void setButtonEnable(String name, String idCard) {
        btnSubmit.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard));
    }
}
