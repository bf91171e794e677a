/*
 * Holds one menu id granted to a role, read through its getter.
 */
package com.brarilin.app.bean;

/**
 * 角色权限
 */
public class PermisionBean {

    String MenuId;

    public String getMenuId() {
        return MenuId;
    }
}
