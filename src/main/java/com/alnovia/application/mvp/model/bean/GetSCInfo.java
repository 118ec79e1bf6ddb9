/*
 * Holds a GetSCInfo response: a code, a message and ContentEntity rows. Each row gives one
 * product's id, name, count, unit sale and coupon prices, and several total prices. Every price
 * and count is an int, and this class only stores the numbers it is given; it computes none of the
 * totals. Both classes are Serializable, and ContentEntity is a non-static inner class, so each
 * entry references and serializes its enclosing GetSCInfo.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetSCInfo implements Serializable{

    /**
     * Entries need an enclosing instance (outer.new ContentEntity()) because the class is not
     * static.
     */
    public class ContentEntity implements Serializable {

        /**
         * count and the unit prices sit beside the totals, but no method here multiplies or checks
         * them against each other.
         */
        private int count;
        /**
         * totalPayPrice, totalPrice, totalSalePrice and totalCouponPrice are four separate stored
         * values; setting one does not change the others.
         */
        private int totalPayPrice;
        private int couponPrice;
        private int salePrice;
        private String productName;
        private int productId;
        private int totalPrice;
        private int totalSalePrice;
        private int totalCouponPrice;

        /**
         * The getter and setter pairs for totalSalePrice and totalCouponPrice are declared before
         * the other accessors, but they behave the same way.
         */
        public int getTotalSalePrice() {
            return totalSalePrice;
        }

        public void setTotalSalePrice(int totalSalePrice) {
            this.totalSalePrice = totalSalePrice;
        }

        public int getTotalCouponPrice() {
            return totalCouponPrice;
        }

        public void setTotalCouponPrice(int totalCouponPrice) {
            this.totalCouponPrice = totalCouponPrice;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTotalPayPrice(int totalPayPrice) {
            this.totalPayPrice = totalPayPrice;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getCount() {
            return count;
        }

        public int getTotalPayPrice() {
            return totalPayPrice;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductId() {
            return productId;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        @Override
        public String toString() {
            // All numbers print as plain ints, and only productName is quoted; for example, count
            // 2 with salePrice 300 prints count=2 and salePrice=300.
            return "ContentEntity{" +
                    "count=" + count +
                    ", totalPayPrice=" + totalPayPrice +
                    ", couponPrice=" + couponPrice +
                    ", salePrice=" + salePrice +
                    ", productName='" + productName + '\'' +
                    ", productId=" + productId +
                    ", totalPrice=" + totalPrice +
                    ", totalSalePrice=" + totalSalePrice +
                    ", totalCouponPrice=" + totalCouponPrice +
                    '}';
        }
    }

    /**
     * This is null until setContent is called, and getContent returns the stored reference itself.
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
        return "GetSCInfo{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
