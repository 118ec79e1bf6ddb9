/*
 * Holds a response made of a result code, a result message and a list of entries. Each entry has
 * text content, taste and comfort levels, a creation time, the author's nickname, avatar and user
 * id, an availability flag, and product and order ids. The class only stores values through
 * setters and returns them through getters, with no checks. Unset numbers read as 0, and unset
 * strings and the list read as null.
 */
package com.alnovia.application.bean;

import java.util.List;

public class ProductComment {

    private String resultMsg;
    private int resultCode;
    private List<DataEntity> data;

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes is seen by
     * later callers.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * An inner, non-static class, so every entry belongs to an enclosing ProductComment instance
     * and can only be created through one.
     */
    public class DataEntity {

        private int id;
        private String content;
        /**
         * This and comfort_level are separate fields with their own accessors; setting one leaves
         * the other unchanged.
         */
        private int comfortLevel;
        /**
         * The creation time is kept as the string it was given and is never parsed.
         */
        private String createTime;
        private String nickName;
        private int userId;
        private int tasteLevel;
        private String avatar;
        /**
         * A plain int with no range check; the class gives no meaning to particular values.
         */
        private int isAvailable;
        private int productId;
        /**
         * This order id is a string, while the other ids in the entry are ints.
         */
        private String orderFormId;
        private int comfort_level;

        public void setId(int id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setComfortLevel(int comfortLevel) {
            this.comfortLevel = comfortLevel;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTasteLevel(int tasteLevel) {
            this.tasteLevel = tasteLevel;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIsAvailable(int isAvailable) {
            this.isAvailable = isAvailable;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setOrderFormId(String orderFormId) {
            this.orderFormId = orderFormId;
        }

        public void setComfort_level(int comfort_level) {
            this.comfort_level = comfort_level;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getComfortLevel() {
            return comfortLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }

        public int getTasteLevel() {
            return tasteLevel;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsAvailable() {
            return isAvailable;
        }

        public int getProductId() {
            return productId;
        }

        public String getOrderFormId() {
            return orderFormId;
        }

        public int getComfort_level() {
            return comfort_level;
        }
    }
}
