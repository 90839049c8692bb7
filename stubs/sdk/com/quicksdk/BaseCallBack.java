// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk;

public interface BaseCallBack {
	void onSuccess(Object... args);
	void onFailed(Object... args);
}
