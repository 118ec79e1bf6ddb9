/*
 * Holds a coupon-list response: a code, a message and ContentEntity rows. Each row describes one
 * coupon by name, price, price type, day count, begin and end times, and the machine and product
 * it is tied to. Unlike the other beans here, the price is a float and the ids are Strings. Both
 * classes are Serializable, and ContentEntity is a non-static inner class, so each entry
 * references and serializes its enclosing CoupeListBean.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class CoupeListBean implements Serializable{

    /**
     * Entries are created through an enclosing instance (outer.new ContentEntity()) because the
     * class is not static.
     */
    public class ContentEntity implements Serializable {

        private String machineName;
        private String couponName;
        /**
         * days is an int and the begin and end times are raw strings; nothing here derives one
         * from the others.
         */
        private int days;
        /**
         * The price is a float, so it can hold fractions; callers that mix it with the int prices
         * of other beans must convert it.
         */
        private float couponPrice;
        /**
         * priceType is an int whose values this class does not interpret.
         */
        private int priceType;
        private String couponEndTime;
        /**
         * couponMachineId, couponId and couponProductId are Strings here, unlike the int machine
         * and product ids in other beans.
         */
        private String couponMachineId;
        private String couponBeginTime;
        private String couponId;
        private String productName;
        private String couponProductId;


        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setDays(int days) {
            this.days = days;
        }

    /**
     * This getter is declared among the setters, and toString prints the same field.
     */
    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public void setCouponMachineId(String couponMachineId) {
            this.couponMachineId = couponMachineId;
        }

        public void setCouponBeginTime(String couponBeginTime) {
            this.couponBeginTime = couponBeginTime;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setCouponProductId(String couponProductId) {
            this.couponProductId = couponProductId;
        }

        public String getMachineName() {
            return machineName;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getDays() {
            return days;
        }

        public int getPriceType() {
            return priceType;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getCouponMachineId() {
            return couponMachineId;
        }

        public String getCouponBeginTime() {
            return couponBeginTime;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getProductName() {
            return productName;
        }

        public String getCouponProductId() {
            return couponProductId;
        }

        @Override
        public String toString() {
            // Floats print in Java's default form, so couponPrice 2.5f shows as couponPrice=2.5
            // and 3f shows as couponPrice=3.0.
            return "ContentEntity{" +
                    "machineName='" + machineName + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", days=" + days +
                    ", couponPrice=" + couponPrice +
                    ", priceType=" + priceType +
                    ", couponEndTime='" + couponEndTime + '\'' +
                    ", couponMachineId='" + couponMachineId + '\'' +
                    ", couponBeginTime='" + couponBeginTime + '\'' +
                    ", couponId='" + couponId + '\'' +
                    ", productName='" + productName + '\'' +
                    ", couponProductId='" + couponProductId + '\'' +
                    '}';
        }
    }

    /**
     * This is null until setContent is called, and getContent returns the same reference that was
     * set.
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
        return "CoupeListBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
