/*
 * Checks the OAID fields that JZSDKImplApplication fills at app start and that the init request
 * carries.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bun.supplier.IdSupplier;
import com.ixnofen.sdk.GameTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JZSDKImplApplicationTest extends GameTestBase {
	@Test
	public void unsupportedCodeIsSentWithInitAndSupplierOaidIsKept() {
		// The application's onCreate has already run, so the support flag seen here is the one set
		// during startup.
		assertFalse(JZSDKImplApplication.isSupportOaid());
		startLoggedIn();
		assertEquals("false", waitForRequest("init", "oaidCode", "1008612").get("supportOaid"));

		new MiitHelper((JZSDKImplApplication) RuntimeEnvironment.getApplication()).OnSupport(true, new IdSupplier() {
			public String getOAID() { return "oaid-1"; }
		});
		assertEquals("oaid-1", JZSDKImplApplication.getOaid());
	}
}
