/*
 * Holds only the status pair of the machine list reply. Any machine list in the same reply is
 * ignored by this type.
 */
package com.alnovia.application.mvp.model.bean;

/**
 * Reply to v2/machine/page/query: {result_code, result_msg}; result_code 0 is success.
 */
public class MachineListResultBean {

    /**
     * An absent result_code stays 0 and so reads as success.
     */
    private int result_code;
    private String result_msg;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }
}
