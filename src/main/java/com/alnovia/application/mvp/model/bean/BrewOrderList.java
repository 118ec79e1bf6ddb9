/*
 * Holds a brew-order response: a code, a message and a list of ContentEntity rows. Each row is one
 * order record with ids, prices, product details, sugar taste and a brew flag. Fields are reached
 * only through plain getters and setters, and each toString prints every field for logging. Both
 * classes implement Serializable. ContentEntity is a non-static inner class, so each entry holds a
 * reference to its enclosing BrewOrderList, and Java serialization of an entry writes that outer
 * object too.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class BrewOrderList implements Serializable{

    /**
     * Because the class is not static, an entry can only be built from an enclosing instance, as
     * in outer.new ContentEntity().
     */
    public class ContentEntity implements Serializable {

        /**
         * Times are kept as the raw strings received; nothing here parses them or checks their
         * format.
         */
        private String createTime;
        private String payChannelCode;
        /**
         * Prices are plain ints; this class does no unit conversion and no arithmetic between
         * payPrice, couponPrice and orderPrice.
         */
        private int payPrice;
        private String updateTime;
        private int status;
        /**
         * machineId, userId, id and orderMainId are ints, whereas orderId is a String, so the two
         * kinds of id are not interchangeable.
         */
        private int machineId;
        private int couponPrice;
        private int userType;
        private int id;
        private int orderMainId;
        private String sugarTaste;
        private String productImg;
        private int userId;
        private int totalProductCount;
        private int orderPrice;
        private String productName;
        private String orderId;
        /**
         * The brew flag is an int rather than a boolean; this class gives its values no meaning.
         */
        private int isBrew;

        public int getIsBrew() {
            return isBrew;
        }

        public void setIsBrew(int isBrew) {
            this.isBrew = isBrew;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPayChannelCode(String payChannelCode) {
            this.payChannelCode = payChannelCode;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderMainId(int orderMainId) {
            this.orderMainId = orderMainId;
        }

        public void setSugarTaste(String sugarTaste) {
            this.sugarTaste = sugarTaste;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTotalProductCount(int totalProductCount) {
            this.totalProductCount = totalProductCount;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayChannelCode() {
            return payChannelCode;
        }

        public int getPayPrice() {
            return payPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getStatus() {
            return status;
        }

        public int getMachineId() {
            return machineId;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public int getUserType() {
            return userType;
        }

        public int getId() {
            return id;
        }

        public int getOrderMainId() {
            return orderMainId;
        }

        public String getSugarTaste() {
            return sugarTaste;
        }

        public String getProductImg() {
            return productImg;
        }

        public int getUserId() {
            return userId;
        }

        public int getTotalProductCount() {
            return totalProductCount;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public String getProductName() {
            return productName;
        }

        public String getOrderId() {
            return orderId;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and null prints as the word null; for
            // example, a null sugarTaste appears as sugarTaste='null'.
            return "ContentEntity{" +
                    "createTime='" + createTime + '\'' +
                    ", payChannelCode='" + payChannelCode + '\'' +
                    ", payPrice=" + payPrice +
                    ", updateTime='" + updateTime + '\'' +
                    ", status=" + status +
                    ", machineId=" + machineId +
                    ", couponPrice=" + couponPrice +
                    ", userType=" + userType +
                    ", id=" + id +
                    ", orderMainId=" + orderMainId +
                    ", sugarTaste='" + sugarTaste + '\'' +
                    ", productImg='" + productImg + '\'' +
                    ", userId=" + userId +
                    ", totalProductCount=" + totalProductCount +
                    ", orderPrice=" + orderPrice +
                    ", productName='" + productName + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", isBrew=" + isBrew +
                    '}';
        }
    }

    /**
     * This is null until setContent is called, and getContent returns the same list reference that
     * was set, not a copy.
     */
    private List<ContentEntity> content;
    /**
     * The response code is kept as a String, so compare it with equals rather than ==.
     */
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
        // The list prints through its own toString, which calls each entry's toString; for
        // example, code "0" with a null msg and an empty list gives BrewOrderList{content=[],
        // code='0', msg='null'}.
        return "BrewOrderList{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
