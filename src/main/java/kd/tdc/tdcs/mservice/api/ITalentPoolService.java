package kd.tdc.tdcs.mservice.api;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 人才池服务
 */
public interface ITalentPoolService {

    /**
     * 根据人员查询人才池信息
     * @param id 人员id
     * @param selectProperties 查询字段
     * @param expectedProperties 期望唯一列
     * @param qFilter 过滤条件
     */
    public DynamicObject[] getReserveTalentByEmployeeId(long id, String selectProperties, String expectedProperties, QFilter qFilter);
}
