/*
 * Stand-in for the platform's backend: the web pages of the stand-in server (payment, fund and pay
 * password, Sina account, lottery, contract, news, piggy bank, invite, back-to-app) and the small
 * solid-colour PNGs it serves as pictures.
 */
package com.zalrera.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Pages {

    static void routes(final StubServer s) {
        final State st = s.st;
        s.route("h/n/pay/", false, q -> {
            State.Page g = q.rest.matches("\\d+") ? st.pages.get(Long.parseLong(q.rest)) : null;
            if (g == null) {
                return new StubServer.Html(404, "没有这个支付页面", null);
            }
            String title = "recharge".equals(g.kind) ? "充值" : "投资支付";
            if (!q.get("bankCode").isEmpty() && !g.done) {
                if (State.bankName(q.get("bankCode")) == null || !q.get("cardNum").matches("\\d{12,19}")) {
                    return html(s, title, "<p>银行卡信息有误</p>" + payBody(s, g));
                }
                g.bankCode = q.get("bankCode");
                g.cardNum = q.get("cardNum");
            }
            if (g.paid && !g.done) {
                String error = st.settle(g);
                if (error != null) {
                    return html(s, title, "<p>" + error + "</p>" + backLink(s));
                }
            }
            return g.done ? new StubServer.Html(302, "", s.base + "hs/n/back/to/app") : html(s, title, payBody(s, g));
        });
        s.route("hs/l/fundpwd/page", false, q -> passwordPage(s, q));
        s.route("hs/l/myacc/resetpaypwd", false, q -> passwordPage(s, q));
        s.route("hs/l/myacc/sina/page", false, q -> html(s, "新浪支付账户", "<p>姓名：" + q.u.realName + "</p><p>证件号："
                + State.maskId(q.u.certNo) + "</p><p>手机号：" + q.u.phone
                + "</p><p>存钱罐余额：" + State.money(q.u.balance) + "元</p><p>绑定银行卡：" + q.u.cards.size() + "张</p>" + backLink(s)));
        s.route("hs/l/uc/lottery/page/", false, q -> {
            String result = "";
            if ("1".equals(q.get("draw")) && q.u.lotteryChances > 0) {
                q.u.lotteryChances--;
                st.coupon(q.u, 1, 10, 1000, "投资抽奖");
                st.msg(q.u, "抽奖结果", "恭喜您抽中10元投资劵。");
                result = "<p>恭喜您抽中10元投资劵</p>";
            }
            return html(s, "抽奖", result + "<p>您还有" + q.u.lotteryChances + "次抽奖机会</p>" + (q.u.lotteryChances > 0
                    ? "<a href=\"" + s.base + "hs/l/uc/lottery/page/" + q.rest + "?draw=1&token=" + q.get("token") + "\">抽奖</a>" : "")
                    + backLink(s));
        });
        s.route("hs/l/b/contract/page", false, q -> {
            State.Tender t = st.tender(q.u, q.get("orderId"));
            StubServer.check(t != null && t.status == 2, "0");
            State.Product p = st.product(t.bidId);
            return html(s, "债权转让协议", "<p>合同编号：HT" + t.orderId + "</p><p>项目名称：" + p.itemIdentifier + " " + p.itemName
                    + "</p><p>甲方(基础债权人)：" + p.obligor + "</p><p>乙方(出借人)：" + q.u.realName + "，证件号："
                    + q.u.certNo + "，手机号：" + q.u.phone + "</p><p>转让债权本金：" + t.amount + "元</p><p>年化利率："
                    + p.incomeYear + "%</p><p>期限：" + p.term + p.unit + "</p><p>起息日：" + State.day(State.nextDay(t.paidTime))
                    + "</p><p>约定还款日：" + State.day(st.plan(t).get(st.plan(t).size() - 1).date) + "</p>");
        });
        s.route("h/n/cms/detail/", false, q -> {
            for (JsonElement e : st.data.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsString().equals(q.rest)) {
                    return html(s, n.get("infoTitle").getAsString(), "<p>" + n.get("infoContent").getAsString() + "</p>");
                }
            }
            return new StubServer.Html(404, "没有这条公告", null);
        });
        s.route("h/n/piggybank", false, q -> html(s, "存钱罐", "<p>七日年化收益率" + st.data.get("piggyYield").getAsString()
                + "%</p><p>存钱罐余额随存随取，每日计息。点击“立即投资”充值转入。</p>"));
        s.route("h/n/invite/", false, q -> html(s, "邀请注册", "<p>您的好友" + State.mask(q.rest)
                + "邀请您注册，注册即送投资劵和加息劵。</p><p>注册时在推荐人一栏填写：" + q.rest + "</p>"));
        s.route("h/n/agreement/", false, q -> "sinapay".equals(q.rest)
                ? html(s, "新浪支付账户协议", "<p>实名认证后将为您开通新浪支付账户，用于充值、投资与提现的资金存管。</p>")
                : html(s, "用户注册协议", "<p>注册即表示您同意遵守平台的用户协议与隐私政策。</p>"));
        s.route("hs/n/back/to/app", false, q -> html(s, "返回应用", ""));
        s.route("h/n/img/", false, q -> png(q.rest));
    }

    static StubServer.Html html(StubServer s, String title, String body) {
        return new StubServer.Html(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>", null);
    }

    static String backLink(StubServer s) {
        return "<p><a href=\"" + s.base + "hs/n/back/to/app\">返回应用</a></p>";
    }

    /** An unpaid page: the amount, "未支付", the card form for a user without a card, and a refresh link. */
    static String payBody(StubServer s, State.Page g) {
        String url = s.base + "h/n/pay/" + g.id;
        boolean cardForm = "recharge".equals(g.kind) && s.st.users.get(g.phone).cards.isEmpty() && g.bankCode == null;
        return "<p>金额：" + State.money(g.amount) + "元</p><p>未支付</p>" + (cardForm ? "<form method=\"get\" action=\"" + url
                + "\">银行代码<input name=\"bankCode\">卡号<input name=\"cardNum\"><input type=\"submit\" value=\"绑定银行卡\"></form>" : "")
                + "<p><a href=\"" + url + "\">刷新</a></p>";
    }

    /** Sets the fund (pay) password: six digits, after the real-name check; then back to the app. */
    static Object passwordPage(StubServer s, StubServer.Request q) {
        if (q.u.certNo.isEmpty()) {
            return html(s, "资金密码", "<p>请先完成实名认证</p>" + backLink(s));
        }
        String form = "<form method=\"get\"><input type=\"hidden\" name=\"token\" value=\"" + q.get("token")
                + "\">资金密码<input type=\"password\" name=\"pwd\"><input type=\"submit\" value=\"确定\"></form>";
        if (q.get("pwd").isEmpty()) {
            return html(s, q.u.fundPassword == null ? "设置资金密码" : "修改资金密码", form);
        }
        if (!q.get("pwd").matches("\\d{6}")) {
            return html(s, "资金密码", "<p>资金密码须为6位数字</p>" + form);
        }
        q.u.fundPassword = State.md5(q.get("pwd"));
        s.st.msg(q.u, "资金密码已设置", "您的资金密码已设置成功。");
        return new StubServer.Html(302, "", s.base + "hs/n/back/to/app");
    }

    /** A small solid picture whose colour comes from its name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 240; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
