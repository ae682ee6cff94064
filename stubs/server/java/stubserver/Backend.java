// Stand-in for the app's backend server: its in-memory state and actions (a stub, not the real service).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The work behind each request action, done in memory from the data file's starting state. Money
 * is in yuan; a product's price is the unit a buyer takes a whole number of, and minCount/maxCount
 * count such units. Failures carry code "1" (or "5001" bad token, "5002" balance too low to buy).
 */
final class Backend {
    private static final Gson GSON = new Gson();
    private static final long TOKEN_SECONDS = 86400;
    private static final long CODE_MILLIS = 10 * 60 * 1000;
    private static final long MONTH_MILLIS = 30L * 24 * 3600 * 1000;
    private static final DateTimeFormatter FRIENDLY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A user as the data file holds it. */
    static final class User {
        int userId;
        String mobile, passwordMd5, nickName, realName, IDNumber, alipay, bankname, bankaddress, bankNo, email, icon;
        /** The push registration id of the device the user last logged in on. */
        String registerId;
        BigDecimal balance;
    }

    private record Expiring(int userId, String code, long expires) {
    }

    private record Order(int orderId, int userId, JsonObject product, BigDecimal payment, BigDecimal earning, long time) {
    }

    private record Ledger(int detailId, int userId, String detail, BigDecimal added, BigDecimal before,
            BigDecimal after, long time) {
    }

    private record Cash(int requestId, int userId, BigDecimal money, String payWay, String remark, String status,
            long time) {
    }

    private record PayOrder(String tn, int userId, BigDecimal money, String device, String status, long time) {
    }

    private final String aboutUs, pushAuthorization;
    private final List<String> banks;
    private final List<JsonObject> classes, products, ads, articles;
    private final List<User> users;
    private final Map<String, Expiring> tokens = new HashMap<>();
    private final Map<String, Expiring> codes = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Ledger> ledger = new ArrayList<>();
    private final List<Cash> cashRequests = new ArrayList<>();
    private final List<PayOrder> payOrders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId, nextId = 1;

