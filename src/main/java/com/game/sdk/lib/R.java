package com.game.sdk.lib;

public final class R {
    private R() {}

    public static final class color {
        public static final int st_edittext_divider = 2131034332;
        public static final int st_primary_color = 2131034333;
        public static final int st_text_highlight = 2131034334;
        public static final int st_text_hint = 2131034335;
        public static final int st_text_input = 2131034336;
        public static final int st_text_normal = 2131034337;

        /**上下文里整个订单信息的文字颜色*/
        public static final int st_text_order_info = 2131034338;

        /**上下文里订单价格的文字颜色*/
        public static final int st_text_order_price = 2131034339;

        private color() {}
    }

    public static final class dimen {
        public static final int fab_margin = 2131099789;

        public static final int st_back_arrow_size = 2131100050;

        /**底部提交按钮的高度*/
        public static final int st_btn_height = 2131100051;

        public static final int st_closed_arrow_size = 2131100052;

        public static final int st_logo_size = 2131100053;

        public static final int st_margin_default = 2131100054;

        /**
         * 默认的文字尺寸
         */
        public static final int st_normal_text = 2131100055;

        /**
         * 更小的文字尺寸
         */
        public static final int st_small_text = 2131100056;

        /**
         * 标题的文字尺寸
         */
        public static final int st_title_text = 2131100057;

        private dimen() {}
    }

    public static final class drawable {
        /**
         * 默认的用于 Button 背景的 drawable
         */
        public static final int st_bg_button_default = 2131165343;

        /**
         * 指定了不可用状态的 Button 背景
         */
        public static final int st_bg_button_disable = 2131165344;

        /**
         * 指定了可用状态的 Button 背景
         */
        public static final int st_bg_button_enable = 2131165345;

        public static final int st_bg_dialog = 2131165346;

        public static final int st_bg_input_text = 2131165347;

        /**
         * (动态的)决定可点击区域文字的颜色
         */
        public static final int st_color_clickable_text = 2131165348;

        /**
         * 返回操作的图标
         */
        public static final int st_ic_back = 2131165349;

        /**
         * 用于表示多选控件的选中状态的图片
         */
        public static final int st_ic_checkbox_checked = 2131165350;

        /**
         * 用于表示多选控件的正常状态的图片
         */
        public static final int st_ic_checkbox_normal = 2131165351;

        /**
         * 关闭操作的图标(叉号)
         */
        public static final int st_ic_close = 2131165352;

        /**
         * 手机输入框的提示图标
         */
        public static final int st_ic_et_mobile = 2131165353;

        /**
         * 密码输入框的提示图标
         */
        public static final int st_ic_et_password = 2131165354;

        /**
         * 用户名输入框的提示图标
         */
        public static final int st_ic_et_username = 2131165355;

        /**
         * SDK 主悬浮按钮的提示图标
         */
        public static final int st_ic_floating_sdk = 2131165356;

        /**
         * 密码隐藏的图标
         */
        public static final int st_ic_password_hidden = 2131165357;

        /**
         * 密码显示的图标
         */
        public static final int st_ic_password_shown = 2131165358;

        /**
         * 支付宝支付的图标
         */
        public static final int st_ic_pay_alipay = 2131165359;

        /**
         * 微信支付的图标
         */
        public static final int st_ic_pay_wechat = 2131165360;

        /**
         * 白色圆角矩形背景
         */
        public static final int st_shape_white_corner = 2131165361;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_sdk_check_account_exists_submit = 2131230809;
        public static final int btn_sdk_forget_password_submit = 2131230810;
        public static final int btn_sdk_login_submit = 2131230811;
        public static final int btn_sdk_real_name_auth_submit = 2131230812;
        public static final int btn_sdk_register_submit = 2131230813;
        public static final int btn_sdk_user_profile_center_change_phone = 2131230814;
        public static final int btn_sdk_user_profile_center_logout = 2131230815;
        public static final int btn_sdk_user_profile_center_modify_password = 2131230816;
        public static final int btn_sdk_user_profile_center_real_name_auth = 2131230817;
        public static final int btn_sdk_verify_mobile_submit = 2131230818;

