/*
 * Holds a response listing items offered for exchange: a code, a message and ContentEntity rows.
 * Each row carries an id, product name, description, image string, value, type, limit and used
 * counts, and start and end dates and times kept as strings. Both classes are Serializable, and
 * ContentEntity is a non-static inner class, so each entry references and serializes its enclosing
 * ChangeProList. Access goes only through getters and setters, and toString prints every field.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChangeProList implements Serializable{

    /**
     * New entries need an enclosing instance (outer.new ContentEntity()), since the class is not
     * static.
     */
    public class ContentEntity implements Serializable {

        private int id;
        /**
         * Dates and times are held as separate raw strings; nothing here combines them or compares
         * them.
         */
        private String startTime;
        /**
         * Images are held in one String; this class does not split it into several entries.
         */
        private String imgs;
        /**
         * limitCount and usedCount are stored independently; this class neither compares them nor
         * enforces any relation between them.
         */
        private int limitCount;
        private String startDate;
        private String description;
        /**
         * value and type are plain ints with no meaning assigned in this class.
         */
        private int value;
        private int usedCount;
        private String endDate;
        private String endTime;
        private String productName;
        private int type;

        public void setId(int id) {
            this.id = id;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getImgs() {
            return imgs;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDescription() {
            return description;
        }

        public int getValue() {
            return value;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getProductName() {
            return productName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Strings are quoted and nulls print as null; for example, an entry with id 3 and no
            // image starts ContentEntity{id=3, startTime=..., imgs='null'.
            return "ContentEntity{" +
                    "id=" + id +
                    ", startTime='" + startTime + '\'' +
                    ", imgs='" + imgs + '\'' +
                    ", limitCount=" + limitCount +
                    ", startDate='" + startDate + '\'' +
                    ", description='" + description + '\'' +
                    ", value=" + value +
                    ", usedCount=" + usedCount +
                    ", endDate='" + endDate + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", productName='" + productName + '\'' +
                    ", type=" + type +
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
        return "ChangeProList{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
