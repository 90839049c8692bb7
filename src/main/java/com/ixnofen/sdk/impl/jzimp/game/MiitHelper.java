/*
 * Obtains the device OAID through the MDID library. The constructor initializes the library with
 * the application context, and getDeviceIds starts the SDK with this object as its listener.
 * OnSupport then forwards the OAID to the AppIdsUpdater given at construction.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.ixnofen.sdk.JZSDK;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public interface AppIdsUpdater {
        void OnIdsValid(String str);
    }

    public MiitHelper(AppIdsUpdater callback) {
        this._listener = callback;
        init();
    }

    public void getDeviceIds(Context cxt) {
        int nres = callInitSdk(cxt);
        // Each of the five listed InitSdk result codes marks OAID as unsupported and passes the
        // code along; any other result leaves that flag unchanged.
        if (nres == 1008612) {
            JZSDKImplApplication.setIsSupportOaid(false, nres);
        } else if (nres == 1008613) {
            JZSDKImplApplication.setIsSupportOaid(false, nres);
        } else if (nres == 1008611) {
            JZSDKImplApplication.setIsSupportOaid(false, nres);
        } else if (nres == 1008614) {
            JZSDKImplApplication.setIsSupportOaid(false, nres);
        } else if (nres == 1008615) {
            JZSDKImplApplication.setIsSupportOaid(false, nres);
        }
    }

    private void init() {
        try {
            JLibrary.InitEntry(JZSDK.getInstance().getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int callInitSdk(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier means no callback fires, while a null OAID string is still forwarded.
        if (_supplier != null) {
            String oaid = _supplier.getOAID();
            if (this._listener != null) {
                this._listener.OnIdsValid(oaid);
            }
        }
    }
}
