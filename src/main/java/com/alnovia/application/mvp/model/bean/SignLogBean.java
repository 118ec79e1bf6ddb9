package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to coffeeservice/user/getCheckIn: {code, msg, content: [{day, days}]}.
 */
public class SignLogBean extends MessageResult {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /** day is a day of month as a String; days is the running count. */
    public static class ContentEntity implements Serializable {
        /**
         * This is text such as "5", not a number. Compared as text, "10" sorts before "5".
         */
        private String day;
        /**
         * This is the running count at that day, for example 3 after three entries.
         */
        private int days;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }
}
