/*
 * Holds the startup configuration reply, including an update version and its download URL. It does
 * not extend MessageResult, so success is tested on result_code, not on a code string.
 */
package com.alnovia.application.mvp.model.bean;

/**
 * Reply to v2/cfg/init: {result_code, result_msg, update_version, update_url};
 * result_code 0 is success.
 */
public class InitBean {

    /**
     * This stays 0, the success value, when the key is absent, so a reply without it reads as
     * success.
     */
    private int result_code;
    private String result_msg;
    /**
     * Both update fields stay null when their keys are absent from the reply.
     */
    private String update_version;
    private String update_url;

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

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }
}
