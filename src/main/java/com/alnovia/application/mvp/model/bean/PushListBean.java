/*
 * Holds the push message list reply. Each ContentEntity carries an id, a read flag, a type, and
 * the text or link that the type selects.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to coffeeservice/user/getPushList: {code, msg, content: [message]}.
 */
public class PushListBean extends MessageResult {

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

    /** flag 0 = unread; type 0 opens url, type 1 shows content. */
    public static class ContentEntity implements Serializable {
        private int id;
        private int flag;
        /**
         * An absent type stays 0 and so reads as a link message. Likewise, an absent flag stays 0
         * and reads as unread.
         */
        private int type;
        /**
         * The type decides which of content and url is used for the message.
         */
        private String content;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
