/*
 * Bridges the game's JZSDK layer to the Quick channel SDK on Android. initSDK stores the activity
 * and product credentials and registers a lifecycle callback. That callback's onCreate starts the
 * JZGameManager service and, once READ_PHONE_STATE is held on API 23 and later, wires the Quick
 * notifiers and initializes Quick. Quick login and account-switch results are authenticated
 * through JZGameManager before the game hears of them, and the authenticated user is kept for the
 * real-name check. Payment creates a server order first, then builds Quick order and role objects
 * from the pay params and the last uploaded role, while pay, logout, switch and exit outcomes go
 * both to JZSDK and to JZGameManager reports.
 */
package com.ixnofen.sdk.quick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.IActivityCallback;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.PermissionsHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSDK {
	private static final String TAG = QuickSDK.class.getSimpleName();
	/**
	 * With this constant true, debug always writes to the log.
	 */
	private static final boolean ISDEBUG = true;


	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile QuickSDK instance = null;

	/**
	 * Tags the runtime permission requests made here so onRequestPermissionsResult acts only on
	 * their answers.
	 */
	private static int REQUEST_CODE = 67458;

	private static String[] myPermission = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
			};

	private QuickSDK(){

	}

	/**
	 * Lazily creates the single instance; the second null check inside the lock keeps two racing
	 * threads from both constructing one.
	 */
	static QuickSDK getInstance(){
		if(instance == null){
			synchronized (QuickSDK.class){
				if(instance == null){
					instance = new QuickSDK();
				}
			}
		}

		return instance;
	}

	/**
	 * Set by initSDK; Quick lifecycle forwarding, permission requests and role uploads all use
	 * this activity, so initSDK must run first.
	 */
	private Activity mActivity;
	private String productCode;
	private String productKey;
	/**
	 * Kept by pay so the Quick pay success callback can return the extension string of the order
	 * being paid.
	 */
	private PayParams mPayParams;
	private RoleInfo ixnofen_roleInfo;

	/**
	 * Set after server authentication in loginService; isVerified reads its user id.
	 */
	private com.ixnofen.sdk.user.UserInfo mUserInfo;

	/**
	 * Registered with JZSDK by initSDK; relays host activity lifecycle events and results to the
	 * Quick Sdk together with the stored activity.
	 */
	private IActivityCallback activityCallback = new ActivityCallbackAdapter() {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
		}

		@Override
		public void onCreate() {
			Sdk.getInstance().onCreate(mActivity);
			// JZGameManager init success only logs; the game's init success comes from
			// quickInitNotifier, while a failure here reports init failure directly.
			JZGameManager.getInstance().initService(new JzInitNotifier() {
				@Override
				public void onSuccess(String objectJson) {
					debug("ixnofen init success");
				}

				@Override
				public void onFailed() {
					debug("JZGameManager initService onFailed");
					JZSDK.getInstance().onInitFailed("初始化失败","init failed !!!");
				}
			});

			// Below API 23 permissions are granted at install, so Quick is initialized at once;
			// otherwise init waits for READ_PHONE_STATE, and a request here defers it to
			// onRequestPermissionsResult.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				if (PermissionsHelper.checkSelfPermission(mActivity,Manifest.permission.READ_PHONE_STATE)) {
					initQkSDK();
				} else {
					debug("onCreate PermissionsHelper.requestSelfPermissions");
					PermissionsHelper.requestSelfPermissions(mActivity,new String[]{
							Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE
					},REQUEST_CODE);
				}
			} else {
				initQkSDK();
			}
		}

		@Override
		public void onStart() {
			Sdk.getInstance().onStart(mActivity);
		}

		@Override
		public void onPause() {
			Sdk.getInstance().onPause(mActivity);
		}

		@Override
		public void onResume() {
			Sdk.getInstance().onResume(mActivity);
		}

		@Override
		public void onNewIntent(Intent newIntent) {
			Sdk.getInstance().onNewIntent(newIntent);
		}

		@Override
		public void onStop() {
			Sdk.getInstance().onStop(mActivity);
		}

		@Override
		public void onDestroy() {
			Sdk.getInstance().onDestroy(mActivity);
		}

		@Override
		public void onRestart() {
			Sdk.getInstance().onRestart(mActivity);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			debug("onRequestPermissionsResult");
			for(String permission : permissions){
				debug("permission="+permission);
			}
			for (int grantResult : grantResults){
				debug("grantResult="+grantResult);
			}
			// grantResults[0] belongs to READ_PHONE_STATE because it is first in the request
			// array. Keep that order if the array changes. Empty arrays (an
			// interrupted request) are no answer.
			if (requestCode == REQUEST_CODE && grantResults.length > 0){
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
					debug("onRequestPermissionsResult init quick sdk");
					initQkSDK();
				}else{
					//弹出toast
					Toast.makeText(JZSDK.getInstance().getContext(),"缺少相关权限，请在设置中允许",Toast.LENGTH_LONG).show();
					// A denial shows a toast and asks again, unless the user chose never to be
					// asked again. Quick init runs only once the permission is granted.
					if (mActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)){
						PermissionsHelper.requestSelfPermissions(mActivity, new String[]{
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						},REQUEST_CODE);
					}
				}
			}
		}
	};



	/**
	 * Called from the QuickUser constructor. Reads productCode and productKey from JZSDK's SDK
	 * params for the later Sdk.init call; only whether the key exists is logged.
	 */
	public void initSDK(Activity activity) {
		this.mActivity = activity;
		SDKParams sdkParams = JZSDK.getInstance().getSDKParams();
		this.productCode = sdkParams.getString("productCode");
		this.productKey = sdkParams.getString("productKey");
		debug("productCode="+productCode);
		debug("productKey set="+(productKey != null));
		// Without this registration no lifecycle event reaches activityCallback, so onCreate would
		// never initialize Quick.
		JZSDK.getInstance().setActivityCallback(activityCallback);
	}

	/**
	 * The notifiers are set before Sdk.init so the init result and every later login, pay, switch
	 * and exit event reach the handlers below.
	 */
	private void initQkSDK(){
		// Landscape only when JZSDK's orientation is exactly "landscape"; any other value selects
		// portrait.
		com.quicksdk.QuickSDK.getInstance().setIsLandScape(JZSDK.getInstance().getOrientation().equals("landscape"));
		com.quicksdk.QuickSDK.getInstance().setInitNotifier(quickInitNotifier);
		com.quicksdk.QuickSDK.getInstance().setLoginNotifier(quickLoginNotifier);
		com.quicksdk.QuickSDK.getInstance().setLogoutNotifier(quickLogoutNotifier);
		com.quicksdk.QuickSDK.getInstance().setPayNotifier(quickPayNotifier);
		com.quicksdk.QuickSDK.getInstance().setSwitchAccountNotifier(quickSwitchAccountNotifier);
		com.quicksdk.QuickSDK.getInstance().setExitNotifier(quickExitNotifier);
		Sdk.getInstance().init(mActivity, productCode, productKey);
	}

	/**
	 * Quick init results go straight to JZSDK, passing Quick's own message pair on failure.
	 */
	InitNotifier quickInitNotifier = new InitNotifier() {
		@Override
		public void onSuccess() {
			debug("JZGameManager initService onSuccess");
			JZSDK.getInstance().onInitSuccess();
		}

		@Override
		public void onFailed(String s, String s1) {
			debug("quickInitNotifier onFailed s ="+s+";s1="+s1);
			JZSDK.getInstance().onInitFailed(s,s1);
		}
	};

	LoginNotifier quickLoginNotifier = new LoginNotifier() {
		@Override
		public void onSuccess(UserInfo userInfo) {
			// Quick login is not reported as success yet; loginService first authenticates the
			// Quick user on the server and reports the outcome.
			loginService(JZSDK.getInstance().getContext(),userInfo,false);
		}

		@Override
		public void onCancel() {
			debug("quickLoginNotifier onCancel");
			JZSDK.getInstance().onLoginCancel();
		}

		@Override
		public void onFailed(String s, String s1) {
			debug("quickLoginNotifier onFailed s ="+s+"s1="+s1);
			JZSDK.getInstance().onLoginFailed(s,s1);
		}
	};

	LogoutNotifier quickLogoutNotifier = new LogoutNotifier() {
		@Override
		public void onSuccess() {
			debug("quickLogoutNotifier onSuccess");
			// The end of the current game session is reported before JZSDK is told the logout
			// succeeded.
			JZGameManager.getInstance().reportExitGame();
			JZSDK.getInstance().onLogoutSuccess();
		}

		@Override
		public void onFailed(String s, String s1) {
			debug("quickLogoutNotifier onFailed s="+s+"s1="+s1);
			JZSDK.getInstance().onLogoutFailed(s,s1);
		}
	};

	/**
	 * Quick's callback arguments are not used for the ids; each outcome reads mJZOrder from the
	 * last successful createOrderId, and the reported pay state is "2" on success, "3" on cancel
	 * and "1" on failure.
	 */
	PayNotifier quickPayNotifier = new PayNotifier() {
		@Override
		public void onSuccess(String s, String s1, String s2) {
			// Reports the server's sdk order id and the game's cp order id rather than the strings
			// Quick passes in.
			JZSDK.getInstance().onPaySuccess(mJZOrder.getSdk_orderid(),mJZOrder.getCp_orderid(),mPayParams.getExtension());
			JZGameManager.getInstance().reportPayState(mJZOrder.getCp_orderid(),"2");
			//上报支付成功
		}

		@Override
		public void onCancel(String s) {
			JZSDK.getInstance().onPayCancle(mJZOrder.getCp_orderid());
			JZGameManager.getInstance().reportPayState(mJZOrder.getCp_orderid(),"3");
		}

		@Override
		public void onFailed(String sdkOrderID, String s1, String s2) {
			JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(),s1,s2);
			//上报支付失败
			JZGameManager.getInstance().reportPayState(mJZOrder.getCp_orderid(),"1");
		}
	};

	SwitchAccountNotifier quickSwitchAccountNotifier = new SwitchAccountNotifier() {
		@Override
		public void onSuccess(UserInfo userInfo) {
			// The previous account's session is reported as ended before the new Quick user is
			// authenticated as a switch.
			JZGameManager.getInstance().reportExitGame();
			loginService(JZSDK.getInstance().getContext(),userInfo,true);
		}

		@Override
		public void onCancel() {
			JZSDK.getInstance().onSwitchAccountCancle();
		}

		@Override
		public void onFailed(String s, String s1) {
			JZSDK.getInstance().onSwitchAccountFailed(s,s1);
		}
	};

	ExitNotifier quickExitNotifier = new ExitNotifier() {
		@Override
		public void onSuccess() {
			JZSDK.getInstance().onExitSuccess();
			//上报退出
			JZGameManager.getInstance().reportExitGame();
		}

		@Override
		public void onFailed(String s, String s1) {
			JZSDK.getInstance().onExitFailed(s,s1);
		}
	};

	void login() {
		debug("login");
		// The result arrives asynchronously through quickLoginNotifier.
		com.quicksdk.User.getInstance().login(JZSDK.getInstance().getContext());

	}

	void logout() {
		debug("logout");
		com.quicksdk.User.getInstance().logout(JZSDK.getInstance().getContext());

	}
	/**
	 * Sends Quick's UID, username and token to JZGameManager for authentication; isSwitchLogin
	 * selects whether the outcome is reported as a switch or a login, and any server failure gives
	 * fixed messages whatever the error code.
	 */
	private void loginService(final Activity context, UserInfo quickUserInfo, final boolean isSwitchLogin){
		Map<String,String> map = new HashMap<>();
		map.put("UID",quickUserInfo.getUID());
		map.put("username",quickUserInfo.getUserName());
		map.put("token",quickUserInfo.getToken());

		JZGameManager.getInstance().authIxnoFenService(context, map, new AuthLoginNotifier() {
			@Override
			public void onSuccess(com.ixnofen.sdk.user.UserInfo userInfo) {
				// Stored before notifying so isVerified can use the authenticated user's id.
				mUserInfo = userInfo;

				if (isSwitchLogin){
					JZSDK.getInstance().onSwitchAccountSuccess(userInfo);

				}else{
					JZSDK.getInstance().onLoginSuccess(userInfo);
				}
			}

			@Override
			public void onFailed(int code, Throwable throwable) {
				throwable.printStackTrace();
				if (isSwitchLogin){
					JZSDK.getInstance().onSwitchAccountFailed("切换账号失败","服务器返回异常");
				}else{
					JZSDK.getInstance().onLoginFailed("登录失败","服务器返回异常");
				}
			}
		});
	}

	private JZOrder mJZOrder;
	/**
	 * Two steps: JZGameManager creates an order for params, and only on success is the Quick
	 * payment started; the outcome then returns through quickPayNotifier.
	 */
	public void pay(Activity context, final PayParams params) {
		debug("pay:");

		mPayParams = params;

		JZGameManager.getInstance().createOrderId(context, params, new CreateOrderIdNotifier() {
			@Override
			public void onSuccess(JZOrder jzOrder) {
				// A success without an order is reported as a pay failure under the game's own
				// order id with empty messages, and Quick is not called.
				if (jzOrder == null){
					JZSDK.getInstance().onPayFailed(params.getOrderID(),"","");
				}else{
					// Kept for quickPayNotifier, which reads its ids when Quick reports the
					// result.
					mJZOrder = jzOrder;
					GameRoleInfo roleInfo = new GameRoleInfo();//构建角色实例
					roleInfo.setServerID(params.getServerId());//设置当前登录角色的区ID
					roleInfo.setServerName(params.getServerName());//设置当前登录角色的区服名称
					roleInfo.setGameRoleName(params.getRoleName());//设置当前登录角色名
					roleInfo.setGameRoleID(params.getRoleId());//设置当前登录角色Id
					roleInfo.setGameUserLevel(String.valueOf(params.getRoleLevel()));//设置当前登录角色等级
					// An empty vip string is sent as "0"; any other value passes unchanged.
					roleInfo.setVipLevel("".equals(params.getVip()) ? "0" : params.getVip());//设置当前登录角色vip等级
					roleInfo.setGameBalance("");//设置当前角色的游戏币数量
					roleInfo.setPartyName(ixnofen_roleInfo.getPartyName());//设置当前角色工会/帮派名称
					roleInfo.setRoleCreateTime(ixnofen_roleInfo.getRoleCreateTime());//设置角色创建时间
					//订单
					OrderInfo orderInfo = new OrderInfo();
					// Quick's cp order id is the server-generated sdk order id, which ties the
					// Quick result to the server order.
					orderInfo.setCpOrderID(jzOrder.getSdk_orderid());//设置Cp订单号
					//支付时显示的商品名称
					orderInfo.setGoodsName(params.getProductName());
					orderInfo.setCount(params.getBuyNum());//设置购买商品的数量
					// Total is unit price times count, then divided by 100; for example price 600
					// and count 2 give 1200, sent as 12.
					orderInfo.setAmount((params.getPrice()*params.getBuyNum())/100);//设置本次购买的总金额,单位为元
					orderInfo.setGoodsID(params.getProductId());//设置购买商品的ID
					// An empty description falls back to the product name.
					orderInfo.setGoodsDesc("".equals(params.getProductDesc()) ? params.getProductName() : params.getProductDesc());//设置购买商品的说明
					orderInfo.setExtrasParams(params.getExtension());//设置额外参数
					Payment.getInstance().pay(context, orderInfo, roleInfo);
				}
			}

			@Override
			public void onFailed(int code, Throwable throwable) {
				throwable.printStackTrace();
				JZSDK.getInstance().onPayFailed(params.getOrderID(),"支付失败","创建订单失败");

			}
		});

	}

	/**
	 * Copies each role field into Quick's GameRoleInfo and sends it; a roletype of "1" marks a
	 * newly created role, and any other value, null included, counts as login or level-up.
	 */
	void uploadRoleInfo(RoleInfo roleInfo) {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(roleInfo.getServerID());//设置当前登录角色的区ID
		gameRoleInfo.setServerName(roleInfo.getServerName());//设置当前登录角色的区服名称
		gameRoleInfo.setGameRoleName(roleInfo.getGameRoleName());//设置当前登录角色名
		gameRoleInfo.setGameRoleID(roleInfo.getGameRoleID());//设置当前登录角色Id
		gameRoleInfo.setGameBalance(roleInfo.getGameRoleBalance());//设置当前角色的游戏币数量
		gameRoleInfo.setVipLevel(roleInfo.getVipLevel());//设置当前登录角色vip等级
		gameRoleInfo.setGameUserLevel(roleInfo.getGameRoleLevel());//设置当前登录角色等级
		gameRoleInfo.setPartyName(roleInfo.getPartyName());//设置当前角色工会/帮派名称
		gameRoleInfo.setRoleCreateTime(roleInfo.getRoleCreateTime());//设置角色创建时间
		gameRoleInfo.setPartyId(roleInfo.getPartyId());//扩展字段 工会ID
		gameRoleInfo.setGameRoleGender(roleInfo.getGameRoleGender());//扩展字段 角色性别
		gameRoleInfo.setGameRolePower(roleInfo.getGameRolePower());//扩展字段 角色战力
		gameRoleInfo.setPartyRoleId(roleInfo.getPartyRoleId());//扩展字段 工会职位ID
		gameRoleInfo.setPartyRoleName(roleInfo.getPartyRoleName());//扩展字段 工会职位
		gameRoleInfo.setProfessionId(roleInfo.getProfessionId());//扩展字段 职业ID
		gameRoleInfo.setProfession(roleInfo.getProfession());//扩展字段 职业名称
		gameRoleInfo.setFriendlist(roleInfo.getFriendlist());//扩展字段 好友关系
		com.quicksdk.User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, "1".equals(roleInfo.getRoletype()));//第三个参数：区分角色的创建和登录  true 创建 false登录或升级

		// Stored after the Quick call. pay reads its party name and create time.
		this.ixnofen_roleInfo = roleInfo;
	}


	/**
	 * When Quick shows its own exit dialog, the outcome comes back through quickExitNotifier;
	 * otherwise a local confirm dialog is shown.
	 */
	void exit(final Activity context) {
		if (com.quicksdk.QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(context);
		} else {
			// 游戏自己的退出界面
			new AlertDialog.Builder(context).setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						// Confirming reports the exit and tells JZSDK; the cancel button has no
						// listener, so cancelling only closes the dialog and reports nothing.
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							//上报退出游戏
							JZGameManager.getInstance().reportExitGame();
							JZSDK.getInstance().onExitSuccess();
						}

					})

					.setNegativeButton("取消", null).show();
		}
	}



	/**
	 * Asks Quick for the channel's real-name data; when function 105 is unsupported nothing is
	 * reported to JZSDK.
	 */
	@SuppressWarnings("unused")
	void isVerified(final Activity context){
		// 检查当前渠道平台是否支持实名认证功能(105)
		if( com.quicksdk.Extend.getInstance().isFunctionSupported(105) ) {
			com.quicksdk.Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {
				@Override
				public void onSuccess(Object... args) {
					// Nothing is reported when Quick succeeds with no arguments; otherwise the
					// first argument is taken as the result JSONObject.
					if (args != null && args.length > 0) {
						JSONObject result = (JSONObject)args[0];
						// getString, getInt and getBoolean throw JSONException on a missing or
						// mistyped key, so any absent field, even one not passed on, leads to the
						// unverified fallback below.
						try {
                            //获取渠道用户uid
                            String uid=result.getString("uid");
                            //获取年龄
                            int age=result.getInt("age");
                            //是否为实名账号
                            boolean realName=result.getBoolean("realName");
                            //是否需要恢复游戏
                            boolean resumeGame=result.getBoolean("resumeGame");
                            //获取other保留字段数据
                            String other=result.getString("other");
							// Only realName and age are passed on, with the user id from the
							// server login.
							JZSDK.getInstance().onVerifiedSuccess(realName,age,mUserInfo.getUserid());
                        } catch (JSONException e) {
							JZSDK.getInstance().onVerifiedSuccess(false,0,mUserInfo.getUserid());
                        }
                    }
                }

				@Override
				public void onFailed(Object... args) {
					// Failure reports an unverified account with age 0.
					JZSDK.getInstance().onVerifiedSuccess(false,0,mUserInfo.getUserid());
				}
			});
	}



}

	/**
	 * Writes to Logcat under TAG only when ISDEBUG is set.
	 */
	private void debug(String message){
		if (ISDEBUG){
			Log.d(TAG,message);
		}
	}
}
