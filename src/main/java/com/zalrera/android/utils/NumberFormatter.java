/*
 * Formats numbers as display strings: two fixed decimals, thousands separators, a 万 or 元 unit
 * suffix, or groups of four digits; it also parses text into a two-decimal BigDecimal.
 */
package com.zalrera.android.utils;

import java.math.BigDecimal;

/**
 * 数字格式相关操作
 * 
 */
public class NumberFormatter {

	/**
	 * 输入的数字保留两位小数
	 * 
	 * @param num
	 * @return
	 */
	public static String formatTwoDecimals(double num) {
		java.text.DecimalFormat df = new java.text.DecimalFormat();
		// "0.00" keeps at least one integer digit and exactly two decimals, so 0.5 → "0.50";
		// rounding is DecimalFormat's default half-even.
		df.applyPattern("0.00");
		return df.format(num);
	}

	/**
	 * 将字符串转换为保留两位小数的BigDecimal类型
	 * 
	 * @param s
	 * @return
	 */
	public static BigDecimal toScaledBigDecimal(String s) {
		// ".5" becomes ".50". setScale then rounds half up, so "1.005" gives 1.01.
		if (s.startsWith(".")) {
			s += "0";
		}
		return new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 按照分隔符格式化数字
	 * 
	 * @param number
	 * @return
	 */
	public static String formatWithCommas(String number) {
		java.text.DecimalFormat df = new java.text.DecimalFormat("###,###");
		if (number.contains(".")) {
			// Only the integer part is grouped, and the fraction is reattached unchanged:
			// "1234567.891" → "1,234,567" + ".891". Input starting with '.' leaves head empty, and
			// parseDouble throws.
			String head = number.split("\\.")[0];
			String tail = number.substring(head.length());
			return df.format(Double.parseDouble(head)) + tail;
		} else {
			return df.format(Double.parseDouble(number));
		}
	}

	/**
	 * 如果输入数字大于等于10000，则添加上“万”字尾缀，否则添加上“元”字尾缀
	 * 
	 * @param number
	 * @return
	 */
	public static String formatMoneyWithUnit(String number) {
		java.text.DecimalFormat df = new java.text.DecimalFormat();
		df.applyPattern("0.00");

		// "25000" → 2.5 → "2.50万"; "999.5" → "999.50元".
		if (Float.parseFloat(number) >= 10000) {
			return df.format(Float.parseFloat(number) / 10000) + "万";
		} else {
			return df.format(Float.parseFloat(number)) + "元";
		}
	}

	/**
	 * 将数字字符串从后往前，每4个字符用空格隔开输出
	 * 
	 * @param number
	 * @return
	 */
	public static String groupDigitsWithSpaces(String number) {
		String result = "";
		// Groups are counted from the right: "1234567890" → "12 3456 7890" and "12345678" → "1234
		// 5678". Empty input returns "".
		while (number.length() > 4) {
			result = number.substring(number.length() - 4) + result;
			number = number.substring(0, number.length() - 4);
			if (number.length() > 0) {
				result = " " + result;
			}
		}
		if (number.length() > 0) {
			result = number + result;
		}
		return result;
	}

}
