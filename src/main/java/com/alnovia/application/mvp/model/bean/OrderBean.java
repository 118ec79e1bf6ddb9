/*
 * Holds an order reply: a code, a message and a ContentEntity with the order's identifiers,
 * prices, counts, flags, times and title. Both levels are Serializable and can print themselves,
 * the outer toString pulling in the entity's. Every member stores or returns a value unchanged; no
 * price, time or flag is checked or derived from another.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{

    /**
     * Null until set, and nothing ties it to code.
     */
    private ContentEntity content;
    private String code;
    private String msg;

    @Override
    public String toString() {
        // Prints content through ContentEntity.toString, so one call shows all twenty order
        // fields. A null content prints content=null instead.
        return "OrderBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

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
     * A Serializable inner class: serializing it also writes the enclosing OrderBean. That class
     * implements Serializable as well, so the write succeeds. Creating one needs an OrderBean, as
     * in order.new ContentEntity().
     */
    public class ContentEntity implements Serializable {
        /**
         * uid, userId and id are separate ints, and orderId is a separate String. None is filled
         * from another, so each must be set on its own.
         */
        private int uid;
        /**
         * createTime and updateTime are kept as the Strings given and are never parsed, so
         * comparing them is text comparison only.
         */
        private String createTime;
        /**
         * payPrice, couponPrice and orderPrice are independent ints. Setting orderPrice to 500 and
         * couponPrice to 100 leaves payPrice at 0 until it is set itself.
         */
        private int payPrice;
        private String updateTime;
        private int status;
        private int couponPrice;
        private int machineId;
        /**
         * version, userType, lockFlag, clientType and delFlag are plain ints that read 0 when
         * unset. No allowed values are enforced.
         */
        private int version;
        private int userType;
        private int id;
        private int lockFlag;
        private int userId;
        /**
         * totalProductCount is stored as given and is not counted from any list here.
         */
        private int totalProductCount;
        private int orderPrice;
        private int merchantId;
        private String clientIp;
        private String orderId;
        private int clientType;
        private int delFlag;
        private String title;

        @Override
        public String toString() {
            // Prints all twenty fields in declaration order. Strings are wrapped in quotes and
            // show 'null' when unset, while ints print bare and show 0 when unset.
            return "ContentEntity{" +
                    "uid=" + uid +
                    ", createTime='" + createTime + '\'' +
                    ", payPrice=" + payPrice +
                    ", updateTime='" + updateTime + '\'' +
                    ", status=" + status +
                    ", couponPrice=" + couponPrice +
                    ", machineId=" + machineId +
                    ", version=" + version +
                    ", userType=" + userType +
                    ", id=" + id +
                    ", lockFlag=" + lockFlag +
                    ", userId=" + userId +
                    ", totalProductCount=" + totalProductCount +
                    ", orderPrice=" + orderPrice +
                    ", merchantId=" + merchantId +
                    ", clientIp='" + clientIp + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", clientType=" + clientType +
                    ", delFlag=" + delFlag +
                    ", title='" + title + '\'' +
                    '}';
        }

        /**
         * The price getters and setters sit ahead of the rest, but the order of declaration has no
         * effect on behaviour.
         */
        public int getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public int getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(int orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setVersion(int version) {
            this.version = version;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTotalProductCount(int totalProductCount) {
            this.totalProductCount = totalProductCount;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getUid() {
            return uid;
        }

        public String getCreateTime() {
            return createTime;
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

        public int getVersion() {
            return version;
        }

        public int getUserType() {
            return userType;
        }

        public int getId() {
            return id;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public int getUserId() {
            return userId;
        }

        public int getTotalProductCount() {
            return totalProductCount;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getClientIp() {
            return clientIp;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getClientType() {
            return clientType;
        }

        public int getDelFlag() {
            return delFlag;
        }
    }
}