    Backend(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            aboutUs = root.get("aboutUs").getAsString();
            JsonObject push = root.getAsJsonObject("push");
            pushAuthorization = "Basic " + Base64.getEncoder().encodeToString((str(push, "appKey") + ":"
                    + str(push, "masterSecret")).getBytes(StandardCharsets.UTF_8));
            banks = GSON.fromJson(root.get("banks"), new TypeToken<List<String>>() { }.getType());
            classes = objects(root, "classes");
            products = objects(root, "products");
            ads = objects(root, "ads");
            articles = objects(root, "articles");
            users = GSON.fromJson(root.get("users"), new TypeToken<List<User>>() { }.getType());
        } catch (RuntimeException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e, e);
        }
        for (User u : users) {
            u.balance = u.balance == null ? BigDecimal.ZERO : u.balance;
            nextUserId = Math.max(nextUserId, u.userId + 1);
        }
    }

    private static List<JsonObject> objects(JsonObject root, String key) {
        List<JsonObject> list = new ArrayList<>();
        root.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The reply object for one request: responseCode, responseMessage and, on success, data. */
    JsonObject handle(String action, Map<String, String> p) {
        try {
            JsonElement data = dispatch(action == null ? "" : action, p);
            return obj("responseCode", "0", "responseMessage", "成功", "data", data);
        } catch (Fail f) {
            return obj("responseCode", f.code, "responseMessage", f.getMessage());
        }
    }

    private JsonElement dispatch(String action, Map<String, String> p) {
        switch (action) {
            case "getRegisterVerificationCode": return sendCode(p, true);
            case "getForgetPassVerificationCode": return sendCode(p, false);
            case "registerUser": return registerUser(p);
            case "resetForgetPassword": return resetPassword(p);
            case "login": return login(p);
            case "refreshToken": return refreshToken(p);
            case "getMyInfo": return myInfo(user(p));
            case "updateProfile": return updateProfile(p);
            case "modifyMyPassword": return modifyPassword(p);
            case "queryBanksName": user(p); return GSON.toJsonTree(banks);
            case "queryMyBalance": return new JsonPrimitive(money(user(p).balance));
            case "buyProduct": return buyProduct(p);
            case "createPayRequest": return createPayRequest(p);
            case "requestCash": return requestCash(p);
            case "queryMyCashRequest": return queryCashRequests(p);
            case "queryFinancedetails": return queryFinanceDetails(p);
            case "queryMyAssets": return queryAssets(p);
            case "queryMyOrderEarning": return queryOrderEarnings(p);
            case "updateMyIcon": return updateIcon(p);
            case "getAppIndexInfo": return indexInfo();
            case "getProductClassList": return select(classes, c -> true, this::classView);
            case "getProductList": return productList(p);
            case "getMainProduct": return mainProduct();
            case "getAdDetail": return adDetail(p);
            case "queryBuyProtocolTitle": return protocolTitles();
            case "queryBuyProtocolDetail": return protocolDetail(p);
            case "queryAboutUs": return new JsonPrimitive(aboutUs);
            default: throw fail("未知的接口: " + action);
        }
    }

    // ---- users, codes and tokens ----

    private JsonElement sendCode(Map<String, String> p, boolean register) {
        String mobile = mobile(p);
        boolean known = byMobile(mobile) != null;
        failIf(register && known, "该手机号已注册");
        failIf(!register && !known, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put((register ? "register:" : "forget:") + mobile, new Expiring(0, code, now() + CODE_MILLIS));
        sms.put(mobile, code);
        return obj("verificationCode", code);
    }

    private void useCode(String key, Map<String, String> p) {
        String given = required(p, "verificationCode");
        Expiring code = codes.get(key);
        failIf(code == null || code.expires() < now() || !code.code().equals(given), "验证码错误或已过期");
        codes.remove(key);
    }

    /** The code last sent to a mobile: the text of the SMS that the real service would send. */
    String sentCode(String mobile) {
        return sms.get(mobile);
    }

    private JsonElement registerUser(Map<String, String> p) {
        String mobile = mobile(p);
        String password = md5(p, "password");
        failIf(byMobile(mobile) != null, "该手机号已注册");
        useCode("register:" + mobile, p);
        User u = new User();
        u.userId = nextUserId++;
        u.mobile = mobile;
        u.nickName = mobile;
        u.passwordMd5 = password;
        u.balance = BigDecimal.ZERO;
        users.add(u);
        return new JsonPrimitive(String.valueOf(u.userId));
    }

    private JsonElement resetPassword(Map<String, String> p) {
        String mobile = mobile(p);
        String password = md5(p, "password");
        User u = byMobile(mobile);
        failIf(u == null, "该手机号未注册");
        useCode("forget:" + mobile, p);
        u.passwordMd5 = password;
        return new JsonPrimitive(String.valueOf(u.userId));
    }

    private JsonElement login(Map<String, String> p) {
        String name = required(p, "username");
        String password = md5(p, "password");
        User u = byMobile(name);
        failIf(u == null, "用户不存在");
        failIf(!u.passwordMd5.equals(password), "密码错误");
        u.registerId = p.getOrDefault("registerId", u.registerId);
        return issueToken(u.userId);
    }

    private JsonElement refreshToken(Map<String, String> p) {
        String token = p.get("access_token");
        Expiring old = token == null ? null : tokens.remove(token);
        if (old == null) {
            throw badToken();
        }
        return issueToken(old.userId());
    }

    private JsonElement issueToken(int userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, new Expiring(userId, null, now() + TOKEN_SECONDS * 1000));
        return obj("scope", "user", "access_token", token, "expires_in", String.valueOf(TOKEN_SECONDS));
    }

    private User user(Map<String, String> p) {
        String token = p.get("access_token");
        Expiring t = token == null ? null : tokens.get(token);
        if (t == null || t.expires() < now()) {
            throw badToken();
        }
        for (User u : users) {
            if (u.userId == t.userId()) {
                return u;
            }
        }
        throw badToken();
    }

    private User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user's profile; text fields not yet filled in are sent as empty text. */
    private static JsonObject myInfo(User u) {
        return obj("userId", String.valueOf(u.userId), "userName", u.mobile, "nickName", text(u.nickName),
                "realName", text(u.realName), "mobile", u.mobile, "IDNumber", text(u.IDNumber),
                "alipay", text(u.alipay), "bankNo", text(u.bankNo), "bankname", text(u.bankname),
                "bankaddress", text(u.bankaddress), "balance", money(u.balance), "icon", text(u.icon));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private JsonElement updateProfile(Map<String, String> p) {
        User u = user(p);
        u.realName = required(p, "realName");
        u.IDNumber = required(p, "IDNumber");
        u.alipay = p.getOrDefault("alipay", u.alipay);
        u.bankname = p.getOrDefault("bankname", u.bankname);
        u.bankaddress = p.getOrDefault("bankaddress", u.bankaddress);
        u.bankNo = p.getOrDefault("bankNo", u.bankNo);
        u.email = p.getOrDefault("email", u.email);
        return null;
    }

    private JsonElement modifyPassword(Map<String, String> p) {
        User u = user(p);
        String old = md5(p, "oldPassword");
        String fresh = md5(p, "newPassword");
        failIf(!u.passwordMd5.equals(old), "原密码错误");
        failIf(!fresh.equals(md5(p, "confirmPassword")), "两次输入的新密码不一致");
        u.passwordMd5 = fresh;
        return null;
    }

    private JsonElement updateIcon(Map<String, String> p) {
        User u = user(p);
        byte[] image;
        try {
            // the app sends Base64 without padding and with "+/" written as "-*" (Util.bitmapToBase64)
            image = Base64.getMimeDecoder().decode(required(p, "fileContent").replace("-*", "+/"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        failIf(image.length == 0, "图片数据无效");
        // a new path for each upload, so that no image cache shows an earlier one in its place
        u.icon = "/upload/icon_" + u.userId + "_" + nextId++ + ".jpg";
        images.put(u.icon, image);
        return new JsonPrimitive(u.icon);
    }

    /** An uploaded image by the path that updateMyIcon returned, or null. */
    byte[] image(String path) {
        return images.get(path);
    }

    /** The registration id that the user's last log-in sent, or null. */
    String registerId(String mobile) {
        User u = byMobile(mobile);
        return u == null ? null : u.registerId;
    }

    // ---- push report: a plain stand-in of the push service's report API (push is not rebuilt) ----

    /**
     * The received report of each message id in "id,id": nothing delivered. Null when the Basic
     * authorization is not the app's key pair from the data file.
     */
    JsonArray received(String authorization, String msgIds) {
        if (!pushAuthorization.equals(authorization)) {
            return null;
        }
        JsonArray report = new JsonArray();
        for (String id : msgIds.split(",")) {
            JsonObject received = new JsonObject();
            received.addProperty("msg_id", Long.parseLong(id.trim()));
            received.addProperty("android_received", 0);
            received.addProperty("ios_apns_sent", 0);
            report.add(received);
        }
        return report;
    }

    // ---- money ----

    private JsonElement buyProduct(Map<String, String> p) {
        User u = user(p);
        JsonObject product = find(products, "productId", required(p, "productId"));
        failIf(product == null, "产品不存在");
        BigDecimal amount = amount(p, "paymoney");
        failIf(amount.stripTrailingZeros().scale() > 0, "购买金额须为整数元");
        BigDecimal inventory = num(product, "inventory");
        BigDecimal price = num(product, "price");
        failIf(inventory.signum() <= 0 || inventory.compareTo(price) < 0, "该产品已售罄");
        failIf(amount.compareTo(inventory) > 0, "剩余可投金额不足，最多可投 " + plain(inventory) + " 元");
        failIf(amount.compareTo(num(product, "minCount").multiply(price)) < 0, "低于起投金额");
        BigDecimal max = num(product, "maxCount").multiply(price);
        failIf(max.signum() > 0 && amount.compareTo(max) > 0, "超过单笔最大投资金额 " + plain(max) + " 元");
        if (u.balance.compareTo(amount) < 0) {
            throw new Fail("5002", "余额不足，请先充值");
        }
        product.addProperty("inventory", plain(inventory.subtract(amount)));
        BigDecimal earning = amount.multiply(num(product, "yearRate")).multiply(num(product, "timeLimit"))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
        Order order = new Order(nextId++, u.userId, product, amount, earning, now());
        orders.add(order);
        changeBalance(u, amount.negate(), "购买 " + str(product, "productName"));
        return new JsonPrimitive(String.valueOf(order.orderId()));
    }

    private JsonElement createPayRequest(Map<String, String> p) {
        User u = user(p);
        BigDecimal amount = amount(p, "paymoney");
        String tn = LocalDateTime.now().format(TN) + String.format("%07d", nextId++);
        payOrders.add(new PayOrder(tn, u.userId, amount, p.get("device"), "pending", now()));
        return new JsonPrimitive(tn);
    }

    private JsonElement requestCash(Map<String, String> p) {
        User u = user(p);
        BigDecimal amount = amount(p, "cashMoney");
        // the codes as the app sends and shows them: payWay 1 Alipay, 2 bank; status 1 applied,
        // 2 checked, 3 refused
        String payWay = required(p, "payWay");
        failIf(!payWay.matches("[12]"), "提现方式不正确");
        failIf("2".equals(payWay) && (u.bankNo == null || u.bankNo.isEmpty()), "请先完善银行卡信息");
        failIf(u.balance.compareTo(amount) < 0, "余额不足，可提现 " + money(u.balance) + " 元");
        Cash cash = new Cash(nextId++, u.userId, amount, payWay, p.get("remark"), "1", now());
        cashRequests.add(cash);
        changeBalance(u, amount.negate(), "提现申请");
        return new JsonPrimitive(String.valueOf(cash.requestId()));
    }

    private void changeBalance(User u, BigDecimal added, String detail) {
        BigDecimal before = u.balance;
        u.balance = before.add(added);
        ledger.add(new Ledger(nextId++, u.userId, detail, added, before, u.balance, now()));
    }

    private JsonElement queryCashRequests(Map<String, String> p) {
        User u = user(p);
        String status = p.get("status");
        int size = intParam(p, "pageSize", 10);
        int no = intParam(p, "pageNo", 1);
        List<Cash> mine = newestFirst(cashRequests, c -> c.userId() == u.userId
                && (status == null || status.equals(c.status())));
        JsonArray list = new JsonArray();
        for (Cash c : page(mine, size, no)) {
            list.add(obj("requestId", String.valueOf(c.requestId()), "userId", String.valueOf(c.userId()),
                    "cashMoney", money(c.money()), "payWay", c.payWay(), "remark", c.remark(), "status", c.status(),
                    "addTime", String.valueOf(c.time()), "friendAddTime", friendly(c.time())));
        }
        JsonObject data = pageInfo(mine.size(), size, no);
        data.add("dataList", list);
        return data;
    }

    private JsonElement queryFinanceDetails(Map<String, String> p) {
        User u = user(p);
        int size = intParam(p, "pageSize", 10);
        int no = intParam(p, "pageNo", 1);
        List<Ledger> mine = newestFirst(ledger, l -> l.userId() == u.userId);
        JsonArray list = new JsonArray();
        for (Ledger l : page(mine, size, no)) {
            list.add(obj("userId", String.valueOf(l.userId()), "detailId", String.valueOf(l.detailId()),
                    "detail", l.detail(), "addedmoney", money(l.added()), "beforemoney", money(l.before()),
                    "aftermoney", money(l.after()), "addTime", String.valueOf(l.time() / 1000),
                    "friendTime", friendly(l.time())));
        }
        JsonObject data = pageInfo(mine.size(), size, no);
        data.addProperty("userId", String.valueOf(u.userId));
        data.add("dataList", list);
        return data;
    }

    private JsonElement queryAssets(Map<String, String> p) {
        User u = user(p);
        BigDecimal capital = BigDecimal.ZERO;
        BigDecimal earning = BigDecimal.ZERO;
        for (Order o : orders) {
            if (o.userId() == u.userId) {
                capital = capital.add(o.payment());
                earning = earning.add(o.earning());
            }
        }
        return obj("balance", money(u.balance), "total", money(u.balance.add(capital).add(earning)),
                "earning", money(earning), "capital", money(capital));
    }

    private JsonElement queryOrderEarnings(Map<String, String> p) {
        User u = user(p);
        JsonArray list = new JsonArray();
        for (Order order : newestFirst(orders, o -> o.userId() == u.userId)) {
            JsonObject product = order.product();
            list.add(obj("orderId", String.valueOf(order.orderId()), "productId", str(product, "productId"),
                    "productName", str(product, "productName"), "payment", money(order.payment()),
                    "yearRate", str(product, "yearRate"), "InterestStart", time(order.time()).plusDays(1).format(DAY),
                    "Days", str(product, "timeLimit"), "earnmoney", money(order.earning()),
                    "addTime", String.valueOf(order.time() / 1000), "friendAddTimeTime", friendly(order.time()),
                    "Orderstatus", "1"));
        }
        return list;
    }

    // ---- catalogue ----

    private JsonElement indexInfo() {
        BigDecimal invested = BigDecimal.ZERO;
        for (JsonObject product : products) {
            invested = invested.add(num(product, "total").subtract(num(product, "inventory")));
        }
        return obj("recommend", select(classes, c -> "1".equals(str(c, "isTop")), this::classView),
                "recommendProduct", select(products, o -> "1".equals(str(o, "isTop")), this::productView),
                "adInfo", select(ads, a -> true, JsonObject::deepCopy),
                "allUser", String.valueOf(users.size()), "allMoney", plain(invested));
    }

    private JsonElement productList(Map<String, String> p) {
        String classId = required(p, "classId");
        failIf(find(classes, "classId", classId) == null, "产品分类不存在");
        return select(products, o -> classId.equals(str(o, "classId")), this::productView);
    }

    private JsonElement mainProduct() {
        JsonObject best = null;
        for (JsonObject product : products) {
            boolean open = shown(product) && num(product, "inventory").compareTo(num(product, "price")) >= 0;
            if (open && (best == null || "1".equals(str(product, "isTop")) && !"1".equals(str(best, "isTop")))) {
                best = product;
            }
        }
        failIf(best == null, "暂无可投产品");
        return productView(best);
    }

    private JsonElement adDetail(Map<String, String> p) {
        JsonObject ad = find(ads, "adId", required(p, "adId"));
        failIf(ad == null, "公告不存在");
        return ad.deepCopy();
    }

    private JsonElement protocolTitles() {
        JsonArray list = new JsonArray();
        for (JsonObject article : articles) {
            list.add(obj("articleId", article.get("articleId"), "title", article.get("title")));
        }
        return list;
    }

    private JsonElement protocolDetail(Map<String, String> p) {
        JsonObject article = find(articles, "articleId", required(p, "articleId"));
        failIf(article == null, "协议不存在");
        return obj("articleId", str(article, "articleId"), "title", str(article, "title"),
                "NContent", str(article, "NContent"));
    }

    /** A class with its live figures: inventory left over its products and their best rate. */
    private JsonObject classView(JsonObject c) {
        BigDecimal inventory = BigDecimal.ZERO;
        BigDecimal rate = null;
        for (JsonObject product : products) {
            if (shown(product) && str(c, "classId").equals(str(product, "classId"))) {
                inventory = inventory.add(num(product, "inventory"));
                rate = rate == null ? num(product, "yearRate") : rate.max(num(product, "yearRate"));
            }
        }
        JsonObject o = c.deepCopy();
        o.addProperty("inventory", plain(inventory.setScale(0, RoundingMode.DOWN)));
        o.addProperty("rate", rate == null ? "" : plain(rate));
        return o;
    }

    /** A product with its live figures: progress, amount sold and purchases in the last 30 days. */
    private JsonObject productView(JsonObject product) {
        BigDecimal total = num(product, "total");
        BigDecimal sold = total.subtract(num(product, "inventory"));
        int monthSell = num(product, "monthSell").intValue();
        for (Order o : orders) {
            if (o.product() == product && o.time() > now() - MONTH_MILLIS) {
                monthSell++;
            }
        }
        JsonObject o = product.deepCopy();
        o.addProperty("progress", total.signum() <= 0 ? "0"
                : plain(sold.multiply(BigDecimal.valueOf(100)).divide(total, 1, RoundingMode.DOWN)));
        o.addProperty("totalPayment", plain(sold));
        o.addProperty("monthSell", String.valueOf(monthSell));
        return o;
    }

    // ---- helpers ----

    private static boolean shown(JsonObject o) {
        return !"1".equals(str(o, "isDel"));
    }

    private static JsonArray select(List<JsonObject> items, Predicate<JsonObject> keep,
            Function<JsonObject, JsonObject> view) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            if (shown(item) && keep.test(item)) {
                list.add(view.apply(item));
            }
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> items, String key, String id) {
        for (JsonObject item : items) {
            if (shown(item) && id.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    private static <T> List<T> newestFirst(List<T> items, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (keep.test(items.get(i))) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> items, int size, int no) {
        long from = (long) (no - 1) * size;
        return from >= items.size() ? List.of() : items.subList((int) from, (int) Math.min(items.size(), from + size));
    }

    private static JsonObject pageInfo(int totalCount, int size, int no) {
        return obj("totalCount", String.valueOf(totalCount), "pageSize", String.valueOf(size),
                "pageNo", String.valueOf(no));
    }

    private static Fail fail(String message) {
        return new Fail("1", message);
    }

    private static void failIf(boolean condition, String message) {
        if (condition) {
            throw fail(message);
        }
    }

    private static Fail badToken() {
        return new Fail("5001", "登录已失效，请重新登录");
    }

    private static String required(Map<String, String> p, String key) {
        String value = p.get(key);
        failIf(value == null || value.isEmpty(), "缺少参数 " + key);
        return value;
    }

    private static String mobile(Map<String, String> p) {
        String mobile = required(p, "mobile");
        failIf(!mobile.matches("1\\d{10}"), "手机号码格式不正确");
        return mobile;
    }

    private static String md5(Map<String, String> p, String key) {
        String value = required(p, key);
        failIf(!value.matches("[0-9a-f]{32}"), "密码格式不正确");
        return value;
    }

    private static BigDecimal amount(Map<String, String> p, String key) {
        BigDecimal value;
        try {
            value = new BigDecimal(required(p, key));
        } catch (NumberFormatException e) {
            throw fail("金额格式不正确");
        }
        failIf(value.signum() <= 0, "金额必须大于0");
        failIf(value.stripTrailingZeros().scale() > 2, "金额最多两位小数");
        return value;
    }

    private static int intParam(Map<String, String> p, String key, int absent) {
        String value = p.get(key);
        if (value == null) {
            return absent;
        }
        try {
            int n = Integer.parseInt(value);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw fail("参数不正确: " + key);
    }

    private static BigDecimal num(JsonObject o, String key) {
        String value = str(o, key);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal m) {
        return m.stripTrailingZeros().toPlainString();
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private static String friendly(long millis) {
        return time(millis).format(FRIENDLY);
    }

    /** A JSON object from key/value pairs; values are Strings (null leaves the key out) or JSON. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value == null ? null : new JsonPrimitive((String) value));
        }
        return o;
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
