/*
 * Carries a share result: a code, a message and one ContentEntity holding four strings for a
 * shared link, title, icon and text, all stored and returned as given with no checks.
 */
package com.alnovia.application.mvp.model.bean;

public class ShareBean {
    @Override
    public String toString() {
        return "ShareBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * A single object, not a list as in the order-list holder. It is null until setContent is
     * called, so getContent().getShareTitle() throws a NullPointerException if content was never
     * set.
     */
    private ContentEntity content;
    private String code;
    private String msg;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentEntity getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ShareBean instance; every field
     * is a String that stays null until set.
     */
    public  class ContentEntity {
        private String shareLinkUrl;
        private String shareTitle;
        private String shareIcon;
        private String shareContent;

        public void setShareLinkUrl(String shareLinkUrl) {
            this.shareLinkUrl = shareLinkUrl;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareContent() {
            return shareContent;
        }

        @Override
        public String toString() {
            // Quotes all four values, so an unset link prints as shareLinkUrl='null'.
            return "ContentEntity{" +
                    "shareLinkUrl='" + shareLinkUrl + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareIcon='" + shareIcon + '\'' +
                    ", shareContent='" + shareContent + '\'' +
                    '}';
        }
    }
}
