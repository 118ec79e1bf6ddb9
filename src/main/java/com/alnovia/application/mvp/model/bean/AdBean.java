/*
 * Holds the ad list reply. ContentEntity implements Serializable so that the whole bean, including
 * MessageResult's fields, can go into a Bundle.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to coffeeservice/ad/getAdImg: {code, msg, content: [ad]}.
 * Serializable because it is passed to MyDialogFragment as an argument.
 */
public class AdBean extends MessageResult {

    /**
     * This is null when the reply has no content key, and MyDialogFragment iterates it without
     * checking.
     */
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /** One ad: {id, title, imgUrl, url}. */
    public static class ContentEntity implements Serializable {
        /**
         * imgUrl is the picture Glide loads, and url is the link opened on a tap, used only when
         * it is not empty.
         */
        private int id;
        private String title;
        private String imgUrl;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
