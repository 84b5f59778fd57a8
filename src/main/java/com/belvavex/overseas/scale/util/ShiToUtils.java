/*
 * Helpers that convert between binary, octal, decimal and hexadecimal text and join two hex byte
 * strings. The conversions rely on BigInteger and on Integer's unsigned string methods.
 */
package com.belvavex.overseas.scale.util;

import java.math.BigInteger;

/**
 * 
 * @description：进制转换工具类
 */
public class ShiToUtils {
	/**
	 * 
	 * @description：用来补齐8位
	 */
	public static String getBit(String str) {
		// Only lengths 1 to 8 are padded; an empty string or one longer than 8 characters leaves
		// strs null.
		String strs = null;
		int len = str.length();
		switch (len) {
		case 1:
			strs = "0000000" + str;
			break;
		case 2:
			strs = "000000" + str;
			break;
		case 3:
			strs = "00000" + str;
			break;
		case 4:
			strs = "0000" + str;
			break;
		case 5:
			strs = "000" + str;
			break;
		case 6:
			strs = "00" + str;
			break;
		case 7:
			strs = "0" + str;
			break;
		case 8:
			strs = str;
			break;
		}
		return strs;
	}

	/**
	 * 
	 * @description：2进制转10进制
	 */
	public static String eTo10(String str) {
		// Characters other than 0 and 1 make BigInteger throw NumberFormatException.
		return new BigInteger(str, 2).toString();

	}

	/**
	 * 
	 * @description：16进制转10进制
	 */
	public static String hexTo10(String str) {
		return new BigInteger(str, 16).toString(10);
	}

	/**
	 * 
	 * @param type
	 *            2：二进制 8：八进制 16：十六进制
	 * @return
	 */
	public static String shiTo(int type, int sum) {
		String str = null;
		switch (type) {
		case 2:
			// The Integer methods treat sum as unsigned, so -1 gives 32 ones; a type other than 2,
			// 8 or 16 returns null.
			str = Integer.toBinaryString(sum);
			break;
		case 8:
			str = Integer.toOctalString(sum);
			break;
		case 16:
			str = Integer.toHexString(sum);
			break;
		default:
			break;
		}
		return str;
	}

	/**
	 * 
	 * @param highByte
	 *            需要拼接的高八位
	 * @param lowByte
	 *            需要拼接的低八位
	 * @return
	 */
	public static String byteHighAndLow(String highByte, String lowByte) {
		String strByte = "";
		// Only a one-character low byte is padded, so "1" and "a" join as "10a".
		if (lowByte.length() == 1) {
			lowByte = "0" + lowByte;
			strByte = highByte + lowByte;
		} else {
			strByte = highByte + lowByte;
		}
		return strByte;
	}

}
