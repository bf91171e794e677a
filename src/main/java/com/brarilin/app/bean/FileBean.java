/*
 * Read-only description of one configurable field with its code, name, value, type and flags.
 */
package com.brarilin.app.bean;

public class FileBean {

    String FieldValue;
    String IsDelete;
    String FieldCode;
    String FieldName;
    String CreateTime;
    /**
     * IsDelete and IsNull are strings rather than booleans, so callers must compare their text;
     * FieldType is the only int and is separate from the string Type.
     */
    String IsNull;
    String Type;
    int FieldType;
    String CompID;
    String Id;

    public String getFieldValue() {
        return FieldValue;
    }

    public String getCompID() {
        return CompID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFieldCode() {
        return FieldCode;
    }

    public String getFieldName() {
        return FieldName;
    }

    public int getFieldType() {
        return FieldType;
    }

    public String getId() {
        return Id;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public String getIsNull() {
        return IsNull;
    }

    public String getType() {
        return Type;
    }
}
