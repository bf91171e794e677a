/*
 * Response envelope shared by the classes in the impl package, which add their own payload fields
 * on top of it. It carries a status code, a message, a success flag, a total and an error message.
 */
package com.brarilin.app.http.reponse;

public class Result {
    /**
     * success, total and errmsg have getters but no setters here, so they keep their defaults of
     * false, 0 and null unless something fills the fields directly.
     */
    private boolean success;
    private int status;
    private String msg;
    private int total;
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * status and msg each answer to two names: getStatus and getResult read status, and getMsg and
     * getDesc read msg. setResult and setDesc write the same two fields.
     */
    public Result(int result, String desc) {
        this.status = result;
        this.msg = desc;
    }

    public Result() {
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(int result) {
        this.status = result;
    }

    public void setDesc(String desc) {
        this.msg = desc;
    }

    public int getResult() {
        return status;
    }

    public String getDesc() {
        return msg;
    }
}
