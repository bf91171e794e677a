/*
 * Holds one custom-field entry: its own Id, an int Type, the custom field's id, name and value, a
 * model id, and company, shop and user-key context. Every field has a getter and setter with no
 * logic between them, so any value, including null Strings, is stored as given.
 */
package com.brarilin.app.bean;

public class SignalGoodCustom {

    private String Id;
    /**
     * An int code with no range check here; it reads 0 until set, as CompID does.
     */
    private int Type;
    private String CustomfieldId;
    private String CustomfieldName;
    private String CustomfieldValue;
    private String ModelId;
    /**
     * An int, while ShopID is a String, so the two identifiers cannot be passed in place of each
     * other.
     */
    private int CompID;
    private String ShopID;
    private String OnlineUserKey;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getCustomfieldId() {
        return CustomfieldId;
    }

    public void setCustomfieldId(String CustomfieldId) {
        this.CustomfieldId = CustomfieldId;
    }

    public String getCustomfieldName() {
        return CustomfieldName;
    }

    public void setCustomfieldName(String CustomfieldName) {
        this.CustomfieldName = CustomfieldName;
    }

    public String getCustomfieldValue() {
        return CustomfieldValue;
    }

    public void setCustomfieldValue(String CustomfieldValue) {
        this.CustomfieldValue = CustomfieldValue;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String ModelId) {
        this.ModelId = ModelId;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String OnlineUserKey) {
        this.OnlineUserKey = OnlineUserKey;
    }
}
