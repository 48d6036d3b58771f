/*
 * Stand-in for the platform's backend: the account endpoints of the stand-in server (sign-in,
 * WeChat binding, registration, SMS codes, passwords, user level, real-name check, settings,
 * e-mail, adviser, messages, invites, risk score, feedback).
 */
package com.zalrera.stubserver;

import com.google.gson.JsonElement;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalrera.stubserver.StubServer.check;

class Account {

    static void routes(final StubServer s) {
        final State st = s.st;
        s.route("hs/n/log/login", true, q -> st.login(signIn(st, q)));
        s.route("hs/n/log/weChatLogin", true, q -> {
            String phone = st.wechat.get(q.get("openid"));
            check(phone != null && st.users.containsKey(phone), "5");
            return st.login(st.users.get(phone));
        });
        s.route("hs/n/log/bindingWeChat", true, q -> {
            check(!q.get("openid").isEmpty(), "0");
            State.User u = signIn(st, q);
            st.wechat.put(q.get("openid"), u.phone);
            return st.login(u);
        });
        s.route("hs/n/reg/register", true, q -> {
            check(q.get("phone").matches("1\\d{10}"), "0");
            check(!st.users.containsKey(q.get("phone")), "4");
            st.sms(q.get("phone"));
            return null;
        });
        s.route("hs/n/reg/submitReg", true, q -> {
            String phone = q.get("phone"), recom = q.get("recomMember");
            check(phone.matches("1\\d{10}") && !q.get("password").isEmpty(), "0");
            check(!st.users.containsKey(phone), "4");
            check(q.get("pCode").equals(st.codes.get(phone)), "2");
            check(recom.isEmpty() || recom.length() == 6 || st.users.containsKey(recom), recom.length() == 11 ? "5" : "0");
            st.codes.remove(phone);
            State.User u = st.newUser(phone, q.get("password"));
            if (recom.length() == 6) {
                u.adviserNo = recom;
            } else {
                u.inviter = recom;
            }
            if (!q.get("openid").isEmpty()) {
                st.wechat.put(q.get("openid"), phone);
            }
            return st.login(u);
        });
        s.route("hs/n/log/sendPCode", true, q -> {
            check(st.users.containsKey(q.get("phone")), "5");
            return halfHash(st.sms(q.get("phone")));
        });
        s.route("hs/n/log/submitReset", true, q -> {
            State.User u = st.users.get(q.get("phone"));
            check(u != null, "5");
            setPassword(st, q, u);
            return "密码重置成功";
        });
        s.route("hs/l/myacc/sendresetloginpwdmsg", true, q -> halfHash(st.sms(q.u.phone)));
        s.route("hs/l/myacc/modifyLoginPwd", true, q -> {
            setPassword(st, q, q.u);
            return "修改密码成功";
        });
        s.route("hs/l/fundpwd/userLevel", true, q -> q.u.level());
        s.route("hs/l/auth/authen", true, q -> {
            check(q.u.certNo.isEmpty(), "9");
            check(!q.get("uName").isEmpty() && q.get("idCard").matches("\\d{17}[\\dXx]|\\d{15}"), "0");
            q.u.realName = q.get("uName");
            q.u.certNo = q.get("idCard").toUpperCase();
            st.msg(q.u, "实名认证成功", "您已完成实名认证，请设置资金密码。");
            return "认证成功";
        });
        s.route("hs/l/fundpwd/submitFundPwd", true, q -> {
            check(!q.u.certNo.isEmpty(), "8");
            return URLEncoder.encode(s.base + "hs/l/fundpwd/page?token=" + q.get("token"), "UTF-8");
        });
        s.route("hs/l/myacc/sina/meminfo", true, q -> {
            check(!q.u.certNo.isEmpty(), "8");
            return s.base + "hs/l/myacc/sina/page?token=" + q.get("token");
        });
        s.route("hs/l/myacc/settings", false, q -> {
            State.User u = q.u;
            Map<String, Object> d = new LinkedHashMap<>();
            boolean safeCard = false;
            for (State.Card c : u.cards) {
                safeCard |= c.cashFlag == 2;
            }
            d.put("bindSafeCard", safeCard);
            d.put("certNo", State.maskId(u.certNo));
            d.put("realName", u.realName);
            d.put("phoneNo", u.phone);
            d.put("mailNo", u.mailNo);
            d.put("mailChkStat", u.mailChkStat);
            d.put("adviserNo", u.adviserNo);
            return d;
        });
        s.route("hs/l/myacc/bindEmail", true, q -> {
            check(q.get("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"), "0");
            q.u.mailNo = q.get("email");
            q.u.mailChkStat = "U";
            return "验证邮件已发送至" + q.u.mailNo + "，请登录邮箱完成验证";
        });
        s.route("hs/l/myacc/bindAdvisor", true, q -> {
            check(q.get("financialAdvisorNumber").matches("[0-9A-Za-z]{6,11}"), "0");
            q.u.adviserNo = q.get("financialAdvisorNumber");
            return "绑定成功";
        });
        s.route("hs/l/myacc/unbindAdvisor", true, q -> {
            check(!q.u.adviserNo.isEmpty(), "9");
            q.u.adviserNo = "";
            return "解绑成功";
        });
        s.route("hs/l/myacc/msg", false, q -> {
            List<State.Msg> all = new ArrayList<>(q.u.messages);
            Collections.reverse(all);
            List<State.Msg> page = q.page(all, "endIndex");
            JsonElement shown = State.GSON.toJsonTree(page);
            for (State.Msg m : page) {
                m.status = 2;
            }
            return shown;
        });
        s.route("hs/l/uc/list/ivt", true, q -> {
            List<Map<String, Object>> invitees = new ArrayList<>();
            double invested = 0;
            for (State.User f : st.users.values()) {
                if (f.inviter.equals(q.u.phone)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("phone", State.mask(f.phone));
                    m.put("regTime", State.day(f.created));
                    invitees.add(m);
                    for (State.Tender t : f.tenders) {
                        invested += t.status == 2 ? t.amount : 0;
                    }
                }
            }
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("rewardAmt", State.money(invested * 0.005));
            stat.put("recomNum", String.valueOf(invitees.size()));
            stat.put("recomUrl", s.base + "h/n/invite/" + q.u.phone);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("listVo", Collections.singletonMap("recomList", q.page(invitees, "page")));
            d.put("mobileMyRecomStatisticVo", stat);
            return d;
        });
        s.route("hs/l/uc/bindRiskAssessment", true, q -> {
            check(q.num("score") >= 0, "0");
            q.u.riskScore = (int) q.num("score");
            return String.valueOf(q.u.riskScore);
        });
        s.route("sendTCMsg", true, q -> {
            check(!q.get("context").isEmpty(), "0");
            st.feedback.add(new String[]{q.get("context"), q.get("tel"), q.get("mail")});
            return "感谢您的反馈";
        });
    }

    /** The reply to a code sent for a password change: the md5 of half the code, which the app checks the typed code against. */
    static String halfHash(String code) {
        return State.md5(String.valueOf(Integer.parseInt(code) >> 1));
    }

    /** Phone and md5 password: "5" for an unknown phone, "1" for a wrong password. */
    static State.User signIn(State st, StubServer.Request q) {
        State.User u = st.users.get(q.get("phone"));
        check(u != null, "5");
        check(u.password.equals(q.get("password")), "1");
        return u;
    }

    /** The SMS code last sent to the user's phone ("2"), then the new md5 password twice ("0"). */
    static void setPassword(State st, StubServer.Request q, State.User u) {
        check(q.get("pCode").equals(st.codes.get(u.phone)), "2");
        check(!q.get("password").isEmpty() && q.get("password").equals(q.get("repassword")), "0");
        st.codes.remove(u.phone);
        u.password = q.get("password");
    }
}
