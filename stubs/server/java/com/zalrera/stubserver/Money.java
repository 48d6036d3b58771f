/*
 * Stand-in for the platform's backend: the product and money endpoints of the stand-in server (home
 * list, product detail and history, order, repayment plan, tender and its payment, recharge,
 * withdraw, account summary, trade records, cards, coupons, investment records, contracts).
 */
package com.zalrera.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalrera.stubserver.StubServer.check;

class Money {
    static final String[] STATUS_NAMES = {"预热中", "立即投资", "已满标", "已完成"};

    static void routes(final StubServer s) {
        final State st = s.st;
        s.route("index", false, q -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("piggyBankLink", s.base + "h/n/piggybank");
            d.put("sinaFundYieldOne", st.data.get("piggyYield").getAsString());
            List<Map<String, Object>> banners = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("banners")) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("path", s.base + e.getAsJsonObject().get("path").getAsString());
                b.put("url", s.base + e.getAsJsonObject().get("url").getAsString());
                banners.add(b);
            }
            d.put("imagePath", banners);
            d.put("infos", st.data.get("notices"));
            JsonObject ad = st.data.getAsJsonObject("advertisement").deepCopy();
            ad.addProperty("picture", s.base + ad.get("picture").getAsString());
            ad.addProperty("link", s.base + ad.get("link").getAsString());
            d.put("advertisement", ad);
            List<Map<String, Object>> bids = new ArrayList<>();
            for (State.Product p : q.page(st.products, "page")) {
                bids.add(bid(s, p));
            }
            d.put("bidInfoList", bids);
            return d;
        });
        s.route("h/n/b/product", true, q -> {
            State.Product p = product(st, q);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("riskAssessment", q.u != null && q.u.riskScore != null);
            d.put("loginState", q.u != null);
            d.put("activityBidStruts", p.activityBidStruts);
            d.put("insType", p.insType);
            d.put("id", p.bidId);
            d.put("title", p.title);
            d.put("itemIdentifier", p.itemIdentifier);
            d.put("itemName", p.itemName);
            d.put("financingAmount", String.valueOf(p.financingAmount));
            d.put("finacingAmt", String.valueOf(p.financingAmount));
            d.put("loadAmount", String.valueOf(p.financingAmount));
            d.put("residueAmount", String.valueOf(p.residueAmount));
            d.put("incomeYear", p.incomeYear);
            d.put("progress", p.progress());
            d.put("bidTermNumber", String.valueOf(p.term));
            d.put("bidNumberUnit", p.unit);
            d.put("obligor", p.obligor);
            d.put("mortgageLocation", p.mortgageLocation);
            d.put("mortgageRate", p.mortgageRate);
            d.put("zqbj", p.zqbj);
            d.put("zalreraRecom", p.zalreraRecom);
            d.put("scoreAvg", p.scoreAvg);
            d.put("succ", p.status() >= 402);
            List<String> imgs = new ArrayList<>();
            for (String img : p.imgList) {
                imgs.add(s.base + img);
            }
            d.put("imgList", imgs);
            return d;
        });
        s.route("h/n/b/tenderRecord", true, q -> {
            State.Product p = product(st, q);
            List<Map<String, Object>> all = new ArrayList<>();
            double sum = 0;
            for (String h : p.history) {
                String[] f = h.split(",");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("engptPhone", State.mask(f[0]));
                m.put("ammount", State.money(Double.parseDouble(f[1])));
                m.put("ammountIOS", State.money(Double.parseDouble(f[1])));
                m.put("tenderDate", f[2]);
                m.put("tenderDateIOS", State.time(Long.parseLong(f[2])));
                m.put("incomeYear", p.incomeYear);
                all.add(m);
                sum += Double.parseDouble(f[1]);
            }
            Collections.sort(all, (a, b) -> Long.compare(Long.parseLong((String) b.get("tenderDate")), Long.parseLong((String) a.get("tenderDate"))));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("recordCount", String.valueOf(all.size()));
            d.put("onlineTenderAmt", State.money(sum));
            d.put("offTenderAmt", "0.00");
            d.put("orderRecordList", q.page(all, "endIndex"));
            return d;
        });
        s.route("hs/l/b/initTradeapp", false, q -> {
            State.Product p = product(st, q);
            check(p.status() == 401, "9");
            String orderId = String.valueOf(st.id());
            q.u.orderIds.add(orderId);
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (State.Coupon c : q.u.coupons) {
                if (c.fits(p)) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("id", c.id);
                    t.put("ticketType", c.ticketType);
                    t.put("ticketAmount", c.ticketAmount);
                    t.put("minInvestment", c.minInvestment);
                    t.put("allowAmount", c.minInvestment);
                    t.put("ticketStatus", c.status());
                    t.put("startTime", c.startTime);
                    t.put("endTime", c.endTime);
                    tickets.add(t);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("depositBal", State.money(q.u.balance));
            d.put("residueAmount", State.money(p.residueAmount));
            d.put("starAmount", String.valueOf(p.starAmount));
            d.put("addAmount", String.valueOf(p.addAmount));
            d.put("paybackType", p.paybackType);
            d.put("useTzq", p.useTzq);
            d.put("useJxq", p.useJxq);
            d.put("orderId", orderId);
            d.put("ticket", tickets.isEmpty() ? null : tickets);
            return d;
        });
        s.route("h/n/b/payBackList/sum", true, q -> {
            State.Product p = product(st, q);
            check(q.dec("amount") > 0, "0");
            check(q.u == null || q.u.fundPassword != null, "3");
            double sum = 0;
            for (State.Row r : st.plan(p, q.dec("amount"), 0, State.nextDay(System.currentTimeMillis()))) {
                sum += r.interest;
            }
            return State.money(sum);
        });
        s.route("h/n/b/payBackList", false, q -> payBackList(s, q, 0));
        s.route("h/n/b/increasesRate", false, q -> {
            State.Coupon c = q.u == null ? null : st.coupon(q.u, q.get("ticketId"));
            check(c != null && c.ticketType == 2 && c.status() == 2, "0");
            return payBackList(s, q, c.ticketAmount);
        });
        s.route("hs/l/b/tender", true, q -> {
            State.Product p = product(st, q);
            State.User u = q.u;
            State.Tender pending = st.tender(u, q.get("orderId"));
            if (pending != null && pending.status == 1) {
                return payForm(s, st.page(u, "tender", pending.pay, pending.orderId));
            }
            check(p.status() == 401, "9");
            check(!u.certNo.isEmpty(), "8");
            check(u.fundPassword != null, "3");
            check(u.orderIds.contains(q.get("orderId")), "0");
            long amount = q.num("amount");
            long step = Math.max(1, p.addAmount);
            check(amount > 0 && amount <= p.residueAmount && (amount == p.residueAmount
                    || amount >= p.starAmount && (amount - p.starAmount) % step == 0), "7");
            State.Coupon tzq = ticket(st, q, "tzqId", 1, p, amount), jxq = ticket(st, q, "jxqId", 2, p, amount);
            State.Tender t = new State.Tender();
            t.pay = amount - (tzq == null ? 0 : tzq.ticketAmount);
            check(u.balance >= t.pay, "6");
            u.orderIds.remove(q.get("orderId"));
            t.orderId = Long.parseLong(q.get("orderId"));
            t.bidId = p.bidId;
            t.amount = amount;
            t.createTime = System.currentTimeMillis();
            t.tzq = tzq;
            t.jxq = jxq;
            t.jxqRate = jxq == null ? 0 : jxq.ticketAmount;
            for (State.Coupon c : new State.Coupon[]{tzq, jxq}) {
                if (c != null) {
                    c.status = 4;
                }
            }
            p.residueAmount -= amount;
            t.trade = st.trade(u, t.orderId, 3, 1, -1, t.pay);
            u.tenders.add(t);
            return payForm(s, st.page(u, "tender", t.pay, t.orderId));
        });
        s.route("hs/l/b/retender", true, q -> {
            State.Tender t = st.tender(q.u, q.get("orderId"));
            check(t != null && t.status == 1, "9");
            return payForm(s, st.page(q.u, "tender", t.pay, t.orderId));
        });
        s.route("hs/l/b/closeTrade", true, q -> {
            State.Tender t = st.tender(q.u, q.get("orderId"));
            check(t != null && t.status == 1, "9");
            t.status = 3;
            st.product(t.bidId).residueAmount += t.amount;
            for (State.Coupon c : new State.Coupon[]{t.tzq, t.jxq}) {
                if (c != null) {
                    c.status = 2;
                }
            }
            t.trade.orderType = 7;
            t.trade.status = 3;
            return "交易已关闭";
        });
        s.route("hs/l/uc/recharge", true, q -> {
            check(q.dec("amount") > 0 && q.dec("amount") <= 1e7, "0");
            return payForm(s, st.page(q.u, "recharge", q.dec("amount"), 0));
        });
        s.route("hs/l/uc/w/withdraw", true, q -> {
            double amount = q.dec("amount");
            check(amount > 0 && amount <= 50000, "0");
            check(!q.u.cards.isEmpty(), "9");
            check(amount + 2 <= q.u.balance, "6");
            q.u.balance -= amount + 2;
            st.trade(q.u, st.id(), 2, 1, -1, amount);
            st.msg(q.u, "提现申请已受理", "提现" + State.money(amount) + "元（手续费2.00元）将转入尾号"
                    + q.u.cards.get(0).cardNum.substring(q.u.cards.get(0).cardNum.length() - 4) + "的银行卡。");
            return Pages.html(s, "提现", "<p>提现申请已提交：" + State.money(amount) + "元，手续费2.00元，预计1-2个工作日到账。</p>"
                    + Pages.backLink(s)).body;
        });
        s.route("hs/l/uc/summaryapp", true, q -> summary(st, q.u));
        s.route("hs/l/uc/summary", true, q -> summary(st, q.u));
        s.route("hs/l/uc/traderecord", false, q -> {
            // The filter's types are the order types, but its last entry, 6 交易关闭, names the closed orders (7).
            String type = "6".equals(q.get("type")) ? "7" : q.get("type");
            List<State.Trade> all = new ArrayList<>();
            for (State.Trade t : q.u.trades) {
                if (type.isEmpty() || type.equals("0") || type.equals(String.valueOf(t.orderType))) {
                    all.add(0, t);
                }
            }
            return q.page(all, "endIndex");
        });
        s.route("hs/l/uc/bankManage", false, q -> q.u.cards);
        s.route("hs/l/uc/rwdapp", true, q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Coupon c : q.u.coupons) {
                if (q.get("ticketStatus").equals(String.valueOf(c.status()))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("ticketType", c.ticketType);
                    m.put("rewardAmt", BigDecimal.valueOf(c.ticketAmount).toPlainString());
                    m.put("minInvestment", String.valueOf((long) c.minInvestment));
                    m.put("minBidDay", String.valueOf(c.minBidDay));
                    m.put("startDate", String.valueOf(c.startTime));
                    m.put("startDateCn", State.day(c.startTime));
                    m.put("endDate", String.valueOf(c.endTime));
                    m.put("endDateCn", State.day(c.endTime));
                    m.put("useStatus", String.valueOf(c.status()));
                    m.put("rewSource", c.source);
                    m.put("remark", c.source);
                    all.add(0, m);
                }
            }
            return Collections.singletonMap("appMyRewardList", q.page(all, "endIndex"));
        });
        s.route("hs/l/uc/myTenderRecord", false, q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Tender t : q.u.tenders) {
                if (t.status == 2 && (t.settled < st.plan(t).size() ? "1" : "3").equals(q.get("status"))) {
                    all.add(0, tenderRecord(st, t));
                }
            }
            return Collections.singletonMap("myTenderRecordDto", q.page(all, "endIndex"));
        });
        s.route("hs/l/uc/myTenderRecordDetail", false, q -> {
            State.Tender t = st.tender(q.u, q.get("orderId"));
            check(t != null && t.status == 2, "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Row r : st.plan(t)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fxsj", State.day(r.date));
                m.put("lx", State.money(r.interest + r.jx + (r.end ? t.amount : 0)));
                m.put("jx", t.jxq == null ? null : State.money(r.jx));
                rows.add(m);
            }
            return rows;
        });
        s.route("hs/l/b/contract/view", true, q -> {
            State.Tender t = st.tender(q.u, q.get("orderId"));
            check(t != null && t.status == 2, "0");
            return s.base + "hs/l/b/contract/page?orderId=" + t.orderId + "&token=" + q.get("token");
        });
    }

    static State.Product product(State st, StubServer.Request q) {
        State.Product p = st.product(q.get("bidId"));
        check(p != null, "0");
        return p;
    }

    /** The coupon a tender names: "9" unless it is the user's unused coupon of that type that the product takes, "7" below its minimum. */
    static State.Coupon ticket(State st, StubServer.Request q, String key, int type, State.Product p, long amount) {
        if (q.get(key).isEmpty()) {
            return null;
        }
        State.Coupon c = st.coupon(q.u, q.get(key));
        check(c != null && c.ticketType == type && c.fits(p), "9");
        check(amount >= c.minInvestment, "7");
        return c;
    }

    /** A row of the home list (IndexDomain.BidInfoListEntity). */
    static Map<String, Object> bid(StubServer s, State.Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bidId", p.bidId);
        m.put("title", p.title);
        m.put("bidType", p.bidType);
        m.put("activityBidStruts", p.activityBidStruts);
        m.put("incomeYear", p.rate());
        m.put("incomeYearIOS", p.incomeYear);
        m.put("progress", p.progress());
        m.put("bidNumber", p.term);
        m.put("bidNumberUnit", p.unit);
        m.put("residueAmount", String.valueOf(p.residueAmount));
        m.put("residueAmountIOS", String.valueOf(p.residueAmount));
        m.put("financingAmount", p.financingAmount);
        m.put("financingAmountIOS", p.financingAmount);
        m.put("starAmount", String.valueOf(p.starAmount));
        m.put("status", p.status());
        m.put("statusIOS", String.valueOf(p.status()));
        m.put("statusName", STATUS_NAMES[p.status() - 400]);
        m.put("onlineTime", p.onlineTime);
        m.put("paybackType", p.paybackType);
        m.put("paybackTypeIOS", p.paybackType);
        m.put("coverImage", s.base + "h/n/img/" + p.bidId + ".png");
        m.put("allTenderCount", (long) p.history.size());
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("bidId", p.bidId);
        dto.put("itemIdentifier", p.itemIdentifier);
        dto.put("itemName", p.itemName);
        dto.put("bidType", Integer.parseInt(p.bidType));
        dto.put("today", System.currentTimeMillis());
        m.put("detailDto", dto);
        return m;
    }

    /** The plan for an amount from tomorrow on (PayBackListDomain), with the rate coupon's extra interest when jxRate > 0. */
    static Map<String, Object> payBackList(StubServer s, StubServer.Request q, double jxRate) {
        State.Product p = product(s.st, q);
        double amount = q.dec("amount"), sum = amount, jxSum = 0;
        check(amount > 0, "0");
        List<State.Row> plan = s.st.plan(p, amount, jxRate, State.nextDay(System.currentTimeMillis()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < plan.size(); i++) {
            State.Row r = plan.get(i);
            double pay = r.interest + (r.end ? amount : 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bidNum", plan.size());
            m.put("rateNum", i + 1);
            m.put("isEnd", r.end);
            m.put("intestRate", p.rate() / 100);
            m.put("rateAllDate", r.days + "天");
            m.put("rateAmount", pay);
            m.put("rateAmountStr", State.money(pay));
            m.put("refundDate", r.date);
            m.put("refundDateStr", State.day(r.date));
            if (jxRate > 0) {
                m.put("rateJxqAmount", r.jx);
                m.put("rateJxqAmountStr", State.money(r.jx));
            }
            rows.add(m);
            sum += r.interest;
            jxSum += r.jx;
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("interestDate", State.day(State.nextDay(System.currentTimeMillis())));
        extend.addProperty("payBackDate", State.day(plan.get(plan.size() - 1).date));
        extend.addProperty("sum", State.money(sum));
        extend.addProperty("jxqSum", Math.round(jxSum * 100) / 100.0);
        Map<String, Object> m = s.reply("h/n/b/payBackList", 1, rows);
        m.put("extend", extend);
        return m;
    }

    /** The HTML that WebViewActivity loads for a payment: a form that opens the page on this server. */
    static String payForm(StubServer s, State.Page g) {
        return "<html><body onload=\"document.forms[0].submit()\"><form method=\"get\" action=\"" + s.base + "h/n/pay/"
                + g.id + "\"><input type=\"submit\" value=\"前往支付\"></form></body></html>";
    }

    /** The account summary (MyInfoDomain): balance, tender principal and interest, unpaid orders, counts. */
    static Map<String, Object> summary(State st, State.User u) {
        double loan = 0, willGain = 0, gained = 0;
        int unpaid = 0, unread = 0, coupons = 0;
        long unpaidId = 0;
        for (State.Tender t : u.tenders) {
            if (t.status == 1) {
                unpaid++;
                unpaidId = t.orderId;
            } else if (t.status == 2) {
                List<State.Row> rows = st.plan(t);
                for (int i = 0; i < rows.size(); i++) {
                    double v = rows.get(i).interest + rows.get(i).jx;
                    gained += i < t.settled ? v : 0;
                    willGain += i < t.settled ? 0 : v;
                }
                loan += t.settled < rows.size() ? t.amount : 0;
            }
        }
        for (State.Msg m : u.messages) {
            unread += m.status == 1 ? 1 : 0;
        }
        for (State.Coupon c : u.coupons) {
            coupons += c.status() == 2 ? 1 : 0;
        }
        double yield = Double.parseDouble(st.data.get("piggyYield").getAsString());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("daiFuOrder", String.valueOf(unpaid));
        d.put("daiFuOrderId", unpaidId);
        d.put("unReadMsg", String.valueOf(unread));
        d.put("totalRewardCount", String.valueOf(coupons));
        d.put("waitLottery", String.valueOf(u.lotteryChances));
        d.put("allAssetIOS", State.money(u.balance + loan + willGain));
        d.put("sinaDepositIOS", State.money(u.balance));
        d.put("weekInterestRateIOS", st.data.get("piggyYield").getAsString());
        d.put("lastDaySinaInterestIOS", State.money(u.balance * yield / 100 / 365));
        d.put("willGainLoanIOS", State.money(loan));
        d.put("willGainInterestIOS", State.money(willGain));
        d.put("allTenderInterestIOS", State.money(gained));
        d.put("hasGainInvestInterestIOS", State.money(gained));
        return d;
    }

    /** One paid tender for the investment records (MyTenderRecordDomain.MyTenderRecordDtoEntity). */
    static Map<String, Object> tenderRecord(State st, State.Tender t) {
        State.Product p = st.product(t.bidId);
        List<State.Row> rows = st.plan(t);
        double got = 0, left = 0, jxGot = 0, jxLeft = 0;
        for (int i = 0; i < rows.size(); i++) {
            got += i < t.settled ? rows.get(i).interest + rows.get(i).jx : 0;
            left += i < t.settled ? 0 : rows.get(i).interest + rows.get(i).jx;
            jxGot += i < t.settled ? rows.get(i).jx : 0;
            jxLeft += i < t.settled ? 0 : rows.get(i).jx;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", String.valueOf(t.orderId));
        m.put("recordId", t.trade.id);
        m.put("title", p.title);
        m.put("itemIdentifier", p.itemIdentifier);
        m.put("itemName", p.itemName);
        m.put("bidType", p.bidType);
        m.put("paybackType", p.paybackType);
        m.put("incomeYear", p.rate());
        m.put("tradeAmount", (double) t.amount);
        m.put("createTime", t.paidTime);
        m.put("ordDate", State.time(t.paidTime));
        m.put("qixiTime", State.day(State.nextDay(t.paidTime)));
        m.put("paybackTime", State.day(rows.get(rows.size() - 1).date));
        m.put("yhlx", Math.round(got * 100) / 100.0);
        m.put("whlx", Math.round(left * 100) / 100.0);
        m.put("fadadaStatus", 0);
        if (t.jxq != null) {
            m.put("jxqRate", BigDecimal.valueOf(t.jxqRate).toPlainString());
            m.put("yhjx", Math.round(jxGot * 100) / 100.0);
            m.put("whjx", Math.round(jxLeft * 100) / 100.0);
            m.put("jxqTotal", Math.round((jxGot + jxLeft) * 100) / 100.0);
        }
        return m;
    }
}
