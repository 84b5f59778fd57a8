/*
 * Holds three fixed endpoint addresses for the app's network requests, including an app update
 * JSON file and an SMS code endpoint.
 */
package com.belvavex.overseas.scale.common;

/**.
 *
 * @Description: 网络请求的地址
 */

public class Conn
{
    public static final String BASE_URL = "https://admin.vendor.example/sys/json/dataPost";

    public static final String GET_APP_URL = "https://www.appupdate.example/app/overseas/vendor_overseas.json";

    public static final String BASE_CODE = "https://client.vendor.example/vendor-api/stb/sendMsgCode";/*短信验证码接口*/

}
