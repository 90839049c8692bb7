// Stand-in for the OAID device-identifier SDK, which no registry serves.
package com.bun.supplier;

public interface IdSupplier {
	String getOAID();
}
