/*
 * Stand-in for the platform's BusinessDataServiceHelper: creates data objects and loads copies of
 * the ones SaveServiceHelper holds in memory.
 */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class BusinessDataServiceHelper {

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    /**
     * 查询满足全部条件的数据，返回含id及查询字段的副本
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        // Reads SaveServiceHelper's in-memory map, not a database; a selected property never set
        // on the object comes back null.
        return SaveServiceHelper.DATABASE.getOrDefault(entityName, Collections.emptyMap()).values().stream()
                .filter(object -> Arrays.stream(filters).allMatch(filter -> filter.test(object)))
                .map(object -> {
                    DynamicObject copy = new DynamicObject(entityName);
                    copy.set("id", object.get("id"));
                    for (String property : selectProperties.split(",")) {
                        copy.set(property.trim(), object.get(property.trim()));
                    }
                    return copy;
                }).toArray(DynamicObject[]::new);
    }
}
