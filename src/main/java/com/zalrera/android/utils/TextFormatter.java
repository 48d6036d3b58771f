/*
 * Static helpers that turn raw server strings into display text: a percentage, Chinese labels for
 * repayment-method, loan-type and investment-rule codes, and a shortened name.
 */
package com.zalrera.android.utils;

import android.text.TextUtils;

public class TextFormatter {

    public static String formatPercent(String percent) {
        // Parses as a float, so "12.50" becomes "12.5%" and "8" becomes "8.0%"; a null or
        // non-numeric string throws.
        percent = Float.parseFloat(percent) + "%";
        return percent;
    }

    public static String describeRepayment(String rpMethod) {
        String repaymentDescription;
        // Null or empty input gets the waiting-for-server text; any code other than "1" or "2"
        // gets an empty string.
        if (TextUtils.isEmpty(rpMethod)) {
            repaymentDescription = "等待接口返回";
        } else {
            switch (rpMethod) {
                case "1":
                    repaymentDescription = "按月付息，到期还款";
                    break;
                case "2":
                    repaymentDescription = "一次性付本息";
                    break;
                default:
                    repaymentDescription = "";
                    break;
            }
        }
        return repaymentDescription;
    }

    public static String describeLoanType(String loanType) {
        String loanTypeDescription;
        // Follows the same rule as describeRepayment: empty input gets the waiting text, codes 1,
        // 2, 11–13 and 21–23 get a label, and any other code gets an empty string.
        if (TextUtils.isEmpty(loanType)) {
            loanTypeDescription = "等待接口返回";
        } else {
            switch (loanType) {
                case "1":
                    loanTypeDescription = "债券类";
                    break;
                case "2":
                    loanTypeDescription = "藏品类";
                    break;
                case "11":
                    loanTypeDescription = "个人信用";
                    break;
                case "12":
                    loanTypeDescription = "个人抵押";
                    break;
                case "13":
                    loanTypeDescription = "个人质押";
                    break;
                case "21":
                    loanTypeDescription = "企业信用";
                    break;
                case "22":
                    loanTypeDescription = "企业抵押";
                    break;
                case "23":
                    loanTypeDescription = "企业质押";
                    break;
                default:
                    loanTypeDescription = "";
                    break;
            }
        }
        return loanTypeDescription;
    }

    public static String describeInvestmentRule(int calcType) {
        String description;
        // Every calcType, not only 1, falls through to the same T+1/T+2 description.
        switch (calcType) {
            case 1:
            default:
                description = "投资当日15点之前成功支付，按T+1计息，15点之后成功支付，按T+2计息";
                break;
        }
        return description;
    }

    public static String truncate(String name) {
        // A name of 11 or more characters is cut to its first 11, so 15 characters become 11; a
        // name of 10 or fewer comes back whole, and null becomes an empty string.
        if (name != null && name.length() > 10) {
            name = name.substring(0, 11);
        } else if (name == null) {
            name = "";
        }
        return name;
    }

}
