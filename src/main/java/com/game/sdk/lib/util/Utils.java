/*
 * Static helpers shared by the SDK screens: toggling password visibility, toasts, phone masking,
 * saving and clearing the stored login, and an RxJava transformer that unwraps API responses.
 * Toasts and storage go through the GameSDKHelper singleton's context and preferences.
 */
package com.game.sdk.lib.util;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.R;
import com.game.sdk.lib.bean.BaseResponse;
import com.game.sdk.lib.bean.UserResponse;
import com.game.sdk.lib.network.APIException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class Utils {
    /**
     * 显示或者隐藏密码
     * @param hiddenIcon 小眼睛的 ImageView
     * @param passwordInput 密码输入框
     */
    public static void showOrHidePassword(ImageView hiddenIcon, EditText passwordInput) {
        // The caret position is saved before the input type changes and restored afterwards, so
        // toggling does not move the cursor.
        int selectionStart = passwordInput.getSelectionStart();
        // Any input type other than the exact text-plus-password mix counts as visible, so the
        // first toggle on a plain text field hides it.
        if (passwordInput.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            hiddenIcon.setImageResource(R.drawable.st_ic_password_hidden);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            hiddenIcon.setImageResource(R.drawable.st_ic_password_shown);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        passwordInput.setSelection(selectionStart);
    }

    public static void showToast(String msg) {
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(GameSDKHelper.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 手机号脱敏
     */
    public static String phoneSecrecy(String phoneNum) {
        // Only 11-character input is masked: "13812345678" becomes "138****5678", while empty or
        // other lengths give "".
        if(TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            return "";
        }
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    public static void saveLoginUserInfo(UserResponse user,String password) {
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_NAME, user.getUserName());
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_MOBILE, user.getCellphone());
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_PASSWORD, password);
    }


    /**
     * Logout writes empty strings instead of removing the keys, so later reads find "" rather than
     * a missing value.
     */
    public static void logout() {
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_NET_TOKEN, "");
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_NAME, "");
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_MOBILE, "");
        GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_PASSWORD, "");
    }

    /**
     * Unwraps BaseResponse: a success with a non-null entity emits just the entity, and anything
     * else, including success with a null entity, becomes an APIException carrying the response
     * code and message.
     */
    public static <R> ObservableTransformer<BaseResponse<R>, R> transformRequest() {
        return observable -> observable.flatMap(response -> {
            if (response.isSuccess() && response.getEntity() != null) {
                return Observable.just(response.getEntity());
            }
            return Observable.error(new APIException(response.getCode(), response.getMsg()));
        });
    }

    /**
     * Both sizes come from the current display metrics, so they change with orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

}
