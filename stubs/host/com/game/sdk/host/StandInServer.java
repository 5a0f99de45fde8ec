/*
 * Answers each request from maps held in memory, one request at a time, because dispatch and the
 * public methods share the object's lock. A login returns a cookie in the cs_sdk_cookie header,
 * and a later request that sends it back is matched to its account; a request without a known
 * cookie gets the not-logged-in error.
 */
package com.game.sdk.host;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the SDK's account and order server (a sign-in and billing service, which is not rebuilt
 * here). It serves the paths of com.game.sdk.lib.network.API from state it keeps in memory: accounts,
 * sessions by the cs_sdk_cookie header, one SMS code per phone (read with {@link #codeSentTo}, as the
 * player would read the SMS), real-name status and orders. Payments are never taken: an order answers
 * with the pay scene and channel set on the stand-in (default H5, a pay page on the stand-in).
 */
public class StandInServer extends Dispatcher {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 500;
    private static final String PATH_PREFIX = "/api/chuanshe/sdk/";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private String payScene = "H5";
    private int payChannel = 0;

    /**
     * Starts a web server with this dispatcher and points the SDK at it (HttpManager reads the
     * st.sdk.base.url property when it is first used).
     */
    public MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(this);
        server.start();
        System.setProperty("st.sdk.base.url", server.url("/api/").toString());
        return server;
    }

    public synchronized void addAccount(String userName, String password, String cellphone) {
        createAccount(userName, password, cellphone);
    }

    public synchronized String codeSentTo(String cellphone) {
        return codes.get(cellphone);
    }

    public synchronized Account account(String userName) {
        return accounts.get(userName);
    }

    public synchronized void setRealNameStatus(String userName, int status) {
        accounts.get(userName).realNameStatus = status;
    }

    /**
     * How the next orders are to be paid: "H5" or "H5Url" for a pay page, another scene for app pay;
     * channel 19 is NowPay, 20 a WeChat mini-program.
     */
    public synchronized void answerOrdersWith(String payScene, int payChannel) {
        this.payScene = payScene;
        this.payChannel = payChannel;
    }

    public synchronized Map<String, Object> order(String orderNo) {
        return orders.get(orderNo);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/pay/")) {
            return new MockResponse().setBody("<html><body>" + path + "</body></html>");
        }
        if (!path.startsWith(PATH_PREFIX)) {
            return new MockResponse().setResponseCode(404);
        }
        Map<?, ?> body = gson.fromJson(request.getBody().readUtf8(), Map.class);
        Account current = accounts.get(sessions.get(request.getHeader("cs_sdk_cookie")));
        switch (path.substring(PATH_PREFIX.length())) {
            case "login/sendCode":
                return sendCode(text(body, "cellphone"));
            case "login/register":
                return register(text(body, "username"), text(body, "password"), text(body, "password2"));
            case "login/passwordLogin":
                return passwordLogin(text(body, "username"), text(body, "password"));
            case "login/login":
                return mobileLogin(text(body, "cellphone"), text(body, "veryCode"), number(body, "isNew"));
            case "login/editPassword":
                return editPassword(text(body, "username"), text(body, "password"), text(body, "veryCode"));
            case "login/bindTel":
                return bindTel(current, number(body, "type"), text(body, "tel"), text(body, "verifyCode"));
            case "center/getAccountStatus":
                return current == null ? error("请先登录") : success(realName(current.realNameStatus), null);
            case "center/approveTrueName":
                return approveTrueName(current, text(body, "name"), text(body, "idCard"));
            case "center/queryUserMessage":
                return current == null ? error("请先登录") : success(current, null);
            case "order/generateOrder":
                return generateOrder(request, current, body);
            default:
                if (path.startsWith(PATH_PREFIX + "login/checkBindPhone/")) {
                    Account account = accounts.get(path.substring((PATH_PREFIX + "login/checkBindPhone/").length()));
                    return account == null || isEmpty(account.cellphone) ? error("当前账号未绑定手机号") : success(null, null);
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse sendCode(String cellphone) {
        if (cellphone == null || !cellphone.matches("\\d{11}")) {
            return error("请输入正确的手机号");
        }
        codes.put(cellphone, String.format("%06d", random.nextInt(1000000)));
        Map<String, Object> result = new HashMap<>();
        result.put("isNew", accountByPhone(cellphone) == null ? 1 : 0);
        return success(result, null);
    }

    private MockResponse register(String userName, String password, String password2) {
        if (isEmpty(userName) || isEmpty(password)) {
            return error("请输入账号和密码");
        }
        if (!password.equals(password2)) {
            return error("两次输入的密码不一致");
        }
        if (accounts.containsKey(userName)) {
            return error("该账号已被注册");
        }
        return loggedIn(createAccount(userName, password, null));
    }

    private MockResponse passwordLogin(String userName, String password) {
        Account account = accounts.get(userName);
        if (account == null || account.password == null || !account.password.equals(password)) {
            return error("账号或密码错误");
        }
        return loggedIn(account);
    }

    private MockResponse mobileLogin(String cellphone, String code, int isNew) {
        if (!takeCode(cellphone, code)) {
            return error("验证码错误");
        }
        Account account = accountByPhone(cellphone);
        if (account == null) {
            if (isNew != 1) {
                return error("账号不存在");
            }
            account = createAccount(cellphone, null, cellphone);
        }
        return loggedIn(account);
    }

    private MockResponse editPassword(String userName, String password, String code) {
        Account account = accounts.get(userName);
        if (account == null || isEmpty(account.cellphone)) {
            return error("当前账号未绑定手机号");
        }
        if (!takeCode(account.cellphone, code)) {
            return error("验证码错误");
        }
        if (isEmpty(password)) {
            return error("请输入您的密码");
        }
        account.password = password;
        return success(null, null);
    }

    /**
     * type 2 checks the code sent to the bound phone; type 1 binds tel with the code sent to it.
     */
    private MockResponse bindTel(Account current, int type, String tel, String code) {
        if (current == null) {
            return error("请先登录");
        }
        if (type == 2 && (tel == null || !tel.equals(current.cellphone))) {
            return error("不是当前绑定的手机号");
        }
        if (!takeCode(tel, code)) {
            return error("验证码错误");
        }
        if (type == 1) {
            current.cellphone = tel;
        }
        return success(null, null);
    }

    private MockResponse approveTrueName(Account current, String name, String idCard) {
        if (current == null) {
            return error("请先登录");
        }
        if (isEmpty(name) || idCard == null || idCard.length() != 18) {
            return error("姓名或身份证号码不正确");
        }
        current.realNameStatus = 1;
        return success(realName(1), null);
    }

    private MockResponse generateOrder(RecordedRequest request, Account current, Map<?, ?> body) {
        if (current == null) {
            return error("请先登录");
        }
        if (number(body, "money") <= 0) {
            return error("订单金额不正确");
        }
        String orderNo = "ST" + System.currentTimeMillis() + orders.size();
        Map<String, Object> order = new HashMap<>();
        for (Map.Entry<?, ?> entry : body.entrySet()) {
            order.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        order.put("userName", current.userName);
        orders.put(orderNo, order);

        String payUrl = request.getRequestUrl().resolve("/pay/" + orderNo).toString();
        String data;
        if ("H5".equals(payScene) || "H5Url".equals(payScene)) {
            data = payUrl;
        } else if (payChannel == 20) {
            Map<String, Object> miniProgram = new HashMap<>();
            miniProgram.put("appId", "wx_stand_in");
            miniProgram.put("userName", "gh_stand_in");
            miniProgram.put("path", "pages/pay?orderNo=" + orderNo);
            data = gson.toJson(miniProgram);
        } else if (number(body, "payType") == 2 && payChannel != 19) {
            Map<String, Object> wechat = new HashMap<>();
            wechat.put("appid", "wx_stand_in");
            wechat.put("partnerid", "stand_in");
            wechat.put("prepayid", orderNo);
            wechat.put("package", "Sign=WXPay");
            wechat.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.put("sign", "unsigned");
            data = gson.toJson(wechat);
        } else {
            data = "orderNo=" + orderNo + "&money=" + number(body, "money") + "&notifyUrl=" + payUrl;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("payScene", payScene);
        params.put("data", data);
        params.put("referer", request.getRequestUrl().resolve("/").toString());
        params.put("channelID", payChannel);
        return success(params, null);
    }

    private Account createAccount(String userName, String password, String cellphone) {
        Account account = new Account();
        account.userId = 10000 + accounts.size();
        account.userName = userName;
        account.password = password;
        account.cellphone = cellphone;
        account.platform = "st";
        account.platformUsrId = account.userId;
        accounts.put(userName, account);
        return account;
    }

    private Account accountByPhone(String cellphone) {
        for (Account account : accounts.values()) {
            if (cellphone.equals(account.cellphone)) {
                return account;
            }
        }
        return null;
    }

    /**
     * A code is good for one use.
     */
    private boolean takeCode(String cellphone, String code) {
        if (cellphone == null || code == null || !code.equals(codes.get(cellphone))) {
            return false;
        }
        codes.remove(cellphone);
        return true;
    }

    private MockResponse loggedIn(Account account) {
        String cookie = UUID.randomUUID().toString();
        sessions.put(cookie, account.userName);
        account.loginToken = UUID.randomUUID().toString();
        return success(account, cookie);
    }

    private static Map<String, Object> realName(int status) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", status);
        return result;
    }

    private MockResponse success(Object entity, String cookie) {
        Map<String, Object> response = new HashMap<>();
        response.put("code", CODE_SUCCESS);
        response.put("msg", "成功");
        response.put("entity", entity);
        MockResponse mockResponse = new MockResponse().setBody(gson.toJson(response));
        return cookie == null ? mockResponse : mockResponse.setHeader("cs_sdk_cookie", cookie);
    }

    private MockResponse error(String msg) {
        Map<String, Object> response = new HashMap<>();
        response.put("code", CODE_ERROR);
        response.put("msg", msg);
        return new MockResponse().setBody(gson.toJson(response));
    }

    private static String text(Map<?, ?> body, String key) {
        Object value = body == null ? null : body.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static int number(Map<?, ?> body, String key) {
        Object value = body == null ? null : body.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * An account, sent to the SDK in the form of its UserResponse; the password is never sent.
     */
    public static class Account {
        public int userId;
        public String userName;
        public transient String password;
        public String cellphone;
        public String loginToken;
        public String platform;
        public int platformUsrId;
        public int realNameStatus;
    }
}
