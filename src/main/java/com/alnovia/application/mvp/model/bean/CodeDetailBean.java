/*
 * Holds the point record reply as a list of entries, each with a creation time, a title and a
 * signed point value.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to coffeeservice/user/getUserExtendInfo: {code, msg, content: [entry]}.
 */
public class CodeDetailBean extends MessageResult {

    /**
     * Gson leaves this null when the reply omits content.
     */
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /** value is negative for points spent. */
    public static class ContentEntity implements Serializable {
        /**
         * The creation time is kept as the server's text and is not parsed here.
         */
        private String createTime;
        private String title;
        /**
         * Summing the values gives the net change in points. For example, entries of 10 and -3
         * give 7.
         */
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
