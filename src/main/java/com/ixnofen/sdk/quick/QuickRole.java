/*
 * Role adapter that supports only submitGameRoleInfo, which sends the role data to QuickSDK first
 * and then to JZGameManager.
 */
package com.ixnofen.sdk.quick;

import android.app.Activity;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;

public class QuickRole implements IRold {
    private String[] supportedMethods = {"submitGameRoleInfo"};

    public QuickRole(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.supportedMethods, method);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo data) {
        // An empty VIP level becomes "0" before either upload, while a null level is left as is.
        if ("".equals(data.getVipLevel())) {
            data.setVipLevel("0");
        }
        QuickSDK.getInstance().uploadRoleInfo(data);
        JZGameManager.getInstance().uploadRoleInfo(data);
    }
}
