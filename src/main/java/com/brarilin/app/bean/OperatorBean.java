package com.brarilin.app.bean;

/**
 * Operator account record with getters only. Fields are package-private, so only code in
 * com.brarilin.app.bean can assign them directly. Every field, including State and CompID, is a String.
 */
public class OperatorBean {

    String Id;
    String ShopID;
    String CompID;
    String State;
    String Remark;
    String CreateTime;
    String RoleId;
    String MasterName;
    String MasterAccount;
    String Password;
    String Phone;
    String Mobile;
    String Address;
    String RoleName;

    public String getAddress() {
        return Address;
    }

    public String getCompID() {
        return CompID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getId() {
        return Id;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Returns the stored Password field exactly as held.
     */
    public String getPassword() {
        return Password;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRoleId() {
        return RoleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getState() {
        return State;
    }
}
