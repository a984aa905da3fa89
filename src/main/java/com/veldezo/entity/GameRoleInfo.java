/*
 * Read-only role name, server id and level; sdkRoleInfo copies them into the manager, which
 * attaches them to later payment and coin reports.
 */
package com.veldezo.entity;

/**
 * 角色信息
 */
public class GameRoleInfo {
	private String roleName;
	private String serverId;
	private int roleLevel;

	public GameRoleInfo(String roleName, String serverId, int roleLevel) {
		this.roleName = roleName;
		this.serverId = serverId;
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}
}
