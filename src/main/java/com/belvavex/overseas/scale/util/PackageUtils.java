/*
 * Reports whether the default locale's language code is "zh", whatever the region.
 */
package com.belvavex.overseas.scale.util;

import java.util.Locale;

public class PackageUtils {

    /**
     * @return 系统语言是否为中文
     */
    public static boolean getSystemLanguage() {
        return Locale.getDefault().getLanguage().equals("zh");
    }
}
