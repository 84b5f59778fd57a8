/*
 * Checks for an app update. startCheckUpdate fetches update info on a pool thread and posts the
 * outcome to the caller's Handler. isNeedUpdate compares the server version with the installed
 * versionCode. dialog asks the user what to do: accepting opens UpdateActivity with the download
 * URL, and declining calls back through DialogDis. A caller can chain the three: act on the
 * message, check the version, then ask.
 */
package com.belvavex.overseas.scale.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.common.Conn;
import com.belvavex.overseas.scale.model.UpdateAppInfo;
import com.belvavex.overseas.scale.ui.activity.UpdateActivity;
import com.google.gson.Gson;

/**
 * 检查App更新
 */
public class CheckAppUtils {
    private static final String TAG = "CheckAppUtils";
    /**
     * The what of every result message; arg1 carries one of the three codes below.
     */
    public static final int UPDATE_WHAT = 10000;
    public static final int UPDATE_INFO_NULL = 10001;
    public static final int UPDATE_INFO_FAILURE = 10002;
    public static final int UPDATE_INFO_SUCCESSFUL = 10003;

    /**
     * 后台获取更新信息, 结果以 what = 10000, arg1 = 10001 / 10002 / 10003 (obj 为 UpdateAppInfo) 发给 handler
     */
    public static void startCheckUpdate(Context context, final Handler handler) {
        UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
            @Override
            public void run() {
                // sendGet returns "" both when the request fails and when the body is empty, and
                // both cases are reported as UPDATE_INFO_FAILURE.
                String result = HttpUtil.sendGet(Conn.GET_APP_URL);
                // obtainMessage targets this handler, so the result is handled on the handler's
                // thread rather than the pool thread.
                Message msg = handler.obtainMessage(UPDATE_WHAT);
                if (result.equals("")) {
                    msg.arg1 = UPDATE_INFO_FAILURE;
                } else {
                    UpdateAppInfo info = null;
                    try {
                        // Malformed JSON makes Gson throw an unchecked exception. It is caught and
                        // logged, so the message is still sent and reports UPDATE_INFO_NULL.
                        info = new Gson().fromJson(result, UpdateAppInfo.class);
                    } catch (RuntimeException e) {
                        ULog.i(TAG, "更新信息解析失败 " + e);
                    }
                    // Parsed info that lacks a download URL also counts as UPDATE_INFO_NULL, so
                    // only a usable reply reports success.
                    msg.arg1 = info == null || info.getDowmUrl() == null ? UPDATE_INFO_NULL : UPDATE_INFO_SUCCESSFUL;
                    // obj may be null, or may be a parsed object even when arg1 is
                    // UPDATE_INFO_NULL.
                    msg.obj = info;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * @return 服务器的版本是否高于本App的 versionCode
     */
    public static boolean isNeedUpdate(Context context, UpdateAppInfo info) {
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // Example: server version 12 with installed 11 gives true; equal versions give false.
            return info.getVersion() > versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, this reports that no update is needed.
            return false;
        }
    }

    /**
     * 询问用户是否升级: 是则打开 UpdateActivity, 否则关闭对话框并回调 diaDis()
     */
    public static void dialog(final Context context, final UpdateAppInfo info, final DialogDis dialogDis) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.update_app_title)
                .setMessage(R.string.update_app_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_app_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, UpdateActivity.class);
                        // The URL travels under the extra key "dowm_url", and UpdateActivity must
                        // read it under that exact key.
                        intent.putExtra("dowm_url", info.getDowmUrl());
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.update_app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only declining triggers diaDis; accepting does not call back.
                        dialogDis.diaDis();
                    }
                })
                .show();
    }

    /**
     * Callback for when the user declines the update.
     */
    public interface DialogDis {
        void diaDis();
    }
}
