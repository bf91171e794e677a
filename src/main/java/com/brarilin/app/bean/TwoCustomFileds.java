/*
 * Pairs two CustomFiledsBean slots in a fixed array; getFileds returns that same array, and unset
 * slots stay null.
 */
package com.brarilin.app.bean;

public class TwoCustomFileds {
    private CustomFiledsBean fileds[] = new CustomFiledsBean[2];

    public void setOneFiled(CustomFiledsBean bean){
        fileds[0] = bean;
    }
    public void setTwoFiled(CustomFiledsBean bean){
        fileds[1] = bean;
    }

    public CustomFiledsBean[] getFileds() {
        return fileds;
    }

}
