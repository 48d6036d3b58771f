/*
 * Converts between byte arrays and Base64 text using the alphabet A–Z, a–z, 0–9, '+' and '/', with
 * '=' padding. A static initializer fills the 64-entry encode table and the 128-entry decode
 * table, and both encode and decode depend on those tables. encode packs each 3 bytes into 4
 * characters and pads the tail. decode strips whitespace in place and requires a multiple of 4
 * characters. It checks every group and returns null on a bad character, bad padding or nonzero
 * padding bits.
 */
package com.zalrera.android.utils;

/**
 * 实现64进制的编码与解码操作
 */
public final class Base64Codec {
	private static char PAD_CHAR = '=';
	private static byte[] DECODE_TABLE = new byte[128]; // 解码表
	private static char[] ENCODE_TABLE = new char[64]; // 编码表

	private static final int TABLE_SIZE = 128; // 解码表大小
	private static final int ENCODE_TABLE_SIZE = 64; // 编码表大小
	private static final int BITS_PER_BYTE = 8; // 一个字节中使用的bit数
	private static final int BITS_PER_GROUP = 24; // 每组64进制字符中字节位数
	private static final int HEX_RADIX = 16;
	private static final int NIBBLE_BITS = 4; // 一个16进制位占用的bit数
	private static final int NEGATIVE_BYTE_FLAG = -128; // 负字节标记

