/*
 * Adapts the JZ user interface to QuickSDK: constructing it initializes QuickSDK with the given
 * activity, and login, logout, exit and real-name checks delegate to the singleton.
 */
package com.ixnofen.sdk.quick;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

public class QuickUser extends JZUserAdapter {
    /**
     * isSupportMethod answers true only for these four names.
     */
    private String[] supportedMethods = new String[] { "login", "isVerified", "exit", "logout" };

    public QuickUser(Activity context) {
        QuickSDK.getInstance().initSDK(context);
    }

    @Override
    public void login() {
        QuickSDK.getInstance().login();
    }

    @Override
    public void logout() {
        QuickSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        QuickSDK.getInstance().exit(JZSDK.getInstance().getContext());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void isVerified() {
        QuickSDK.getInstance().isVerified(JZSDK.getInstance().getContext());
    }
}
