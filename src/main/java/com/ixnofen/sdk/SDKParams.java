/*
 * Settings loaded from a properties asset; getString returns null for any key that is missing.
 */
package com.ixnofen.sdk;

import java.util.Properties;

public class SDKParams extends Properties {
	public String getString(String key) {
		return getProperty(key);
	}
}