	// 初始化解码表
	static {
		// 1.初始化完全无效
		for (int i = 0; i < TABLE_SIZE; i++) {
			// -1 marks invalid characters and isBase64Char relies on it; '=' stays -1, so padding
			// is never decoded as data.
			DECODE_TABLE[i] = -1;
		}

		// 2. 解码的有效字符即字符代表的数值
		// 'A'= 65
		// 65 =0100 0001<br>
		// ‘Z’=0101 1010 也就是90
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		// 3.初始化编码表
		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		/**
		 * 26到51位为a到z
		 */
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		/**
		 * 52到61位为0到9
		 */
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * 判断该字符是否是空白字符，如空格、回车、换行、TAB键
	 * 
	 * @param octect
	 *            要判断的字符
	 * @return <code>true</code>如果是空白字符 <code>false</code> 如果不是空白字符
	 */
	private static boolean isWhitespace(char octect) {
		return octect == 0x20 || // 空格
				octect == 0xd || // Carriage return
				octect == 0xa || // New line
				octect == 0x9; // Tab
	}

	/**
	 * 判断是否是Padding字符
	 * 
	 * @param octect
	 *            判断的字符
	 * @return <code>true</code>如果是Padding字符 <code>false</code>如果不是Padding字符
	 */
	private static boolean isPadChar(char octect) {
		return octect == PAD_CHAR;
	}

	/**
	 * 判断是否是Base64字符
	 * 
	 * @param octect
	 *            判断的字符
	 * @return <code>true</code>如果是有效的base64字符 <code>false</code>如果不是有效的base64字符
	 */
	private static boolean isBase64Char(char octect) {
		// The range check comes first, so a char of 128 or more never indexes past the 128-entry
		// table.
		return octect < TABLE_SIZE && DECODE_TABLE[octect] != -1;
	}

	/**
	 * 将字节数组编码为64进制字符串
	 * 
	 * @param input
	 *            输入的字节数组
	 * @return 返回编码后的字符串，如果输入为<code>null</code>返回<code>null</code>
	 */
	public static String encode(byte[] input) {
		if (input == null)
			return null;
		// 检查input中是否有输入值
		int totalBits = input.length * BITS_PER_BYTE;// 64进制码被分成24位一组，即3字节一组，每组4个字符
		// Empty input gives the empty string.
		if (totalBits == 0)
			return "";

		int modulus = totalBits % BITS_PER_GROUP; // 最后不足24位的bit数
		int numberTriplets = totalBits / BITS_PER_GROUP; // 完整的3字节组数
		// Output length is 4 × ceil(n/3): 5 bytes give 40 bits, which is one full triplet plus 16
		// left over, so 2 groups and 8 characters ending in one '='.
		int totalGroups = (modulus != 0 ? numberTriplets + 1 : numberTriplets);// 不足24位的部分也占一组
		int totalChars = totalGroups * 4;// each group yields four characters
		char[] output = new char[totalChars];

		// 每3个8bit字节转成对应的4个6bit字符
		int indexInput = 0; // 输入字符的块索引
		int indexOutput = 0; // 输出字符的块索引
		byte octectFirst, octectSecond, octectThird;
		byte fourBitsValue, bitsValue1, sixBitsValue1, sixBitsValue2, sixBitsValue3;
		for (int group = 0; group < numberTriplets; group++) {// 每3个8bit字节码一组处理
			octectFirst = input[indexInput++];
			octectSecond = input[indexInput++];
			octectThird = input[indexInput++];

			fourBitsValue = (byte) (octectSecond & 0x0F);
			bitsValue1 = (byte) (octectFirst & 0x03);// finds last two bits
			// 负数右移会补符号位，需清除高位
			if ((octectFirst & NEGATIVE_BYTE_FLAG) == 0) {
				sixBitsValue1 = (byte) (octectFirst >> 2);
			} else {
				sixBitsValue1 = (byte) (octectFirst >> 2 ^ 0xC0);// 1100 0000
			}// end if

			// Same correction for the top 4 bits of the second byte: 0xF0 clears the 4 sign-filled
			// bits.
			if ((octectSecond & NEGATIVE_BYTE_FLAG) == 0) {
				sixBitsValue2 = (byte) (octectSecond >> 4);
			} else {
				sixBitsValue2 = (byte) (octectSecond >> 4 ^ 0xF0);// 1111 0000
			}// end if

			// Only the top 2 bits of the third byte are needed here; 0xFC clears the 6 sign-filled
			// bits.
			if ((octectThird & NEGATIVE_BYTE_FLAG) == 0) {
				sixBitsValue3 = (byte) (octectThird >> 6);
			} else {
				sixBitsValue3 = (byte) (octectThird >> 6 ^ 0xFC);// 1111 1100
			}// end if

			// Worked example: bytes 0x4D 0x61 0x6E split into the 6-bit values 19, 22, 5 and 46,
			// which the table maps to "TWFu".
			output[indexOutput++] = ENCODE_TABLE[sixBitsValue1];
			// The second character joins the low 2 bits of the first byte with the high 4 of the
			// second. The third joins the low 4 of the second with the high 2 of the third, and
			// the fourth is the low 6 bits of the third.
			output[indexOutput++] = ENCODE_TABLE[sixBitsValue2 | (bitsValue1 << 4)];
			output[indexOutput++] = ENCODE_TABLE[sixBitsValue3 | (fourBitsValue << 2)];
			output[indexOutput++] = ENCODE_TABLE[octectThird & 0x3F];
		} // 最后一段处理

		// modulus can only be 0, 8 or 16, because the bit count is a multiple of 8 and the
		// remainder is taken mod 24.
		switch (modulus) {
		case 8: // 剩余1个字节，补两个=
			// For example, a single byte 0xFF yields 63 and 3 << 4 = 48, written as "/w==".
			octectFirst = input[indexInput++];
			bitsValue1 = (byte) (octectFirst & 0x3);
			if ((octectFirst & NEGATIVE_BYTE_FLAG) == 0) {
				sixBitsValue1 = (byte) (octectFirst >> 2);
			} else {
				sixBitsValue1 = (byte) (octectFirst >> 2 ^ 0xC0);// 11000000
			}// end if
			output[indexOutput++] = ENCODE_TABLE[sixBitsValue1];
			// The missing low 4 bits are filled with zeros, which decode later requires for a "=="
			// group.
			output[indexOutput++] = ENCODE_TABLE[(bitsValue1 << 4)];
			output[indexOutput++] = PAD_CHAR;
			output[indexOutput++] = PAD_CHAR;
			break;
		case 16: // 剩余2个字节，补一个=
			octectFirst = input[indexInput++];
			octectSecond = input[indexInput++];
			fourBitsValue = (byte) (octectSecond & 0xF);
			bitsValue1 = (byte) (octectFirst & 0x3);

			if ((octectFirst & NEGATIVE_BYTE_FLAG) == 0) {
				sixBitsValue1 = (byte) (octectFirst >> 2);
			} else {
				sixBitsValue1 = (byte) (octectFirst >> 2 ^ 0xC0);
			}// end if

			if ((octectSecond & NEGATIVE_BYTE_FLAG) == 0) {
				sixBitsValue2 = (byte) (octectSecond >> 4);
			} else {
				sixBitsValue2 = (byte) (octectSecond >> 4 ^ 0xF0);
			}// end if

			output[indexOutput++] = ENCODE_TABLE[sixBitsValue1];
			output[indexOutput++] = ENCODE_TABLE[sixBitsValue2 | (bitsValue1 << 4)];
			// Shifts the low 4 bits of the second byte into the top of a 6-bit value, leaving its
			// lowest 2 bits zero.
			output[indexOutput++] = ENCODE_TABLE[(fourBitsValue << 2)];
			output[indexOutput++] = PAD_CHAR;
			break;
		default: // 24 valid characters whith no padding
			break;
		}// end switch

		return new String(output);
	}

	/**
	 * 解码64进制字符串为其二进制原始数据。由<code> encode</code>编码的字符串可以被解码
	 * 
	 * @param encodedString 字符串
	 * @return 如有解码错误情况，返回<code>null</code>，否则返回解码字节数组
	 */
	public static byte[] decode(String encodedString) {
		byte[] decodedBytes = null;// output array
		if (encodedString == null) { // 如果给的字符串是<code>null</ code>，返回<code>null</ code>
			return null;
		}

		char[] inputBuffer = encodedString.toCharArray();// 以字符数组形式获得输入字符

		// removeWhitespace compacts this array in place; only its first validBase64Chars entries
		// are read afterwards.
		int validBase64Chars = removeWhitespace(inputBuffer);
		// The count is taken after whitespace is stripped, so "TW Fu" gives 4 and passes, while 5
		// remaining characters fail.
		if (validBase64Chars % 4 != 0) { // 确定其有效
			return null;
		}// end if

		int totalGroups = validBase64Chars / 4; // 64进制字符每次解码转位4个
		// An empty or all-whitespace string decodes to an empty array, not null.
		if (totalGroups == 0) { // 如果没有组，返回空的字节数组
			return new byte[0];
		}// end if

		// Sized for full groups; the padding branches below copy into a shorter array when the
		// last group is padded.
		decodedBytes = new byte[totalGroups * 3]; // 24 bit

		int returnCode = 0; // 组解码返回的错误代码
		int indexInput = 0; // 输入字符的内部指针
		int indexOutput = 0; // 字符输出的内部指针
		char octectFirst, octectSecond, octectThird, octectFourth;
		byte sixBitsValue1, sixBitsValue2, sixBitsValue3, sixBitsValue4;
		int group;
		// 除最后一组外，其他各组按以下解码
		for (group = 0; group < (totalGroups - 1); group++) {

			octectFirst = inputBuffer[indexInput++];
			if (!isBase64Char(octectFirst)) {
				returnCode = 1;// 不是有效的Base-64字符
				break;
			}

			octectSecond = inputBuffer[indexInput++];
			if (!isBase64Char(octectSecond)) {
				returnCode = 1;// 不是有效的Base-64字符
				break;
			}// end

			octectThird = inputBuffer[indexInput++];
			if (!isBase64Char(octectThird)) {
				returnCode = 1;// 不是有效的Base-64字符
				break;
			}// end

			octectFourth = inputBuffer[indexInput++];
			if (!isBase64Char(octectFourth)) {
				returnCode = 1;// 不是有效的Base-64字符
				break;
			}// end

			sixBitsValue1 = DECODE_TABLE[octectFirst];
			sixBitsValue2 = DECODE_TABLE[octectSecond];
			sixBitsValue3 = DECODE_TABLE[octectThird];
			sixBitsValue4 = DECODE_TABLE[octectFourth];

			// Values from DECODE_TABLE are 0–63, so >>> behaves like >> here. The (byte) cast
			// drops bits shifted above 8, as with sixBitsValue3 << 6 on the third byte.
			decodedBytes[indexOutput++] = (byte) ((sixBitsValue1 << 2) | (sixBitsValue2 >>> 4));
			decodedBytes[indexOutput++] = (byte) ((sixBitsValue2 & 0xF) << 4 | (sixBitsValue3 >>> 2 & 0xF));
			decodedBytes[indexOutput++] = (byte) (sixBitsValue3 << 6 | sixBitsValue4);
		}// end for:each group

		// 最后一组解码，按填充去除{0,1,2}个字节
		if ((returnCode == 0) && isBase64Char(octectFirst = inputBuffer[indexInput++])
				&& isBase64Char(octectSecond = inputBuffer[indexInput++])) {
			// Reached only when no earlier group failed and the first two characters of the last
			// group are valid; the assignments inside that condition advance indexInput.
			sixBitsValue1 = DECODE_TABLE[octectFirst];// valid 6 bits
			sixBitsValue2 = DECODE_TABLE[octectSecond];// valid 6 bits
			octectThird = inputBuffer[indexInput++];
			octectFourth = inputBuffer[indexInput++];

			// Three layouts are accepted for the last two characters: both data, "==", or data
			// followed by '='. "=x" or any other mix yields null.
			if (isBase64Char(octectThird) && isBase64Char(octectFourth)) {
				sixBitsValue3 = DECODE_TABLE[octectThird];
				sixBitsValue4 = DECODE_TABLE[octectFourth];
				decodedBytes[indexOutput++] = (byte) (sixBitsValue1 << 2 | sixBitsValue2 >>> 4);
				decodedBytes[indexOutput++] = (byte) ((sixBitsValue2 & 0xF) << 4 | sixBitsValue3 >>> 2 & 0xF);
				decodedBytes[indexOutput++] = (byte) (sixBitsValue3 << 6 | sixBitsValue4);

			} else if (isPadChar(octectThird) && isPadChar(octectFourth)) {

				// Decoding "/w==" gives 63 and 48; 48 & 0xF is 0, so the one byte is 63 << 2 | 48
				// >>> 4 = 255, i.e. 0xFF, matching the encode example.
				if ((sixBitsValue2 & 0xF) == 0) { // last 4 bits should be zero
					// Here group equals totalGroups - 1, so the group * 3 bytes from the loop are
					// kept plus one more.
					byte[] lastBuff = new byte[(group * 3 + 1)];// 1 byte
					System.arraycopy(decodedBytes, 0, lastBuff, 0, (group * 3));
					lastBuff[indexOutput++] = (byte) (sixBitsValue1 << 2 | sixBitsValue2 >>> 4);
					decodedBytes = lastBuff;
				} else { // 填充位不为0
					decodedBytes = null;
				}// end if
			} else if (isBase64Char(octectThird) && isPadChar(octectFourth)) {
				sixBitsValue3 = DECODE_TABLE[octectThird];
				// With a single '=' the third value carries 4 data bits and 2 padding bits, and
				// those 2 bits must be zero.
				if ((sixBitsValue3 & 3) == 0) {
					byte[] lastBuff = new byte[(group * 3 + 2)];// 2 bytes
					System.arraycopy(decodedBytes, 0, lastBuff, 0, (group * 3));
					lastBuff[indexOutput++] = (byte) (sixBitsValue1 << 2 | sixBitsValue2 >>> 4);
					lastBuff[indexOutput++] = (byte) ((sixBitsValue2 & 0xF) << 4 | sixBitsValue3 >>> 2 & 0xF);
					decodedBytes = lastBuff;
				} else {
					// 填充位不为0
					decodedBytes = null;
				}// end if
			} else { // 无效的
				decodedBytes = null;
			}// end if
		} else {
			decodedBytes = null;
		}// end if

		return decodedBytes;
	}// decode

	/**
	 * 从字符数组中去除所有空白字符
	 * 
	 * @param inputBuffer
	 *            代表字符数组
	 * @return 去除空白后的有效字符数量
	 */
	private static int removeWhitespace(char[] inputBuffer) {
		if (inputBuffer == null)
			return 0;
		int inputLength = inputBuffer.length;// 获得输入的长度
		int index = 0;
		for (int i = 0; i < inputLength; i++) {
			if (!isWhitespace(inputBuffer[i])) { // 如果不是空白，将该字符前移覆盖数组
				// Shifts non-whitespace characters left while keeping their order.
				inputBuffer[index++] = inputBuffer[i];
			}// end if
		}// end for

		return index;
	}

}
