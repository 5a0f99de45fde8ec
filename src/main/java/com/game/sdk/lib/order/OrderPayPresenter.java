/*
 * Creates an order on the server and hands the returned pay parameters, together with the chosen
 * pay type, to OrderPayUtil. Failures become toasts through the base presenter's observer.
 */
package com.game.sdk.lib.order;

import com.game.sdk.lib.bean.OrderPayInfo;
import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.sdk_pay.OrderPayUtil;
import com.game.sdk.lib.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 下单的业务处理
 */
public class OrderPayPresenter extends CommonPresenter<OrderPayViewBinder> {

    public OrderPayPresenter(OrderPayViewBinder binder) {
        super(binder);
    }

    /**
     * 服务器生成订单后开启支付
     *
     * @param payType {@link com.game.sdk.lib.util.StConstants#ST_PAY_TYPE_ALIPAY} 或 {@link com.game.sdk.lib.util.StConstants#ST_PAY_TYPE_WECHAT}
     */
    public void doOrderPay(OrderPayInfo orderPayInfo, int payType) {
        Map<String, Object> request = orderPayInfo.toOrderParams();
        // payType goes into the fresh map from toOrderParams, so the server gets it alongside the
        // twelve order fields.
        request.put("payType", payType);
        HttpManager.getInstance().generateOrder(request)
                .compose(Utils.transformRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(params -> OrderPayUtil.getInstance().onOrderPayParamsResult(payType, params)));
    }
}
