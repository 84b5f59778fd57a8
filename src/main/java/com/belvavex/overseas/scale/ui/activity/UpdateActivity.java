/*
 * Downloads a new app package from the URL passed as the "dowm_url" extra and, when it completes,
 * opens the system installer on it. initData starts UpdateRunnable on the shared thread pool, and
 * downloadUpdateFile streams the body into the app's files directory, pushing a progress
 * percentage to the text and bar on the UI thread after every chunk. Failures go through
 * sendDowmError to mHandler, which shows a dialog whose button broadcasts "update_app_net_error"
 * and closes the screen. Success reaches down, which posts stopApp and update to the main thread.
 * While this screen is up, every key press is consumed.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.ui.widget.ErrorDialog;
import com.belvavex.overseas.scale.util.TextUtils;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @desc 功能描述:升级App
 */
public class UpdateActivity extends BaseInterfaceActivity {

    private static final String TAG = "UpdateActivity";

    /**
     * Cleared by either catch in downloadUpdateFile; the install is attempted only while it stays
     * true.
     */
    private boolean isOkApp = true;


    private static final int DOWM_ERROR = 101;// 网络下载出错

    private ProgressBar pb_updateApp_progressSize;
    private TextView tv_updateApp_progressSize;
    private String dowmUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_app_layout;
    }

    @Override
    protected void initView() {
        pb_updateApp_progressSize = findViewById(R.id.pb_updateApp_progressSize);
        tv_updateApp_progressSize = findViewById(R.id.tv_updateApp_progressSize);
    }

    @Override
    protected void initData() {
        tv_title_middle_bar.setText(R.string.update_app_zhong);
        rl_title_groud_bar.setBackgroundColor(getResources().getColor(R.color.update_info_title));
        dowmUrl = getIntent().getStringExtra("dowm_url");
        // A missing extra skips the download and goes straight to the error dialog.
        if (dowmUrl != null) {
            UtilsThreadPoll.addFixedThreadPoll(new UpdateRunnable());
        } else {
            sendDowmError();
        }
    }

    @Override
    protected void bindEvent() {

    }

    private void sendDowmError() {
        // Errors travel as messages to mHandler so the dialog is built on the main thread, even
        // when the error is raised on the download thread.
        Message msg = Message.obtain();
        msg.what = DOWM_ERROR;
        mHandler.sendMessage(msg);
    }

    private class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            downloadUpdateFile(dowmUrl);
        }

    }


    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case DOWM_ERROR:
                    ErrorDialog.Builder builder = new ErrorDialog.Builder(UpdateActivity.this);
                    builder.setMessage(getResources().getString(R.string.update_app_dowm_error));
                    builder.setPositiveButton(getResources().getString(R.string.update_app_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Announces the failed update to other receivers before this
                                    // screen closes.
                                    sendBroadcast(new Intent("update_app_net_error"));
                                    finish();
                                }
                            });
                    builder.create().show();
                    break;

            }
        }

    };

    public void downloadUpdateFile(String updateurl) {

        // Counts the bytes written so far; divided by appSize it gives the percentage.
        int totalSize = 0;
        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream fos = null;
        int currentSize = 0;
        try {
            URL url = new URL(updateurl);
            con = (HttpURLConnection) url.openConnection();
            if (currentSize > 0) {
                con.setRequestProperty("RANGE", "bytes=" + currentSize + "-");
            }

            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            if (con.getResponseCode() == 404) {
            }
            is = con.getInputStream();
            File file = new File(getFilesDir(), "Konka.apk");// the app's own folder: no other app can replace the package
            fos = new FileOutputStream(file);
            // getContentLength returns -1 when the server sends no length, which the progress line
            // below treats as unknown.
            float appSize = con.getContentLength();

            final byte[] bs = new byte[1024 * 4];
            int readsize = 0;

            // Reads up to 4 KB per pass until read returns -1 at the end of the stream.
            while ((readsize = is.read(bs)) > 0) {

                fos.write(bs, 0, readsize);

                totalSize += readsize;
                ULog.i(TAG, "下载进度 = " + totalSize);
                ULog.i(TAG, "App的大小 = " + appSize);
                // Example: after 4096 bytes of an 8192-byte package, (4096 / 8192) * 100 = 50 is
                // passed to saveOneNum, and the bar receives the integer part.
                final float progress = appSize > 0 ? TextUtils.saveOneNum((totalSize / appSize) * 100) : 0;// 0 while the size is unknown
                // A new Runnable is posted for each chunk because the views may only be touched on
                // the UI thread; progress is final so the Runnable can capture it.
                UpdateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_updateApp_progressSize.setText(getResources().getString(R.string.update_app_progress)
                                + progress + "%");
                        pb_updateApp_progressSize.setProgress((int) progress);
                    }
                });

            }

        } catch (Exception e) {
            ULog.i(TAG, "捕获到下载出错异常 ");
            e.printStackTrace();
            isOkApp = false;
            sendDowmError();
        } finally {
            // An IOException while closing also sets isOkApp to false and shows the error, even
            // after the whole body was read.
            try {
                if (con != null) {
                    con.disconnect();
                }
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isOkApp = false;
                sendDowmError();
            }
        }
        // Runs on the download thread after cleanup, so the file stream is already closed when the
        // installer is launched.
        if (isOkApp) {
            down();
        }

    }


    void down() {
        // Posting through mHandler moves stopApp and update onto the main thread.
        mHandler.post(new Runnable() {
            public void run() {
                stopApp();
                update();
            }
        });
    }

    void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read-URI grant lets the installer open the content URI that FileProvider builds,
        // whose authority is the package name plus ".fileprovider".
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getFilesDir(), "Konka.apk")),
                "application/vnd.android.package-archive");
        //立即查询安装
        startActivity(intent);
    }

    /**
     * 下载期间拦截按键，返回键时提示等待
     *
     * @param keyCode 按键码
     * @param event   按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UToast.ShowShort(UpdateActivity.this, getResources().getString(R.string.update_app_wait));
            return true;
        }
        // Keys other than back are also consumed without any action, so no key press leaves this
        // screen.
        return true;
    }
}
