package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to coffeeservice/user/getUserExtendInfo: {code, msg, content: [entry]}.
 */
public class CodeDetailBean implements Serializable {

    private String code;
    private String msg;
    private List<ContentEntity> content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /** value is negative for points spent. */
    public static class ContentEntity implements Serializable {
        private String createTime;
        private String title;
        private int value;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
