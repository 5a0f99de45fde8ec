/*
 * Order page in the SDK dialog. It shows server, role, price and product name from the
 * OrderPayInfo. Tapping the Alipay or WeChat option asks the presenter to place the order with
 * that pay type, and the close button pops the page.
 */
package com.game.sdk.lib.order;

import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.game.sdk.lib.R;
import com.game.sdk.lib.bean.OrderPayInfo;
import com.game.sdk.lib.listener.OnPayCallback;
import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

/**
 * 下单界面
 */
public class OrderPayViewBinder extends CommonViewBinder<OrderPayPresenter> {

    private TextView tvServerInfo, tvPrice, tvGoodsName;
    private Group gpAlipay, gpWechat;

    private final OrderPayInfo orderPayInfo;
    private OnPayCallback payCallback;

    public OrderPayViewBinder(SDKGlobalDataDialog dataDialog, OrderPayInfo orderPayInfo, OnPayCallback payCallback) {
        super(dataDialog);
        this.orderPayInfo = orderPayInfo;
        this.payCallback = payCallback;
        // Called here rather than by the base constructor, because orderPayInfo must be assigned
        // first and the base constructor runs before these assignments.
        initDataAndListeners();
    }

    @Override
    protected OrderPayPresenter generatePresenter() {
        // Runs during the base class's field initialisation, before orderPayInfo and payCallback
        // are set.
        return new OrderPayPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_order_pay;
    }

    @Override
    protected void initView() {
        tvServerInfo = findViewById(R.id.tv_sdk_order_pay_server_info);
        tvPrice = findViewById(R.id.tv_sdk_order_pay_price);
        tvGoodsName = findViewById(R.id.tv_sdk_order_pay_goods_name);
        gpAlipay = findViewById(R.id.gp_order_pay_type_alipay);
        gpWechat = findViewById(R.id.gp_order_pay_type_wechat);
    }

    @Override
    protected void initDataAndListeners() {
        ivClosed.setOnClickListener(v -> dataDialog.popup());

        tvServerInfo.setText(String.format("%s - %s", orderPayInfo.getServerName(), orderPayInfo.getRoleName()));
        // The amount is inserted with %s, so it appears in its string form; for example 6 gives
        // 金额：6元.
        tvPrice.setText(String.format("金额：%s元", orderPayInfo.getMoney()));
        tvGoodsName.setText(orderPayInfo.getProductName());

        gpAlipay.setOnClickListener(v -> presenter.doOrderPay(orderPayInfo, StConstants.ST_PAY_TYPE_ALIPAY));
        gpWechat.setOnClickListener(v -> presenter.doOrderPay(orderPayInfo, StConstants.ST_PAY_TYPE_WECHAT));
        // A Group is never tapped itself: the views it shows hand their taps on to it
        for (Group group : new Group[]{gpAlipay, gpWechat}) {
            for (int id : group.getReferencedIds()) {
                // This expects every id in the group to exist in this layout, since the lookup
                // result is used directly.
                findViewById(id).setOnClickListener(v -> group.performClick());
            }
        }
    }
}
