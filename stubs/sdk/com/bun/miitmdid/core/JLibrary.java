// Stand-in for the OAID device-identifier SDK, which no registry serves.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
	public static void InitEntry(Context context) {
	}
}
