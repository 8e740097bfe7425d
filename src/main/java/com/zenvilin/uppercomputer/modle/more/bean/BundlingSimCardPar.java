/*
 * Request built in three levels: the top holds the card and QR number, ElevatorsBean holds the
 * directly bound elevator with its port, and RefDataBean holds each linked elevator. Every level
 * is a mutable holder with getters and setters, and nested objects and lists are kept by
 * reference, not copied.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

/**
 * SIM 卡（终端）绑定请求：卡的 ICCID、二维码内部编号，以及要绑到终端端口上的电梯和关联电梯。
 */
public class BundlingSimCardPar {

    private String iccId;
    private String qrCodeInternalNumber;
    /**
     * Null until setElevators is called.
     */
    private ElevatorsBean elevators;

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public String getQrCodeInternalNumber() {
        return qrCodeInternalNumber;
    }

    public void setQrCodeInternalNumber(String qrCodeInternalNumber) {
        this.qrCodeInternalNumber = qrCodeInternalNumber;
    }

    public ElevatorsBean getElevators() {
        return elevators;
    }

    public void setElevators(ElevatorsBean elevators) {
        this.elevators = elevators;
    }


    /**
     * 绑定的电梯及其终端端口，和同一终端上关联的其他电梯。
     */
    public static class ElevatorsBean {

        /**
         * Id of the elevator bound directly; the linked ones sit in refData.
         */
        private String id;
        /**
         * Boxed, so it defaults to null rather than 0 and can stay unset.
         */
        private Integer port;
        /**
         * The list is stored as passed, without a copy.
         */
        private List<RefDataBean> refData;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getPort() {
            return port;
        }

        public void setPort(Integer port) {
            this.port = port;
        }

        public List<RefDataBean> getRefData() {
            return refData;
        }

        public void setRefData(List<RefDataBean> refData) {
            this.refData = refData;
        }

        /**
         * 关联电梯：编号、内部编号、终端端口；绑定失败时带错误信息。
         */
        public static class RefDataBean {

            private String id;
            private String elevatorNum;
            private String internalNumber;
            /**
             * Boxed like the bound elevator's port, so unset means null.
             */
            private Integer port;
            /**
             * Only setErrorMsg writes it here; it stays null otherwise.
             */
            private String errorMsg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getElevatorNum() {
                return elevatorNum;
            }

            public void setElevatorNum(String elevatorNum) {
                this.elevatorNum = elevatorNum;
            }

            public String getInternalNumber() {
                return internalNumber;
            }

            public void setInternalNumber(String internalNumber) {
                this.internalNumber = internalNumber;
            }

            public Integer getPort() {
                return port;
            }

            public void setPort(Integer port) {
                this.port = port;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }
        }
    }
}
