/*
 * Plain holder for one custom field record: identifiers, a numeric type, the field's name and
 * value, plus model, company and shop references. Every setter stores its argument as given with
 * no checks. Unset strings read back as null and unset ints as 0.
 */
package com.brarilin.app.bean;

public class CustomFiledsBean {

    private String Id;
    private int Type;
    private String CustomfieldId;
    private String CustomfieldName;
    private String CustomfieldValue;
    private String ModelId;
    /**
     * The company ID is an int while the shop ID below is a String, so callers handle the two
     * identifiers as different types.
     */
    private int CompID;
    private String ShopID;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getCustomfieldId() {
        return CustomfieldId;
    }

    public void setCustomfieldId(String customfieldId) {
        CustomfieldId = customfieldId;
    }

    public String getCustomfieldName() {
        return CustomfieldName;
    }

    public void setCustomfieldName(String customfieldName) {
        CustomfieldName = customfieldName;
    }

    public String getCustomfieldValue() {
        return CustomfieldValue;
    }

    public void setCustomfieldValue(String customfieldValue) {
        CustomfieldValue = customfieldValue;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }
}
