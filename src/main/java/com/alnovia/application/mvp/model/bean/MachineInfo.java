/*
 * Wraps a reply made of a status code, a message and one machine's details in ContentEntity.
 * Nothing ties content to code, so content may be null whatever code holds, and callers must test
 * for it before reading.
 */
package com.alnovia.application.mvp.model.bean;

public class MachineInfo {

    private ContentEntity content;
    /**
     * code is a String, so tests on it need equals; == compares references and can fail on equal
     * text.
     */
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
     * A non-static inner class: creating one needs an existing MachineInfo, as in info.new
     * ContentEntity(). Each instance keeps a hidden reference to that outer object.
     */
    public class ContentEntity {
        private int id;
        private String machineName;
        private String machineAddress;
        private String machineIco;
        private String machineNumber;
        private String status;
        private String machineAddressDetail;
        /**
         * Both coordinates are doubles that read 0.0 until set, so an unset position looks the
         * same as the point at 0,0.
         */
        private double longitude;
        private double latitude;

        public void setId(int id) {
            this.id = id;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setMachineAddress(String machineAddress) {
            this.machineAddress = machineAddress;
        }

        public void setMachineIco(String machineIco) {
            this.machineIco = machineIco;
        }

        public void setMachineNumber(String machineNumber) {
            this.machineNumber = machineNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMachineAddressDetail(String machineAddressDetail) {
            this.machineAddressDetail = machineAddressDetail;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getId() {
            return id;
        }

        public String getMachineName() {
            return machineName;
        }

        public String getMachineAddress() {
            return machineAddress;
        }

        public String getMachineIco() {
            return machineIco;
        }

        public String getMachineNumber() {
            return machineNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getMachineAddressDetail() {
            return machineAddressDetail;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
