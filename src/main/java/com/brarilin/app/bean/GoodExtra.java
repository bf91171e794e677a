/*
 * Holds a FireDir string and a list of SignalGoodCustom entries, with accessors that store and
 * return the list by reference.
 */
package com.brarilin.app.bean;

import java.util.List;

public class GoodExtra {
    /**
     * FireDir : sbfb
     * CustomField : [{"Id":"","MerchantId":"","CreateTime":"","ModifyTime":"","FieldNo":"","FpId":"","FieldType":"","Remark":"","NoId":"","Lns":""}]
     */

    private String FireDir;
    /**
     * Null until setCustomField is called.
     */
    private List<SignalGoodCustom> CustomField;

    public String getFireDir() {
        return FireDir;
    }

    public void setFireDir(String FireDir) {
        this.FireDir = FireDir;
    }

    public List<SignalGoodCustom>  getCustomField() {
        return CustomField;
    }

    public void setCustomField(List<SignalGoodCustom>  CustomField) {
        this.CustomField = CustomField;
    }


}