        /**确认勾选框的 Id*/
        public static final int cb_sdk_confirm = 2131230821;

        /**验证账号是否已注册界面里用户名的 EditText Id*/
        public static final int et_sdk_check_account_exists_username = 2131230886;

        public static final int et_sdk_forget_password = 2131230887;

        public static final int et_sdk_forget_password_captcha = 2131230888;

        public static final int et_sdk_forget_password_confirm = 2131230889;

        public static final int et_sdk_forget_password_mobile = 2131230890;

        public static final int et_sdk_login_captcha = 2131230891;

        public static final int et_sdk_login_mobile = 2131230892;

        public static final int et_sdk_login_password = 2131230893;

        public static final int et_sdk_login_user_name = 2131230894;

        /**实名认证界面里身份证件输入框的 Id*/
        public static final int et_sdk_real_name_auth_id_card = 2131230895;

        /**实名认证界面里真实姓名输入框的 Id*/
        public static final int et_sdk_real_name_auth_name = 2131230896;

        /**注册界面里密码输入框的 Id*/
        public static final int et_sdk_register_password = 2131230897;

        /**注册界面里确认密码输入框的 Id*/
        public static final int et_sdk_register_password_confirm = 2131230898;

        /**注册界面里用户名输入框的 Id*/
        public static final int et_sdk_register_user_name = 2131230899;

        /**验证手机界面里手机验证码输入框的 Id*/
        public static final int et_sdk_verify_mobile_captcha = 2131230900;

        /**验证手机界面里手机号码输入框的 Id*/
        public static final int et_sdk_verify_mobile_mobile = 2131230901;

        public static final int gp_order_pay_type_alipay = 2131230920;
        public static final int gp_order_pay_type_wechat = 2131230921;
        public static final int gp_sdk_login_by_mobile = 2131230922;
        public static final int gp_sdk_login_by_password = 2131230923;
        public static final int gp_sdk_login_content = 2131230924;
        public static final int gp_sdk_register_content = 2131230925;

        /**验证手机界面的内容 Id*/
        public static final int gp_sdk_verify_mobile_content = 2131230926;

        public static final int iv_dialog_root_content = 2131230948;
        public static final int iv_sdk_back = 2131230949;
        public static final int iv_sdk_close = 2131230950;
        public static final int iv_sdk_forget_password_confirm_hidden = 2131230951;

        /**找回密码界面密码隐藏按钮 Id*/
        public static final int iv_sdk_forget_password_hidden = 2131230952;

        /*登录密码隐藏按钮的 Id*/
        public static final int iv_sdk_login_password_hidden = 2131230953;

        public static final int iv_sdk_order_pay_alipay = 2131230954;
        public static final int iv_sdk_order_pay_wechat = 2131230955;
        public static final int iv_sdk_register_password_confirm_shown = 2131230956;
        public static final int iv_sdk_register_password_shown = 2131230957;

        /**SDK 主要悬浮按钮*/
        public static final int iv_st_sdk_floating = 2131230958;

        /**忘记密码界面手机获取短信验证码部分的 LinearLayout Id*/
        public static final int ll_sdk_forget_password_captcha_layout = 2131230970;

        /**忘记密码界面确认密码部分的 LinearLayout Id*/
        public static final int ll_sdk_forget_password_confirm_layout = 2131230971;

        /**忘记密码界面密码部分的 LinearLayout Id*/
        public static final int ll_sdk_forget_password_layout = 2131230972;

        /**忘记密码界面手机号码部分的 LinearLayout Id*/
        public static final int ll_sdk_forget_password_mobile_layout = 2131230973;

        /**登录界面短信验证码部分的 LinearLayout Id*/
        public static final int ll_sdk_login_captcha_layout = 2131230974;

        /**登录界面密码部分的 LinearLayout Id*/
        public static final int ll_sdk_login_password_layout = 2131230975;

        /**注册界面密码确认部分的 LinearLayout Id*/
        public static final int ll_sdk_register_password_confirm_layout = 2131230976;

