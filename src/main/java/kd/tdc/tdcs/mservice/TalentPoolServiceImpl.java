/*
 * Loads the reserve-talent rows of one employee, optionally narrowed by a caller's filter, and
 * keeps one row per distinct value of a chosen column, in load order.
 */
package kd.tdc.tdcs.mservice;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tdc.tdcs.mservice.api.ITalentPoolService;

/**
 * 人才池服务实现
 */
public class TalentPoolServiceImpl implements ITalentPoolService {

    @Override
    public DynamicObject[] getReserveTalentByEmployeeId(long id, String selectProperties, String expectedProperties, QFilter qFilter) {
        QFilter filter = new QFilter("employee", "=", id);
        // A null filter leaves only the employee condition.
        if (qFilter != null) {
            filter.and(qFilter);
        }
        // 期望唯一列的每个值只保留第一行
        Map<Object, DynamicObject> reserveTalents = new LinkedHashMap<>();
        for (DynamicObject reserveTalent : BusinessDataServiceHelper.load("tdcs_reservetalent", selectProperties, new QFilter[]{filter})) {
            // putIfAbsent keeps the first row for each value. With levels A, A, B, C the result is
            // the first A, then B and C. The column is read from the loaded rows, so it needs to
            // be one of selectProperties.
            reserveTalents.putIfAbsent(reserveTalent.get(expectedProperties), reserveTalent);
        }
        // The linked map returns the kept rows in first-seen order.
        return reserveTalents.values().toArray(new DynamicObject[0]);
    }
}
