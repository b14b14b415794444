/*
 * Stand-in for the platform's SaveServiceHelper. Saved objects are kept in memory by entity and
 * id for the life of the JVM: that is the platform's database here.
 */
package kd.bos.servicehelper.operation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {

    /**
     * 已保存的数据：实体名 -> (id -> 数据对象)
     */
    public static final Map<String, Map<Object, DynamicObject>> DATABASE = new HashMap<>();

    private static final AtomicLong LAST_ID = new AtomicLong();

    /**
     * 保存数据，无id的数据分配新id，有id的数据替换同id的已存数据
     */
    public static void save(DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            if (object.get("id") == null) {
                object.set("id", LAST_ID.incrementAndGet());
            }
            DATABASE.computeIfAbsent(object.getEntityName(), name -> new LinkedHashMap<>()).put(object.get("id"), object);
        }
    }
}
