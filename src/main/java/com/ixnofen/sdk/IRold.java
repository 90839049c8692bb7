/*
 * Role-report plug-in; JZSDK calls submitGameRoleInfo only when
 * isSupportMethod("submitGameRoleInfo") is true.
 */
package com.ixnofen.sdk;

public interface IRold {
	boolean isSupportMethod(String method);
	void submitGameRoleInfo(RoleInfo data);
}
