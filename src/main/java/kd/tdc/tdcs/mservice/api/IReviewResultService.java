package kd.tdc.tdcs.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 考核结果服务
 */
public interface IReviewResultService {

    /**
     * 根据人员ID查询考核结果
     * @param employeeId
     */
    DynamicObject[] listReviewResultByEmployee(Long employeeId);

    /**
     * 根据人员ID、日期查询考核结果
     * @param employeeId
     * @param date
     */
    DynamicObject[] listReviewResult(Long employeeId, Date date);

    /**
     * 考核结果同步接口
     * @param inputs
     */
    void syncReviewResult(List<Map<String, Object>> inputs);

    /**
     * 查询人员最新的考核结果
     * @param employee
     * @param maxNo
     */
    DynamicObject queryDefaultMapLatestReviewResult(List<Long> employee, Long maxNo);

    /**
     * 查询员工指定考核期间的考核结果
     * @param employee 员工
     * @param ver 人员版本
     * @param period 考核期间
     */
    DynamicObject[] queryReviewResults(List<Long> employee, Long ver, String period);

}
