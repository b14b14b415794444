/*
 * Reads one change record by id and reports the before and after values of one property pair. The
 * name and number lookups differ only in the pair of properties they pass to the shared private
 * method.
 */
package kd.tdc.tdcs.bussiness.application.external;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 外部服务：查询核心人力的人事事务变动记录
 */
public class ExternalService {

    /**
     * 查询姓名变动信息
     *
     * @param recordId ：变动记录ID
     */
    public Map<String, Object> getChgPersonNameInfo(long recordId) {
        return getChgPersonInfo(recordId, "oldname", "name");
    }

    /**
     * 查询工号变动信息
     *
     * @param recordId ：变动记录ID
     */
    public Map<String, Object> getChgPersonNumberInfo(long recordId) {
        return getChgPersonInfo(recordId, "oldnumber", "number");
    }

    /**
     * 查询变动记录的变动前后值：success 是否查到记录，isChange 是否变更
     */
    private Map<String, Object> getChgPersonInfo(long recordId, String oldProperty, String newProperty) {
        // Only the two compared properties are loaded, filtered by the record id; the first match
        // is the one used.
        DynamicObject[] records = BusinessDataServiceHelper.load("hr_chgrecord", oldProperty + "," + newProperty,
                new QFilter[]{new QFilter("id", "=", recordId)});
        // Insertion order is kept, so the map prints success, isChange, the old value and the new
        // value in that order.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", records.length > 0);
        // When no record matches, the map holds only success=false, with no isChange or value
        // keys.
        if (records.length > 0) {
            Object oldValue = records[0].get(oldProperty);
            Object newValue = records[0].get(newProperty);
            // Objects.equals counts two nulls as equal: "E001" against "E001", or null against
            // null, gives isChange false.
            result.put("isChange", !Objects.equals(oldValue, newValue));
            result.put(oldProperty, oldValue);
            result.put(newProperty, newValue);
        }
        return result;
    }
}
