/*
 * Each public call builds a form of string pairs and passes it to post, which sends it on one
 * worker thread and hands the parsed reply back on the main thread. A reply succeeds only when its
 * code is 0: the data object then goes to the Answer, and any other outcome goes to the Failure or
 * to the log. The user from a successful auth is kept, and its userid goes into later order, exit
 * and role reports, empty before any login.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzimp.game.JZSDKImplApplication;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Client of the SDK backend: form POSTs to JZ_SERVER/action, answered {"code":0,"msg":"","data":{}}. */
public class JZGameManager {
	private static final String TAG = JZGameManager.class.getSimpleName();
	private static JZGameManager instance;
	/**
	 * Requests go out one at a time in call order, so a slow one delays the rest.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private UserInfo userInfo;

	/**
	 * May throw JSONException, for example getString on a missing key, which post reports as code
	 * -1.
	 */
	private interface Answer {
		void onData(JSONObject data) throws JSONException;
	}

	private interface Failure {
		void onFailed(int code, Throwable throwable);
	}

	public static JZGameManager getInstance() {
		if (instance == null) {
			instance = new JZGameManager();
		}
		return instance;
	}

	public void initService(final JzInitNotifier notifier) {
		// Success receives the data object's text, or "null" when the reply has none; failure
		// drops the code and the cause.
		post("init", params("productCode", JZSDK.getInstance().getSDKParams().getString("productCode"),
				"oaid", JZSDKImplApplication.getOaid(),
				"supportOaid", String.valueOf(JZSDKImplApplication.isSupportOaid()),
				"oaidCode", String.valueOf(JZSDKImplApplication.getOaidCode())),
				data -> notifier.onSuccess(String.valueOf(data)), (code, throwable) -> notifier.onFailed());
	}

	public void authIxnoFenService(Activity context, Map<String, String> map, final AuthLoginNotifier notifier) {
		post("auth", map, data -> {
			// userid, username and token must all be present, or getString throws and the notifier
			// gets code -1.
			userInfo = new UserInfo(data.getString("userid"), data.getString("username"), data.getString("token"));
			notifier.onSuccess(userInfo);
		}, notifier::onFailed);
	}

	public void createOrderId(Activity context, PayParams payParams, final CreateOrderIdNotifier notifier) {
		// price goes as its integer in hundredths, so 600 becomes "600"; a reply without data
		// yields onSuccess(null).
		post("order", params("userid", userid(), "cp_orderid", payParams.getOrderID(),
				"productId", payParams.getProductId(), "productName", payParams.getProductName(),
				"price", String.valueOf(payParams.getPrice()), "buyNum", String.valueOf(payParams.getBuyNum()),
				"serverId", payParams.getServerId(), "roleId", payParams.getRoleId(), "extension", payParams.getExtension()),
				data -> notifier.onSuccess(data == null ? null : new JZOrder(data.getString("sdk_orderid"), data.getString("cp_orderid"))),
				notifier::onFailed);
	}

	/**
	 * No Answer is passed, so a successful reply is ignored.
	 */
	public void reportPayState(String cpOrderId, String state) {
		post("paystate", params("cp_orderid", cpOrderId, "state", state), null, null);
	}

	public void reportExitGame() {
		post("exit", params("userid", userid()), null, null);
	}

	public void uploadRoleInfo(RoleInfo roleInfo) {
		post("role", params("userid", userid(), "serverID", roleInfo.getServerID(), "roleID", roleInfo.getGameRoleID(),
				"roleName", roleInfo.getGameRoleName(), "roleLevel", roleInfo.getGameRoleLevel(),
				"vipLevel", roleInfo.getVipLevel(), "roletype", roleInfo.getRoletype()), null, null);
	}

	private String userid() {
		return userInfo == null ? "" : userInfo.getUserid();
	}

	/**
	 * Takes alternating keys and values, so the count must be even; a repeated key keeps its last
	 * value.
	 */
	private static Map<String, String> params(String... keysAndValues) {
		Map<String, String> params = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	/** With no failure handler, as for the reports, a failure is only logged. */
	private void post(final String action, final Map<String, String> params, final Answer answer, final Failure failure) {
		// Read on every call; a base of X with action init gives X/init.
		final String url = JZSDK.getInstance().getSDKParams().getString("JZ_SERVER") + "/" + action;
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			try {
				JSONObject json = new JSONObject(request(url, params));
				main.post(() -> {
					try {
						// A missing code counts as -1; {"code":3,"msg":"x"} gives fail(action, 3,
						// Exception("x")).
						if (json.optInt("code", -1) != 0) {
							fail(action, json.optInt("code", -1), new Exception(json.optString("msg")), failure);
						} else if (answer != null) {
							answer.onData(json.optJSONObject("data"));
						}
					} catch (JSONException e) {
						fail(action, -1, e, failure);
					}
				});
			} catch (Exception e) {
				// Connection errors, HTTP error statuses, an empty body or non-JSON text all end
				// here as code -1.
				main.post(() -> fail(action, -1, e, failure));
			}
		});
	}

	private static void fail(String action, int code, Throwable throwable, Failure failure) {
		if (failure == null) {
			Log.w(TAG, action + " failed: " + code, throwable);
		} else {
			failure.onFailed(code, throwable);
		}
	}

	private static String request(String url, Map<String, String> params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Null values are sent empty; pairs are URL-encoded in UTF-8, so "a b" becomes "a+b",
			// and HashMap fixes no field order.
			String value = entry.getValue() == null ? "" : entry.getValue();
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}
}
