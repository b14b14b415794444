/*
 * Status codes for a coordination task: "1" for success and "0" for failure, the taskstatus values
 * the tests expect.
 */
package kd.tdc.tdcs.common.constants.coordination;

/**
 * 协同任务处理状态
 */
public enum CoordTaskStatusEnum {

    SUCCESS("1"),

    FALSE("0");

    private final String status;

    CoordTaskStatusEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
