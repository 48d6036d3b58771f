/*
 * Stand-in for the platform's backend: the in-memory state of the stand-in server (users and their
 * sessions, SMS codes, products from stubs/server/products.json, balances, tenders, payment pages,
 * trade records, coupons, messages and cards) and the money rules (repayment plan, settlement).
 */
package com.zalrera.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Keeps every account in a map keyed by phone number, with session tokens and SMS codes pointing
 * back to that phone, and draws all object ids from one counter. reset() restarts that counter at
 * 100001 and rebuilds the product list by laying each products.json entry over a fresh copy of the
 * shared defaults. Money moves along a single path: page() records a payment page, and settle()
 * either credits a recharge or debits a tender, marks it paid and stamps paidTime. After that,
 * mature() rebuilds plan() from the day after payment and pays each due row exactly once by
 * advancing the tender's settled counter. The class has no locking of its own.
 */
public class State {
    static final long DAY = 86400000L;
    static final Gson GSON = new Gson();
    static final String BANKS = "CCB:建设银行,ABC:农业银行,PSBC:邮储银行,CEB:光大银行,CMBC:民生银行,HCCB:杭州银行,"
            + "CIB:兴业银行,BOS:上海银行,CBHB:渤海银行,SHRCB:上海农村商业银行,SZPAB:平安银行,SPDB:浦发银行,COMM:交通银行,"
            + "SDB:深发银行,BOC:中国银行,CMB:招商银行,CITIC:中信银行,GDB:广发银行,HXB:华夏银行,NJCB:南京银行,ICBC:工商银行,"
            + "BCCB:北京银行,BJRCB:北京农村商业银行,HKBEA:东亚银行,CZB:浙商银行";

    public static class User {
        public long id, created;
        public String phone, password, openid;
        public String realName = "", certNo = "", mailNo = "", mailChkStat = "", adviserNo = "", inviter = "";
        public String fundPassword;
        public Integer riskScore;
        public double balance;
        public int lotteryChances;
        public final List<Card> cards = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Tender> tenders = new ArrayList<>();
        public final List<Trade> trades = new ArrayList<>();
        public final List<Msg> messages = new ArrayList<>();
        final List<String> orderIds = new ArrayList<>();

        /** "R" before the real-name check, "A" before the fund password, "I" when both are done. */
        public String level() {
            return certNo.isEmpty() ? "R" : fundPassword == null ? "A" : "I";
        }
    }

    public static class Card {
        public String bankCode, cardNum, bankName;
        public int cashFlag;
        public boolean swiftCard;
    }

    /** ticketType 1 cash (amount in yuan), 2 rate increase (amount a fraction); status 2 unused, 4 used, 5 expired. */
    public static class Coupon {
        public long id, startTime, endTime;
        public int ticketType, minBidDay, status = 2;
        public double ticketAmount, minInvestment;
        public String source;

        int status() {
            return status == 2 && endTime < System.currentTimeMillis() ? 5 : status;
        }

        boolean fits(Product p) {
            return status() == 2 && minBidDay <= p.days() && !"0".equals(ticketType == 1 ? p.useTzq : p.useJxq);
        }
    }

    /** status 1 unpaid, 2 paid, 3 closed; settled counts the repayment rows already paid out. */
    public static class Tender {
        public long orderId, createTime, paidTime;
        public String bidId;
        public long amount;
        public double pay, jxqRate;
        public Coupon tzq, jxq;
        public int status = 1, settled;
        public Trade trade;
    }

    /** orderType 1 recharge, 2 withdraw, 3 invest, 4 earnings, 5 principal, 7 closed; status 1 open, 2 done, 3 failed. */
    public static class Trade {
        public String id;
        public long orderId, createTime, orderDate;
        public int orderType, status, tradeUpDown;
        public double tradeAmount;
        public String orderDateCn, paycenterFrontNoticeDate;
    }

