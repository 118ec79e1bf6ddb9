/*
 * Carries a user profile result: a code, a message and one ContentEntity with profile fields, all
 * stored and returned as set without checks or conversion. Both classes implement Serializable.
 * ContentEntity is a non-static inner class, so it keeps a reference to the UserInfoBean that
 * created it, and serializing it also writes that outer object.
 */
package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    @Override
    public String toString() {
        // Shows content through ContentEntity.toString. A missing content prints as content=null
        // without quotes, while code and msg are quoted.
        return "UserInfoBean{" +
                "content=" + content +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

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

    public class ContentEntity implements Serializable {
        private String birthday;
        /**
         * userPoint and userLeave are Strings, not numbers, so any arithmetic on them needs the
         * caller to parse them first.
         */
        private String userPoint;
        private String userLeave;
        private String nickName;
        /**
         * gender is the only int field; it reads 0 when unset, which the class cannot tell apart
         * from an explicit 0.
         */
        private int gender;
        private String lastLoginTime;
        private String city;
        private String userAvatar;

        public String getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(String userPoint) {
            this.userPoint = userPoint;
        }

        public String getUserLeave() {
            return userLeave;
        }

        public void setUserLeave(String userLeave) {
            this.userLeave = userLeave;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNickName() {
            return nickName;
        }

        public int getGender() {
            return gender;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getCity() {
            return city;
        }

        @Override
        public String toString() {
            // Lists the fields in a different order from their declarations and puts userPoint,
            // userLeave and userAvatar last, so the output order is no guide to the field order.
            return "ContentEntity{" +
                    "birthday='" + birthday + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", gender=" + gender +
                    ", lastLoginTime='" + lastLoginTime + '\'' +
                    ", city='" + city + '\'' +
                    ", userPoint='" + userPoint + '\'' +
                    ", userLeave='" + userLeave + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    '}';
        }
    }
}
