/*
 * Holds a priced cart result: a code, a message and one ContentEntity with overall sale, coupon
 * and pay totals, plus a list of per-product lines and a list of activity entries. All classes
 * store and return fields as set. No total is computed from the product lines, so the tola totals
 * match the lines only if whoever fills them keeps them in step. Every class here implements
 * Serializable, and because the nested types are non-static inner classes, each one keeps a
 * reference to its enclosing instance.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class SubWithCoupeBean implements Serializable {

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
     * Prints content through ContentEntity.toString, so the totals and both lists appear nested
     * inside this one string.
     */
    @Override
    public String toString() {
        return "SubWithCoupeBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Serializing a ContentEntity on its own also writes its enclosing SubWithCoupeBean through
     * the hidden outer reference, which works only because that class is Serializable too.
     */
    public  class ContentEntity implements Serializable{
        /**
         * The three tola fields are separate ints. For example, setting tolaSalePrice to 100 and
         * tolaCouponPrice to 20 leaves tolaPayPrice at whatever was set, or 0 if it was never set,
         * because no setter derives one total from the others.
         */
        private int tolaCouponPrice;
        private int tolaSalePrice;
        /**
         * Either list may be null or empty; both are kept as the caller's references, not copies.
         */
        private List<ProductListEntity> productList;
        private List<ActivityListEntity> activityList;
        private int tolaPayPrice;

        @Override
        public String toString() {
            return "ContentEntity{" +
                    "tolaCouponPrice=" + tolaCouponPrice +
                    ", tolaSalePrice=" + tolaSalePrice +
                    ", productList=" + productList +
                    ", activityList=" + activityList +
                    ", tolaPayPrice=" + tolaPayPrice +
                    '}';
        }

        public void setTolaCouponPrice(int tolaCouponPrice) {
            this.tolaCouponPrice = tolaCouponPrice;
        }

        public void setTolaSalePrice(int tolaSalePrice) {
            this.tolaSalePrice = tolaSalePrice;
        }

        public void setProductList(List<ProductListEntity> productList) {
            this.productList = productList;
        }

        public void setActivityList(List<ActivityListEntity> activityList) {
            this.activityList = activityList;
        }

        public void setTolaPayPrice(int tolaPayPrice) {
            this.tolaPayPrice = tolaPayPrice;
        }

        public int getTolaCouponPrice() {
            return tolaCouponPrice;
        }

        public int getTolaSalePrice() {
            return tolaSalePrice;
        }

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public List<ActivityListEntity> getActivityList() {
            return activityList;
        }

        public int getTolaPayPrice() {
            return tolaPayPrice;
        }

        /**
         * An activity entry holds two Strings; activityCoupon is text here, unlike the int coupon
         * amounts elsewhere in this class, and no total is summed from it.
         */
        public class ActivityListEntity implements Serializable {
            private String activityCoupon;
            private String activityTitle;

            @Override
            public String toString() {
                return "ActivityListEntity{" +
                        "activityCoupon='" + activityCoupon + '\'' +
                        ", activityTitle='" + activityTitle + '\'' +
                        '}';
            }

            public void setActivityCoupon(String activityCoupon) {
                this.activityCoupon = activityCoupon;
            }

            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }

            public String getActivityCoupon() {
                return activityCoupon;
            }

            public String getActivityTitle() {
                return activityTitle;
            }
        }

        /**
         * One product line with a count and unit and total prices as ints. totalPrice and
         * totalPayPrice are stored, not computed from count and salePrice, so a line with count 2
         * and salePrice 50 keeps totalPrice at 0 until that field is set.
         */
        public class ProductListEntity implements Serializable {
            private int count;
            private int totalPayPrice;
            private int couponPrice;
            private int salePrice;
            private String productName;
            private int productId;
            private int totalPrice;

            @Override
            public String toString() {
                // Quotes only productName, the sole String field; the six ints print bare.
                return "ProductListEntity{" +
                        "count=" + count +
                        ", totalPayPrice=" + totalPayPrice +
                        ", couponPrice=" + couponPrice +
                        ", salePrice=" + salePrice +
                        ", productName='" + productName + '\'' +
                        ", productId=" + productId +
                        ", totalPrice=" + totalPrice +
                        '}';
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
        }
    }
}