    /** status 1 unread, 2 read. */
    public static class Msg {
        public long id, uId, createTime;
        public String msgTitle, msgContent;
        public int status = 1, operType = 1;
    }

    /** A recharge or tender payment page; it settles once a test has marked it paid and it is loaded again. */
    public static class Page {
        public long id, orderId;
        public String phone, kind, bankCode, cardNum;
        public double amount;
        public boolean paid, done;
    }

    public static class Product {
        public String bidId, title, itemIdentifier, itemName, bidType, incomeYear, unit, onlineTime, activityBidStruts,
                paybackType, obligor, mortgageLocation, mortgageRate, zalreraRecom, scoreAvg, zqbj, useTzq, useJxq;
        public int term, status, insType;
        public long financingAmount, starAmount, addAmount, residueAmount;
        public List<String> imgList = new ArrayList<>(), history = new ArrayList<>();

        int days() {
            return "个月".equals(unit) ? term * 30 : term;
        }

        double rate() {
            return Double.parseDouble(incomeYear);
        }

        /** An open product whose remainder is below the start amount counts as full. */
        int status() {
            return status == 401 && residueAmount < starAmount ? 402 : status;
        }

        String progress() {
            return money(100.0 * (financingAmount - residueAmount) / financingAmount);
        }
    }

    /** One repayment: its date, days of interest, interest, rate-coupon interest, and whether the principal comes back. */
    static class Row {
        long date;
        int days;
        double interest, jx;
        boolean end;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> wechat = new HashMap<>();
    final Map<Long, Page> pages = new LinkedHashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final Random random = new Random();
    JsonObject data;
    List<Product> products;
    long nextId;

    State() {
        reset();
    }

