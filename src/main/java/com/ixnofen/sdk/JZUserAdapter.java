/*
 * User plug-in base; the actions default to doing nothing, and isSupportMethod decides which JZSDK
 * calls get through.
 */
package com.ixnofen.sdk;

public abstract class JZUserAdapter {
	public void login() {
	}

	public void logout() {
	}

	public void exit() {
	}

	public void isVerified() {
	}

	public abstract boolean isSupportMethod(String methodName);
}