        /**注册界面密码部分的 LinearLayout Id*/
        public static final int ll_sdk_register_password_layout = 2131230977;

        /**注册界面用户名部分的 LinearLayout Id*/
        public static final int ll_sdk_register_user_name_layout = 2131230978;

        /**用户中心界面内容的部分的 LinearLayout Id*/
        public static final int ll_sdk_user_profile_center_content_layout = 2131230979;

        public static final int ll_sdk_web_view_layout = 2131230980;
        public static final int tb_sdk_web_title = 2131231148;

        public static final int tv_order_pay_alipay_title = 2131231186;
        public static final int tv_order_pay_wechat_title = 2131231187;

        public static final int tv_sdk_confirm = 2131231188;

        public static final int tv_sdk_forget_password_get_captcha = 2131231189;
        public static final int tv_sdk_head_txt = 2131231190;
        public static final int tv_sdk_login_by_mobile = 2131231191;
        public static final int tv_sdk_login_forget_password = 2131231192;
        public static final int tv_sdk_login_get_captcha = 2131231193;
        public static final int tv_sdk_login_register = 2131231194;
        public static final int tv_sdk_order_pay_goods_name = 2131231195;
        public static final int tv_sdk_order_pay_price = 2131231196;
        public static final int tv_sdk_order_pay_server_info = 2131231197;
        public static final int tv_sdk_order_pay_type_title = 2131231198;

        /**实名认证界面描述的 TextView Id*/
        public static final int tv_sdk_real_name_auth_desc = 2131231199;

        /**标题控件的 Id*/
        public static final int tv_sdk_title = 2131231200;

        /**验证手机界面里获取验证码文本的 Id*/
        public static final int tv_sdk_verify_mobile_get_captcha = 2131231201;

        public static final int shape = 2131231102;

        private id() {}
    }

    public static final class layout {
        public static final int st_activity_web_view = 2131427429;
        public static final int st_dialog_global_data = 2131427430;
        /**验证账号是否已注册界面的布局 Id*/
        public static final int st_view_dialog_check_account_exists = 2131427431;
        public static final int st_view_dialog_login = 2131427432;
        public static final int st_view_dialog_modify_password = 2131427433;
        /**订单支付界面的布局 Id*/
        public static final int st_view_dialog_order_pay = 2131427434;
        public static final int st_view_dialog_real_name_auth = 2131427435;
        public static final int st_view_dialog_register = 2131427436;
        public static final int st_view_dialog_user_profile_center = 2131427437;

        /**验证手机界面的布局 Id*/
        public static final int st_view_dialog_verify_mobile = 2131427438;
        public static final int st_view_sdk_floating = 2131427439;

        private layout() {}
    }

    public static final class string {
        public static final int first_fragment_label = 2131558467;
        public static final int hello_first_fragment = 2131558468;
        public static final int hello_second_fragment = 2131558469;
        public static final int login_confirm_text = 2131558475;

        /**隐私策略文字*/
        public static final int privacy_text = 2131558539;

        /**用户协议文字*/
        public static final int protocol_text = 2131558540;

        public static final int next = 2131558532;
        public static final int previous = 2131558538;
        public static final int second_fragment_label = 2131558542;
        public static final int title_activity_web_view = 2131558545;

        /**第三方 SDK 的描述文字*/
        public static final int third_sdk_text = 2131558544;

        private string() {}
    }

    public static final class style {

        public static final int SDK = 2131624210;
        public static final int SDK_Button = 2131624211;
        public static final int SDK_Image = 2131624212;
        public static final int SDK_Image_Back = 2131624213;
        public static final int SDK_Image_Closed = 2131624214;
        public static final int SDK_Text = 2131624215;

        /**
         * <p>用于设置验证码获取按钮的样式</p>
         */
        public static final int SDK_Text_CaptchaGet = 2131624216;

        public static final int SDK_Text_DialogTitle = 2131624217;

        /**
         * <p>用于输入框的样式</p>
         */
        public static final int SDK_Text_Input = 2131624218;

        private style() {}
    }

    public static final class xml {

        public static final int network_security_config = 2131755008;

        private xml() {}
    }
}
