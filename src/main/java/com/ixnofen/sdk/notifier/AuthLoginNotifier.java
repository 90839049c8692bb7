/*
 * Reports an auth request's result; a failure carries the server's code, or -1.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

public interface AuthLoginNotifier {
	void onSuccess(UserInfo userInfo);
	void onFailed(int code, Throwable throwable);
}
