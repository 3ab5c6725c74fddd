/*
 * Stand-in for the app's backend (api.app-server / api.banner / api.msgservice / api.service .example:8202,
 * www.portal.example and the image host): one local HTTP proxy endpoint that the app reaches through the
 * JVM proxy properties. It answers proxied requests (absolute URI) and CONNECT (then TLS with its own
 * certificate, then the request inside), runs accounts, SMS codes (printed on the console), sessions,
 * addresses, orders with their status history, appraisals, coupons and messages in memory, takes its fixed
 * data from /catalogue.json, and draws plain placeholder images for every image path.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * All the hosts share this one process and one in-memory state, so an order or coupon written
 * through one host is read through the others at once, and everything resets when the JVM ends.
 */
public class BackendServer {

    private static boolean started;
    private static SSLContext ssl;
    private static JsonObject cat;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    // 内存中的数据, 每个 JVM 一份
    private static final Map<String, Map<String, String>> accounts = new LinkedHashMap<String, Map<String, String>>(); // phone -> account
    private static final Map<String, String> codes = new HashMap<String, String>(); // phone -> 最新验证码
    private static final Map<String, String> sessions = new HashMap<String, String>(); // key -> account_id
    private static final List<Map<String, String>> addresses = new ArrayList<Map<String, String>>();
    private static final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    private static final List<Map<String, String>> appraisals = new ArrayList<Map<String, String>>();
    private static final List<Map<String, String>> userCoupons = new ArrayList<Map<String, String>>();
    private static int seq = 1000;

    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            // Inside a Robolectric sandbox this call starts the system loader's copy instead; this
            // copy never sets started, so each later call is handed on again.
            if (onSystemLoader("ensureStarted") != null) {
                return;
            }
            System.setProperty("java.awt.headless", "true");
            cat = JsonParser.parseReader(new InputStreamReader(
                    BackendServer.class.getResourceAsStream("/catalogue.json"), "UTF-8")).getAsJsonObject();
            for (JsonElement e : cat.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                Map<String, String> acc = newAccount(str(a, "phone"), str(a, "pwd"), str(a, "name"), str(a, "nickname"));
                if (a.has("coupons")) {
                    for (JsonElement c : a.getAsJsonArray("coupons")) {
                        give(acc.get("account_id"), c.getAsString());
                    }
                }
            }
            String ksPath = System.getProperty("standin.keystore", "target/standin.jks");
            KeyStore ks = KeyStore.getInstance("JKS");
            FileInputStream ksIn = new FileInputStream(ksPath);
            ks.load(ksIn, "changeit".toCharArray());
            ksIn.close();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // JSSE 的静态表现在就建好: 之后 Robolectric 把 Conscrypt 放在首位, 它的 EC 参数不认 F2m 曲线
            ssl.createSSLEngine();
            // Bound to loopback only, with the port taken from standin.port (18202 if unset), and
            // reached only as the app's HTTP proxy.
            final ServerSocket server = new ServerSocket(Integer.getInteger("standin.port", 18202), 50,
                    InetAddress.getLoopbackAddress());
            Thread accept = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            final Socket s = server.accept();
                            Thread t = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    serve(s);
                                }
                            });
                            t.setDaemon(true);
                            t.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "standin-accept");
            accept.setDaemon(true);
            accept.start();
            started = true;
            System.out.println("[standin] backend stand-in on 127.0.0.1:" + server.getLocalPort());
        } catch (Exception e) {
            throw new RuntimeException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        Thread.currentThread().join();
    }

    /** 某个手机号最近一次的验证码 (短信的替身)。 */
    public static String lastCode(String phone) {
        String shared = (String) onSystemLoader("lastCode", phone);
        if (shared != null) {
            return shared;
        }
        synchronized (LOCK) {
            return codes.get(phone);
        }
    }

    /**
     * Each Robolectric sandbox loads its own copy of this class; the one server of the JVM lives in
     * the system class loader's copy, which the others call. Null when this is the only or that copy.
     */
    private static Object onSystemLoader(String method, String... args) {
        Class<?> c;
        try {
            c = ClassLoader.getSystemClassLoader().loadClass(BackendServer.class.getName());
        } catch (ClassNotFoundException e) {
            return null; // 如 exec:java 下: 只有这一份
        }
        if (c == BackendServer.class) {
            return null;
        }
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Object r = c.getMethod(method, types).invoke(null, (Object[]) args);
            return r == null ? "" : r;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(Socket s) {
        Socket sock = s;
        try {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            List<String> head = readHead(in);
            if (head == null) {
                return;
            }
            // The host and port named in CONNECT only label the TLS socket; every host is answered
            // by the same routes with the same keystore certificate, so a client must trust that
            // certificate.
            if (head.get(0).startsWith("CONNECT ")) {
                String hostPort = head.get(0).split(" ")[1];
                int colon = hostPort.lastIndexOf(':');
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
                out.flush();
                SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, hostPort.substring(0, colon),
                        Integer.parseInt(hostPort.substring(colon + 1)), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                sock = tls;
                in = tls.getInputStream();
                out = tls.getOutputStream();
                head = readHead(in);
                if (head == null) {
                    return;
                }
            }
            String[] line = head.get(0).split(" ");
            int length = 0;
            for (String h : head) {
                if (h.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            int got = 0;
            while (got < length) {
                int n = in.read(body, got, length - got);
                if (n < 0) {
                    break;
                }
                got += n;
            }
            String target = line[1];
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            String path = target;
            Map<String, String> params = new HashMap<String, String>();
            int q = target.indexOf('?');
            if (q >= 0) {
                path = target.substring(0, q);
                parseForm(target.substring(q + 1), params);
            }
            // The query string and the body fill one map; a name given in both keeps the body's
            // value.
            parseForm(new String(body, 0, got, "UTF-8"), params);
            // Any png or jpg path gets a generated image on any host, so image URLs from the
            // catalogue always resolve.
            if (path.matches(".*\\.(png|jpg|jpeg)$")) {
                reply(out, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image(path));
                return;
            }
            Object answer;
            // Every route reads and writes the shared maps under LOCK, one request at a time;
            // lastCode takes the same lock.
            synchronized (LOCK) {
                answer = route(path, params);
            }
            if (answer == null) {
                reply(out, 404, "text/plain", "not found".getBytes("UTF-8"));
            } else {
                reply(out, 200, "application/json;charset=UTF-8", ascii(GSON.toJson(answer)).getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                String l = sb.toString().trim();
                sb.setLength(0);
                if (l.isEmpty()) {
                    if (lines.isEmpty()) {
                        continue;
                    }
                    return lines;
                }
                lines.add(l);
            } else {
                sb.append((char) c);
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void reply(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("ISO-8859-1"));
        out.write(body);
        out.flush();
    }

    /** 非 ASCII 字符写成 \\uXXXX, 客户端用什么默认字符集读都一样。 */
    private static String ascii(String json) {
        StringBuilder sb = new StringBuilder();
        for (char ch : json.toCharArray()) {
            if (ch < 128) {
                sb.append(ch);
            } else {
                sb.append(String.format("\\u%04x", (int) ch));
            }
        }
        return sb.toString();
    }

    /** 纯色占位图; 路径以 _宽_高 或 宽_高 结尾时用那个尺寸。 */
    private static byte[] image(String path) throws IOException {
        int w = 400, h = 300;
        Matcher m = Pattern.compile("(\\d+)_(\\d+)\\.\\w+$").matcher(path);
        if (m.find()) {
            w = Math.max(1, Math.min(4000, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(4000, Integer.parseInt(m.group(2))));
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.drawRect(w / 10, h / 10, w - w / 5, h - h / 5);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", bytes);
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- 接口

    private static Object route(String path, Map<String, String> p) {
        if (path.equals("/1/reg/regAppCode")) {
            return regAppCode(p);
        } else if (path.equals("/1/reg/regAccount")) {
            return regAccount(p);
        } else if (path.equals("/1/reg/regLogin")) {
            Map<String, String> a = accounts.get(p(p, "phone"));
            if (a == null) {
                return fail("该手机号尚未注册");
            }
            if (!a.get("pwd").equals(p(p, "pwd"))) {
                return fail("密码错误");
            }
            return login(a);
        } else if (path.equals("/1/auth/revoke_auth")) {
            sessions.remove(p(p, "key"));
            return ok(null);
        } else if (path.equals("/1/reg/updateAccount")) {
            return updateAccount(p);
        } else if (path.equals("/1/reg/editPassword")) {
            return editPassword(p);
        } else if (path.equals("/1/appindex/GetAppIndexServlet")) {
            return ok(list(cat.get("welcome")));
        } else if (path.equals("/1/request/getBanner")) {
            return ok(cat.get("banners"));
        } else if (path.equals("/getServeCommendXuHuiList")) {
            JsonElement r = cat.getAsJsonObject("recommends").get(p(p, "type"));
            return r == null ? fail("没有该类推荐") : ok(r);
        } else if (path.equals("/1/address/addressList")) {
            List<Map<String, String>> l = new ArrayList<Map<String, String>>();
            for (Map<String, String> a : addresses) {
                if (a.get("meid").equals(p(p, "meid"))) {
                    l.add(a);
                }
            }
            return ok(l);
        } else if (path.equals("/1/address/addressServlet")) {
            return saveAddress(p);
        } else if (path.equals("/1/address/deleteServlet")) {
            Map<String, String> a = find(addresses, "uuid", p(p, "uuid"));
            if (a == null) {
                return fail("地址不存在");
            }
            addresses.remove(a);
            return ok(null);
        } else if (path.equals("/1/address/streetlist")) {
            // 不在目录里的区没有街道: 空列表
            JsonElement streets = cat.getAsJsonObject("streets").get(p(p, "key"));
            List<Map<String, String>> l = new ArrayList<Map<String, String>>();
            for (JsonElement e : streets == null ? new JsonArray() : streets.getAsJsonArray()) {
                l.add(map("name", e.getAsString()));
            }
            return ok(l);
        } else if (path.equals("/1/service/getFirstSupplierList")) {
            List<Map<String, String>> l = new ArrayList<Map<String, String>>();
            for (JsonElement e : cat.getAsJsonArray("suppliers")) {
                JsonObject s = e.getAsJsonObject();
                if (s.getAsJsonArray("services").contains(new JsonPrimitive(p(p, "service_id")))) {
                    l.add(map("id", str(s, "id"), "name", str(s, "name")));
                }
            }
            return ok(l);
        } else if (path.equals("/1/request/create")) {
            return create(p, false);
        } else if (path.equals("/1/request/createHealthService")) {
            return create(p, true);
        } else if (path.equals("/1/service/all")) {
            Map<String, String> a = session(p);
            if (a == null) {
                return relogin();
            }
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : orders) {
                if (o.get("meid").equals(a.get("account_id"))) {
                    l.add(0, o);
                }
            }
            Map<String, Object> m = ok(null);
            m.put("services", l);
            return m;
        } else if (path.equals("/1/request/cancle")) {
            Map<String, Object> o = order("orderid", p(p, "orderid"));
            if (o == null) {
                return fail("订单不存在");
            }
            if (has(o, "16")) {
                return fail("订单已取消");
            }
            if (has(o, "8")) {
                return fail("服务已完成，不能取消");
            }
            status(o, "16", "", "");
            return ok(null);
        } else if (path.equals("/1/service/searchbyworkno")) {
            Map<String, Object> o = order("order_no", p(p, "workno"));
            return o == null ? fail("订单不存在") : ok(o);
        } else if (path.equals("/1/supplier/getSupplierPayWay")) {
            JsonObject s = findCat("suppliers", "id", p(p, "supplier_id"));
            return s == null ? fail("服务商不存在") : ok(map("online_pay", str(s, "online_pay")));
        } else if (path.equals("/1/pay/createServicePayInfo")) {
            return pay(p);
        } else if (path.equals("/1/appraise/insert")) {
            return appraise(p);
        } else if (path.equals("/1/appraise/search")) {
            return searchAppraise(p);
        } else if (path.equals("/1/coupon/queryCouPonList")) {
            return coupons(p);
        } else if (path.equals("/1/coupon/receiveCouPon")) {
            return receiveCoupon(p);
        } else if (path.equals("/1/coupon/useCouPon")) {
            Map<String, String> c = find(userCoupons, "usercouponid", p(p, "code"));
            if (c == null || !c.get("account").equals(p(p, "account_id")) || !"0".equals(state(c))) {
                return fail("优惠券不可用");
            }
            Map<String, Object> o = order("orderid", p(p, "order_id"));
            if (o == null) {
                return fail("订单不存在");
            }
            useCoupon(c, o);
            return ok(null);
        } else if (path.equals("/1/msgcenter/getMsgTypeList")) {
            return ok(cat.get("msgTypes"));
        } else if (path.equals("/1/msgcenter/getMsgInfoList")) {
            return messages(p);
        } else if (path.equals("/1/msgcenter/getMsgInfoDetail")) {
            JsonObject m = findCat("messages", "uuid", p(p, "uuid"));
            return m == null ? fail("消息不存在") : ok(message(m, ""));
        } else if (path.equals("/1/msgcenter/getNewMsgCount")) {
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("NOTICEMESSAGE_COUNT", newer("1", p(p, "notice_time")));
            d.put("COUPONMESSAGE_COUNT", newer("2", p(p, "coupon_time")));
            return ok(d);
        }
        return null;
    }

    // ---------------------------------------------------------------- 地址

    private static Object saveAddress(Map<String, String> p) {
        String meid = p(p, "meid");
        if (account(meid) == null) {
            return fail("请先登录");
        }
        if (p(p, "name").isEmpty() || p(p, "phone").isEmpty() || p(p, "town").isEmpty() || p(p, "address").isEmpty()) {
            return fail("请填写完整的地址信息");
        }
        Map<String, String> a;
        if (p(p, "uuid").isEmpty()) {
            a = map("uuid", UUID.randomUUID().toString(), "meid", meid);
            addresses.add(a);
        } else {
            a = find(addresses, "uuid", p(p, "uuid"));
            if (a == null || !a.get("meid").equals(meid)) {
                return fail("地址不存在");
            }
        }
        for (String k : new String[]{"name", "phone", "province", "city", "town", "street", "address"}) {
            a.put(k, p(p, k));
        }
        String flag = "0".equals(p(p, "flag")) ? "0" : "1";
        if (flag.equals("0")) {
            for (Map<String, String> o : addresses) {
                if (o.get("meid").equals(meid)) {
                    o.put("isDefault", "1");
                }
            }
        }
        a.put("isDefault", flag);
        return ok(null);
    }

    // ---------------------------------------------------------------- 订单

    private static Object create(Map<String, String> p, boolean health) {
        Map<String, String> a = session(p);
        if (a == null) {
            return relogin();
        }
        JsonObject svc = findCat("services", "id", health ? "health" : p(p, "service_id3"));
        if (svc == null) {
            return fail("未知的服务");
        }
        if (p(p, "reserve_date").isEmpty() || p(p, "address").isEmpty()) {
            return fail("请填写服务时间和服务地址");
        }
        JsonObject sup = null;
        if (!p(p, "first_supply_id").isEmpty()) {
            sup = findCat("suppliers", "id", p(p, "first_supply_id"));
            if (sup == null) {
                return fail("服务商不存在");
            }
        }
        Map<String, String> coupon = null;
        if (!p(p, "user_coupon_id").isEmpty()) {
            coupon = find(userCoupons, "usercouponid", p(p, "user_coupon_id"));
            if (coupon == null || !coupon.get("account").equals(a.get("account_id")) || !"0".equals(state(coupon))) {
                return fail("优惠券不可用");
            }
            List<String> ids = Arrays.asList(str(findCat("coupons", "uuid", coupon.get("base")), "serviceId").split(","));
            if (!ids.contains(p(p, "service_id")) && !ids.contains(p(p, "service_id3"))) {
                return fail("该优惠券不能用于此服务");
            }
        }
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        String id = String.valueOf(++seq);
        o.put("orderid", id);
        o.put("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.put("name", str(svc, "name"));
        o.put("service_type", str(svc, "type"));
        o.put("description", p(p, "description"));
        o.put("reserveDate", p(p, "reserve_date"));
        o.put("address", p(p, "city") + p(p, "town") + p(p, "street") + p(p, "address"));
        o.put("couponName", "");
        o.put("pay_amount", "");
        o.put("gmt_payment", "");
        o.put("supply_id", sup == null ? "" : str(sup, "id"));
        o.put("statusList", new ArrayList<Map<String, String>>());
        o.put("meid", a.get("account_id"));
        status(o, "1", "", "");
        if (sup != null) {
            status(o, "3", str(sup, "id"), "：" + str(sup, "name"));
        }
        if (coupon != null) {
            useCoupon(coupon, o);
        }
        orders.add(o);
        return ok(null);
    }

    private static Object pay(Map<String, String> p) {
        Map<String, Object> o = order("orderid", p(p, "order_id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (has(o, "16")) {
            return fail("订单已取消");
        }
        if (has(o, "8")) {
            return fail("订单已支付");
        }
        if ("".equals(o.get("supply_id"))) {
            return fail("还未分配供应商");
        }
        double amount;
        try {
            amount = Double.parseDouble(p(p, "pay_amount"));
        } catch (NumberFormatException e) {
            return fail("支付金额不正确");
        }
        if (amount < 0) {
            return fail("支付金额不正确");
        }
        if (!p(p, "coupon_user_id").isEmpty()) {
            Map<String, String> c = find(userCoupons, "usercouponid", p(p, "coupon_user_id"));
            if (c == null || !c.get("account").equals(o.get("meid")) || !"0".equals(state(c))
                    || !fits(findCat("coupons", "uuid", c.get("base")), (String) o.get("supply_id"), p(p, "pay_way"))) {
                return fail("优惠券不可用");
            }
            useCoupon(c, o);
        }
        String sum = String.format("%.2f", amount);
        // 在线支付只有微信确认后才算付过, 这里还未付: 服务完成, 金额待付
        boolean due = "1".equals(p(p, "pay_way")) && amount > 0;
        o.put("pay_amount", sum);
        o.put("gmt_payment", due ? "" : now());
        status(o, "8", (String) o.get("supply_id"), due ? "，待在线支付" + sum + "元"
                : "，" + ("2".equals(p(p, "pay_way")) ? "现金" : "在线") + "支付" + sum + "元");
        return ok(null);
    }

    private static Object appraise(Map<String, String> p) {
        Map<String, Object> o = order("orderid", p(p, "order_id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (p.containsKey("order_status")) {
            if (!cat.getAsJsonObject("statuses").has(p(p, "order_status"))) {
                return fail("未知的订单状态");
            }
            status(o, p(p, "order_status"), (String) o.get("supply_id"), "");
            return ok(null);
        }
        Map<String, String> a = session(p);
        if (a == null) {
            return relogin();
        }
        if (!has(o, "8")) {
            return fail("服务尚未完成，不能评价");
        }
        if (has(o, "18")) {
            return fail("该订单已评价");
        }
        float score;
        try {
            score = Float.parseFloat(p(p, "score"));
        } catch (NumberFormatException e) {
            return fail("请先评分");
        }
        if (score <= 0 || score > 5) {
            return fail("请先评分");
        }
        Map<String, String> ap = map("order_id", (String) o.get("orderid"), "object_id", (String) o.get("supply_id"),
                "object_type", "2", "nickName", a.get("nickname"), "userPhone", a.get("phone"),
                "remark", p(p, "content"), "fcd", now(), "serviceTypeName", (String) o.get("name"),
                "score", p(p, "score"), "price", p(p, "price"), "appraise_type", p(p, "appraise_type"));
        appraisals.add(ap);
        status(o, "18", (String) o.get("supply_id"), "");
        return ok(null);
    }

    private static Object searchAppraise(Map<String, String> p) {
        List<Map<String, String>> all = new ArrayList<Map<String, String>>();
        float sum = 0;
        for (Map<String, String> ap : appraisals) {
            if (ap.get("object_id").equals(p(p, "object_id")) && ap.get("object_type").equals(p(p, "object_type"))) {
                sum += Float.parseFloat(ap.get("score"));
                if (p(p, "order_id").isEmpty() || p(p, "order_id").equals(ap.get("order_id"))) {
                    all.add(0, ap);
                }
            }
        }
        int count = number(p(p, "count"), 10);
        int from = (number(p(p, "page"), 1) - 1) * count;
        List<Map<String, String>> page = new ArrayList<Map<String, String>>();
        for (int i = Math.max(0, from); i < all.size() && i < from + count; i++) {
            page.add(all.get(i));
        }
        int n = 0;
        for (Map<String, String> ap : appraisals) {
            if (ap.get("object_id").equals(p(p, "object_id")) && ap.get("object_type").equals(p(p, "object_type"))) {
                n++;
            }
        }
        JsonObject s = "2".equals(p(p, "object_type")) ? findCat("suppliers", "id", p(p, "object_id")) : null;
        Map<String, String> service = map("avg", n == 0 ? "" : String.format("%.1f", sum / n),
                "phone", s == null ? "" : str(s, "phone"), "service_name", s == null ? "" : str(s, "name"),
                "supplier_contact", s == null ? "" : str(s, "contact"));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("appraise", page);
        d.put("service", service);
        return ok(d);
    }

    private static Map<String, Object> order(String key, String value) {
        for (Map<String, Object> o : orders) {
            if (o.get(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean has(Map<String, Object> o, String st) {
        for (Map<String, String> s : (List<Map<String, String>>) o.get("statusList")) {
            if (s.get("orderStatus").equals(st)) {
                return true;
            }
        }
        return false;
    }

    /** 订单状态记录加一条; more 接在状态说明后面。 */
    @SuppressWarnings("unchecked")
    private static void status(Map<String, Object> o, String st, String supplierId, String more) {
        ((List<Map<String, String>>) o.get("statusList")).add(map("orderStatus", st,
                "operation", str(cat.getAsJsonObject("statuses"), st) + more, "orderTime", now(),
                "supplierId", supplierId, "serviceUserId", ""));
    }

    // ---------------------------------------------------------------- 优惠券

    private static Object coupons(Map<String, String> p) {
        if (account(p(p, "account_id")) == null) {
            return fail("请先登录");
        }
        String type = p(p, "type");
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        for (Map<String, String> c : userCoupons) {
            if (!c.get("account").equals(p(p, "account_id"))) {
                continue;
            }
            JsonObject t = findCat("coupons", "uuid", c.get("base"));
            // type "2": 这个供应商可用的未使用券; type "1": 再看支付方式
            if (!type.isEmpty() && (!"0".equals(state(c)) || !fits(t, p(p, "supplier_id"), type.equals("1") ? p(p, "pay_way") : ""))) {
                continue;
            }
            Map<String, String> v = map("usercouponid", c.get("usercouponid"), "state", state(c));
            for (String k : new String[]{"name", "couponValue", "typeId", "endTime", "pic", "templatefield4", "serviceName", "serviceId"}) {
                v.put(k, str(t, k));
            }
            l.add(0, v);
        }
        return ok(l);
    }

    /** 券限定的供应商和支付方式 (空为不限) 是否相符; payWay 为空时不看支付方式。 */
    private static boolean fits(JsonObject t, String supplier, String payWay) {
        return (str(t, "supplierId").isEmpty() || str(t, "supplierId").equals(supplier))
                && (payWay.isEmpty() || str(t, "payWay").isEmpty() || str(t, "payWay").equals(payWay));
    }

    private static Object receiveCoupon(Map<String, String> p) {
        String acc = p(p, "account_id");
        if (account(acc) == null) {
            return fail("请先登录");
        }
        JsonObject t = findCat("coupons", "uuid", p(p, "coupon_base_uuid"));
        if (t == null) {
            return fail("优惠券不存在");
        }
        if (claimed(acc, str(t, "uuid"))) {
            return fail("您已领取过该优惠券");
        }
        if (str(t, "endTime").compareTo(now()) < 0) {
            return fail("优惠券已过期");
        }
        give(acc, str(t, "uuid"));
        return ok(null);
    }

    private static void give(String account, String base) {
        userCoupons.add(map("usercouponid", "uc" + (++seq), "account", account, "base", base, "used", "0"));
    }

    private static boolean claimed(String account, String base) {
        for (Map<String, String> c : userCoupons) {
            if (c.get("account").equals(account) && c.get("base").equals(base)) {
                return true;
            }
        }
        return false;
    }

    private static String state(Map<String, String> c) {
        if ("1".equals(c.get("used"))) {
            return "1";
        }
        return str(findCat("coupons", "uuid", c.get("base")), "endTime").compareTo(now()) < 0 ? "2" : "0";
    }

    private static void useCoupon(Map<String, String> c, Map<String, Object> o) {
        c.put("used", "1");
        c.put("order_id", (String) o.get("orderid"));
        o.put("couponName", str(findCat("coupons", "uuid", c.get("base")), "name"));
    }

    // ---------------------------------------------------------------- 消息

    private static Object messages(Map<String, String> p) {
        boolean older = "0".equals(p(p, "get_flag"));
        String time = p(p, "send_time");
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement e : cat.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "msgType").equals(p(p, "msg_type")) && !(older && !time.isEmpty() && str(m, "sendTime").compareTo(time) >= 0)) {
                int i = 0;
                while (i < l.size() && str(l.get(i), "sendTime").compareTo(str(m, "sendTime")) > 0) {
                    i++;
                }
                l.add(i, message(m, p(p, "account_id")));
            }
        }
        int size = number(p(p, "page_size"), 10);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("msg", l.subList(0, Math.min(size, l.size())));
        return ok(d);
    }

    /** 消息的一份拷贝; 优惠消息带上这个帐号是否已领取。 */
    private static JsonObject message(JsonObject m, String account) {
        JsonObject v = m.deepCopy();
        v.addProperty("fcd", str(m, "sendTime"));
        v.addProperty("msgFlag", "0");
        if (!str(m, "coupon").isEmpty()) {
            v.addProperty("state", claimed(account, str(m, "coupon")) ? "1" : "0");
        }
        return v;
    }

    private static int newer(String type, String time) {
        int n = 0;
        for (JsonElement e : cat.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "msgType").equals(type) && str(m, "sendTime").compareTo(time) > 0) {
                n++;
            }
        }
        return n;
    }

    private static Object regAppCode(Map<String, String> p) {
        String phone = p(p, "phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号码格式不正确");
        }
        boolean update = "update".equals(p(p, "codetype"));
        if (update && !accounts.containsKey(phone)) {
            return fail("该手机号尚未注册");
        }
        if (!update && accounts.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        // A new code replaces the last one for that phone, so only the latest passes checkCode;
        // registering or resetting the password then removes it.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[standin] SMS to " + phone + ": 验证码 " + code);
        return ok(null);
    }

    private static Object regAccount(Map<String, String> p) {
        String phone = p(p, "phone");
        if (accounts.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        if (!checkCode(phone, p(p, "code"))) {
            return fail("验证码错误");
        }
        if (p(p, "pwd").length() < 6) {
            return fail("密码不能少于6位");
        }
        codes.remove(phone);
        return login(newAccount(phone, p(p, "pwd"), phone, ""));
    }

    private static Object updateAccount(Map<String, String> p) {
        String phone = p(p, "phone");
        Map<String, String> a = accounts.get(phone);
        if (a == null) {
            return fail("该手机号尚未注册");
        }
        if (!checkCode(phone, p(p, "code"))) {
            return fail("验证码错误");
        }
        if (p(p, "pwd").length() < 6) {
            return fail("密码不能少于6位");
        }
        if (!p(p, "pwd").equals(p(p, "pwd2"))) {
            return fail("两次输入的密码不一致");
        }
        codes.remove(phone);
        a.put("pwd", p(p, "pwd"));
        return ok(null);
    }

    private static Object editPassword(Map<String, String> p) {
        Map<String, String> a = session(p);
        if (a == null) {
            return relogin();
        }
        if (!a.get("pwd").equals(p(p, "oldpwd"))) {
            return fail("原密码错误");
        }
        if (p(p, "pwd").length() < 6) {
            return fail("密码不能少于6位");
        }
        if (!p(p, "pwd").equals(p(p, "pwd2"))) {
            return fail("两次输入的密码不一致");
        }
        a.put("pwd", p(p, "pwd"));
        return ok(null);
    }

    private static boolean checkCode(String phone, String code) {
        return codes.containsKey(phone) && codes.get(phone).equals(code);
    }

    private static Map<String, String> newAccount(String phone, String pwd, String name, String nickname) {
        Map<String, String> a = new HashMap<String, String>();
        String id = String.valueOf(++seq);
        a.put("account_id", id);
        a.put("customer_id", "C" + id);
        a.put("phone", phone);
        a.put("pwd", pwd);
        a.put("name", name);
        a.put("nickname", nickname);
        accounts.put(phone, a);
        return a;
    }

    private static Object login(Map<String, String> a) {
        // Each login adds a fresh key and keeps the older ones, so every key stays valid until
        // revoke_auth or the JVM ends.
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, a.get("account_id"));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("account_id", a.get("account_id"));
        d.put("key", key);
        d.put("name", a.get("name"));
        d.put("nickname", a.get("nickname"));
        d.put("customer_id", a.get("customer_id"));
        return ok(d);
    }

    /** key 对应的帐号; 未知或已注销的 key 为 null。 */
    private static Map<String, String> session(Map<String, String> p) {
        return account(sessions.get(p(p, "key")));
    }

    private static Map<String, String> account(String id) {
        for (Map<String, String> a : accounts.values()) {
            if (a.get("account_id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 工具

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("result", "0");
        m.put("err_str", "");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static Map<String, Object> fail(String why) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("result", "1");
        m.put("err_str", why);
        return m;
    }

    private static Map<String, Object> relogin() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("result", "2");
        m.put("err_str", "登录已失效，请重新登录");
        return m;
    }

    private static String p(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject findCat(String list, String key, String value) {
        for (JsonElement e : cat.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> find(List<Map<String, String>> l, String key, String value) {
        for (Map<String, String> m : l) {
            if (value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /**
     * endTime and sendTime values are compared with this text as strings, which orders them
     * correctly only if the catalogue writes them in the same zero-padded pattern.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
