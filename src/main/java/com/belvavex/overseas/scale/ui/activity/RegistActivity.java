/*
 * Lets a user either register or change the password for the mobile number handed in by the
 * Intent, depending on the "type" extra ("1" registers, "2" changes the password). initData reads
 * both extras and sets the title, and a click on the complete button runs checkCommit, which
 * validates the two password fields before calling startCommit. startCommit wraps the number and
 * the MD5 of the password in one of the two nested request classes. It serializes that with Gson
 * inside a bizId/funcId/version envelope and posts it on the shared thread pool, then returns to
 * the UI thread to toast the outcome and, on success, finish.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.OnClick;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.btlibrary.utils.utils.UToast;
import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.ui.base.BaseAuxiliary;
import com.belvavex.overseas.scale.ui.base.BaseInterfaceActivity;
import com.belvavex.overseas.scale.util.HttpUtil;
import com.belvavex.overseas.scale.util.Md5Utils;
import com.belvavex.overseas.scale.util.NetUtils;
import com.belvavex.overseas.scale.util.TextUtils;
import com.belvavex.overseas.scale.util.UtilsThreadPoll;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseInterfaceActivity {
	private static final String TAG = "RegistActivity";
	/**
	 * resetPass_et_one holds the new password and resetPass_et_two its confirmation; both are
	 * trimmed before they are compared.
	 */
	private EditText resetPass_et_one,resetPass_et_two;
	/**
	 * Read once in initData; startCommit acts only on "1" and "2", so any other value makes the
	 * button do nothing after validation passes.
	 */
	private String type;
	private String mobile="";
	
	@Override
	protected int initLayout() {
		return R.layout.activity_reset_pass;
	}

	@Override
	protected void initView() {
		resetPass_et_one = findViewById(R.id.resetPass_et_one);
		resetPass_et_two = findViewById(R.id.resetPass_et_two);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		tv_title_left_bar.setBackgroundResource(R.drawable.left_return);
		type = intent.getStringExtra("type");
		mobile = intent.getStringExtra("mobile");
		// Any value other than "1", including "2", shows the find-password title.
		if(type.equals("1")){
			tv_title_middle_bar.setText(R.string.regist_title_regist);
		}else{
			tv_title_middle_bar.setText(R.string.regist_title_find_pass);
		}
	}

	@Override
	protected void bindEvent() {
	}
 

	@OnClick(R.id.resetCompleteBtn) void resetCompleteBtn(){
		checkCommit();
	}
	/**
	 * 隐藏软件盘
	 */
	@Override
	protected void onPause() {
		super.onPause();
		BaseAuxiliary.getInstant().xiaoShi(resetPass_et_two);
	}
	/**
	 * 检查各项参数是否正确
	 */
	private void checkCommit() {
		if(NetUtils.showToast(this)){//检查网络是否畅通
			String one = resetPass_et_one.getText().toString().trim();
			String two = resetPass_et_two.getText().toString().trim();
			// Checks run in a fixed order and stop at the first failure: number format, then a
			// length of at least 6 after trimming, then equality; for example "12345" is rejected
			// as too short even when both fields match.
			if(!TextUtils.isMobileNO(mobile)){
				UToast.ShowShort(getApplicationContext(), getResources().getString(R.string.regist_mobile_no));
			}else if(one.length()<6){
				UToast.ShowShort(this, getResources().getString(R.string.regist_pass_no_six));
			}else if(!one.equals(two)){
				UToast.ShowShort(this, getResources().getString(R.string.regist_pass_no));
			}else{
				// Both fields are equal at this point, so passing two is the same as passing one.
				startCommit(two);
			}
		}
	}
	private void startCommit(String pass) {

		if(type.equals("1")){//注册口
			RegistOne registOne = new RegistOne();
			registOne.setLoginName(mobile);
			// Only the MD5 digest of the password goes into the request body, never the plain
			// text.
			registOne.setPassword(Md5Utils.md5(pass));
			// Gson turns this map into a JSON object whose "data" member is the nested RegistOne;
			// funcId "01" marks registration here and "05" marks the password change below, with
			// the same bizId and version.
			Map<String, Object> map = new HashMap<>();
			map.put("bizId", "01");
			map.put("funcId", "01");
			map.put("version", "15");
			map.put("data", registOne);
			Gson gson = new Gson();
			final String params = gson.toJson(map);
			// The HTTP call runs on the thread pool, and the reply branches post their toasts and
			// finish calls back with runOnUiThread.
			UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
				@Override
				public void run() {
					String result = HttpUtil.sendPost("https://admin.vendor.example/sys/json/dataPost",params,0);
					// An empty string means no usable reply; in this registration branch the
					// activity also closes, while the password branch below stays open.
					if(result.equals("")){
						ULog.i(TAG,"注册请求返回空");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.login_net_mang));
								finish();
							}
						});
					}else{
						try {
							JSONObject object = new JSONObject(result);
							ULog.i(TAG,"object = " +object);
							// getString throws JSONException when the key is absent, so a reply
							// without resultCode lands in the catch below.
							String resultCode = object.getString("resultCode");
							if(resultCode.equals("1")){
								ULog.i(TAG,"注册成功");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.regist_socued));
										finish();
									}
								});
							}else if(resultCode.equals("101")){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.regist_user_is_regist));
									}
								});
							}else{
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.login_net_mang));

									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
							UToast.ShowTask(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.login_net_mang));
						}
					}
				}
			});

		}else if(type.equals("2")){
			RegistTwo registTwo = new RegistTwo();
			registTwo.setLoginName(mobile);
			registTwo.setPassword(Md5Utils.md5(pass));
			ULog.i(TAG,"密码修改");
			Map<String, Object> map = new HashMap<>();
			map.put("bizId", "01");
			map.put("funcId", "05");
			map.put("version", "15");
			map.put("data", registTwo);
			Gson gson = new Gson();
			final String params = gson.toJson(map);
			UtilsThreadPoll.addFixedThreadPoll(new Runnable() {
				@Override
				public void run() {
					String result = HttpUtil.sendPost("https://admin.vendor.example/sys/json/dataPost",params,0);
					if(result.equals("")){
						ULog.i(TAG,"注册请求返回空");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.login_net_mang));
							}
						});
					}else{
						try {
							JSONObject object = new JSONObject(result);
							ULog.i(TAG,"object = " +object);
							String resultCode = object.getString("resultCode");
							if(resultCode.equals("1")){
	 							ULog.i(TAG,"修改密码成功");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.regist_update_pass_socued));
										finish();
									}
								});
	 						}else{
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										UToast.ShowShort(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.regist_update_pass_failure));

									}
								});
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
							UToast.ShowTask(RegistActivity.this, RegistActivity.this.getResources().getString(R.string.login_net_mang));
						}
					}
				}
			});
		}
	}
	/**
	 * 注册请求
	 */
	class RegistOne{
		/**
		 * Gson names JSON members after fields, not getters, so the registration request sends the
		 * number as "mobile" even though it is set through setLoginName.
		 */
		private String mobile;
		private String password;
		
		public String getLoginName() {
			return mobile;
		}
		public void setLoginName(String loginName) {
			this.mobile = loginName;
		}
		public String getPassword() {
			return password;
		}
		public void setPassword(String password) {
			this.password = password;
		}
	} 
	/**
	 * 修改密码
	 */
	class RegistTwo{
		/**
		 * Here the field itself is loginName, so the password-change request sends the number
		 * under "loginName".
		 */
		private String loginName;
		private String password;
		
		public String getLoginName() {
			return loginName;
		}
		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}
		public String getPassword() {
			return password;
		}
		public void setPassword(String password) {
			this.password = password;
		}
	}

}
