/*
 * Small text helpers: a phone-number format check, one-decimal rounding, rounding a numeric string
 * to an int, and a MAC-style ID derived from ANDROID_ID.
 */
package com.belvavex.overseas.scale.util;

import android.content.Context;
import android.provider.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TextUtils {

    /**
     * 手机号: 7 到 15 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("\\d{7,15}");
    }

    /**
     * 保留一位小数(四舍五入)
     */
    public static float saveOneNum(float value) {
        // The float is rounded through its decimal string. 1.05f is stored slightly below 1.05,
        // yet it prints as "1.05", so the result is 1.1.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 取整(四舍五入)
     */
    public static int giveNum(String value) {
        // Math.round rounds halves upward: "2.5" gives 3 and "-2.5" gives -2. A non-numeric string
        // throws NumberFormatException.
        return Math.round(Float.parseFloat(value));
    }

    /**
     * 由本机的 ANDROID_ID 生成的 MAC 形式的串, 用作秤端用户 ID 的前缀
     */
    public static String genertMac(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID is replaced by an empty string so that md5 does not throw.
        String md5 = Md5Utils.md5(id == null ? "" : id);
        StringBuilder mac = new StringBuilder();
        // Takes the first 12 hex characters of the digest in pairs, joined by colons, which gives
        // the form XX:XX:XX:XX:XX:XX after uppercasing.
        for (int i = 0; i < 12; i += 2) {
            mac.append(i == 0 ? "" : ":").append(md5, i, i + 2);
        }
        return mac.toString().toUpperCase();
    }
}
