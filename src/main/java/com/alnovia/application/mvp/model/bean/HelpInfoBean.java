/*
 * Holds a help-info response: a code, a message and ContentEntity rows, each a configuration key,
 * its value and a memo, all strings. Unlike the other list beans here, neither class implements
 * Serializable.
 */
package com.alnovia.application.mvp.model.bean;

import java.util.List;

public class HelpInfoBean {

    /**
     * A non-static inner class, so entries are built with outer.new ContentEntity(); Java
     * serialization of it throws NotSerializableException.
     */
    public class ContentEntity {

        /**
         * Key, value and memo are independent strings; this class does no lookup by key.
         */
        private String cfgValue;
        private String cfgKey;
        private String memo;

        public void setCfgValue(String cfgValue) {
            this.cfgValue = cfgValue;
        }

        public void setCfgKey(String cfgKey) {
            this.cfgKey = cfgKey;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getCfgValue() {
            return cfgValue;
        }

        public String getCfgKey() {
            return cfgKey;
        }

        public String getMemo() {
            return memo;
        }

        @Override
        public String toString() {
            return "ContentEntity{" +
                    "cfgValue='" + cfgValue + '\'' +
                    ", cfgKey='" + cfgKey + '\'' +
                    ", memo='" + memo + '\'' +
                    '}';
        }
    }

    /**
     * This is null until setContent is called, and getContent returns that same list.
     */
    private List<ContentEntity> content;
    private String code;
    private String msg;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "HelpInfoBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