    void reset() {
        users.clear();
        tokens.clear();
        codes.clear();
        wechat.clear();
        pages.clear();
        feedback.clear();
        nextId = 100001;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/products.json"), "UTF-8")) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        products = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = data.getAsJsonObject("defaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), f.getValue());
            }
            products.add(GSON.fromJson(o, Product.class));
        }
    }

    long id() {
        return nextId++;
    }

    Product product(String bidId) {
        for (Product p : products) {
            if (p.bidId.equals(bidId)) {
                return p;
            }
        }
        return null;
    }

    User byToken(String token) {
        return token == null ? null : users.get(tokens.get(token));
    }

    String login(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.phone);
        return token;
    }

    String sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return code;
    }

    User newUser(String phone, String md5) {
        User u = new User();
        u.id = id();
        u.created = System.currentTimeMillis();
        u.phone = phone;
        u.password = md5;
        users.put(phone, u);
        coupon(u, 1, 20, 1000, "注册奖励");
        coupon(u, 2, 0.01, 5000, "注册奖励");
        msg(u, "注册成功", "欢迎加入，注册奖励的投资劵和加息劵已放入您的账户。");
        return u;
    }

    Coupon coupon(User u, int type, double amount, double min, String source) {
        Coupon c = new Coupon();
        c.id = id();
        c.ticketType = type;
        c.ticketAmount = amount;
        c.minInvestment = min;
        c.minBidDay = 30;
        c.startTime = System.currentTimeMillis();
        c.endTime = c.startTime + 30 * DAY;
        c.source = source;
        u.coupons.add(c);
        return c;
    }

    Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    Tender tender(User u, String orderId) {
        for (Tender t : u.tenders) {
            if (String.valueOf(t.orderId).equals(orderId)) {
                return t;
            }
        }
        return null;
    }

    void msg(User u, String title, String content) {
        Msg m = new Msg();
        m.id = id();
        m.uId = u.id;
        m.createTime = System.currentTimeMillis();
        m.msgTitle = title;
        m.msgContent = content;
        u.messages.add(m);
    }

    Trade trade(User u, long orderId, int type, int status, int upDown, double amount) {
        Trade t = new Trade();
        t.orderId = orderId;
        t.id = String.valueOf(id());
        t.orderType = type;
        t.status = status;
        t.tradeUpDown = upDown;
        t.tradeAmount = Math.round(amount * 100) / 100.0;
        t.createTime = t.orderDate = System.currentTimeMillis();
        t.orderDateCn = time(t.createTime);
        u.trades.add(t);
        return t;
    }

    Page page(User u, String kind, double amount, long orderId) {
        Page g = new Page();
        g.id = id();
        g.phone = u.phone;
        g.kind = kind;
        g.amount = amount;
        g.orderId = orderId;
        pages.put(g.id, g);
        return g;
    }

    /** Equal-period plan: monthly interest for paybackType "1", one payment at the end otherwise; 30-day months, 360-day year. */
    List<Row> plan(Product p, double amount, double jxRate, long start) {
        List<Row> rows = new ArrayList<>();
        int days = p.days();
        int n = "1".equals(p.paybackType) ? (days + 29) / 30 : 1;
        for (int i = 1; i <= n; i++) {
            Row r = new Row();
            r.days = i < n ? 30 : days - 30 * (n - 1);
            r.date = start + (30L * (i - 1) + r.days) * DAY;
            r.interest = Math.round(amount * p.rate() * r.days / 360.0) / 100.0;
            r.jx = Math.round(amount * jxRate * r.days / 3.6) / 100.0;
            r.end = i == n;
            rows.add(r);
        }
        return rows;
    }

    List<Row> plan(Tender t) {
        return plan(product(t.bidId), t.amount, t.jxqRate, nextDay(t.paidTime));
    }

    /** Pays out the repayments of paid tenders whose date has come: interest (with rate coupon) and, at the end, the principal. */
    void mature(User u) {
        for (Tender t : u.tenders) {
            if (t.status != 2) {
                continue;
            }
            List<Row> rows = plan(t);
            while (t.settled < rows.size() && rows.get(t.settled).date <= System.currentTimeMillis()) {
                Row r = rows.get(t.settled++);
                u.balance += r.interest + r.jx;
                trade(u, t.orderId, 4, 2, 1, r.interest + r.jx);
                if (r.end) {
                    u.balance += t.amount;
                    trade(u, t.orderId, 5, 2, 1, t.amount);
                }
            }
        }
    }

    /** Settles a paid page: a recharge credits the balance (and binds the card typed on the page), a tender debits it. */
    String settle(Page g) {
        User u = users.get(g.phone);
        if ("recharge".equals(g.kind)) {
            u.balance += g.amount;
            trade(u, g.id, 1, 2, 1, g.amount);
            msg(u, "充值成功", "您已成功充值" + money(g.amount) + "元。");
            if (g.bankCode != null) {
                Card c = new Card();
                c.bankCode = g.bankCode;
                c.bankName = bankName(g.bankCode);
                c.cardNum = g.cardNum.substring(0, 4) + "********" + g.cardNum.substring(g.cardNum.length() - 4);
                c.cashFlag = u.cards.isEmpty() ? 2 : 1;
                c.swiftCard = true;
                u.cards.add(c);
            }
        } else {
            Tender t = tender(u, String.valueOf(g.orderId));
            if (t.status == 3) {
                return "订单已关闭";
            }
            if (t.status == 1) {
                if (u.balance < t.pay) {
                    return "账户余额不足";
                }
                u.balance -= t.pay;
                t.status = 2;
                t.paidTime = System.currentTimeMillis();
                t.trade.status = 2;
                product(t.bidId).history.add(u.phone + "," + t.amount + "," + t.paidTime);
                u.lotteryChances++;
                msg(u, "投资成功", "您已成功投资" + product(t.bidId).title + " " + t.amount + "元。");
            }
        }
        g.done = true;
        return null;
    }

    static String bankName(String code) {
        for (String b : BANKS.split(",")) {
            if (b.startsWith(code + ":")) {
                return b.substring(code.length() + 1);
            }
        }
        return null;
    }

    static long nextDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String mask(String s) {
        return s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    static String maskId(String id) {
        return id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
