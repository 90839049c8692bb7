// Stand-in for the OAID device-identifier SDK, which no registry serves.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
	/** The device-unsupported code, as no OAID provider runs here; no listener is called. */
	public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
		return 1008612;
	}
}
