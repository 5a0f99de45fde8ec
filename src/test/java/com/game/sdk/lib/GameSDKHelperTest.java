package com.game.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameSDKHelperTest {

    @Test
    public void showLoginViewOpensTheLoginDialog() {
        GameSDKHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        GameSDKHelper.getInstance().showLoginView(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText userName = dialog.findViewById(R.id.et_sdk_login_user_name);
        assertNotNull(userName);
        Button submit = dialog.findViewById(R.id.btn_sdk_login_submit);
        assertEquals("登录", submit.getText().toString());
    }
}
