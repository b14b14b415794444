/*
 * Stand-in for the platform's QFilter: a condition on one property (=, in, <=, >=), joined with
 * others by and, tested against objects held in memory.
 */
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    /**
     * 数据对象是否满足本条件及其并列条件
     */
    public boolean test(DynamicObject object) {
        Object actual = object.get(property);
        boolean match;
        if ("=".equals(cp)) {
            match = Objects.equals(actual, value);
        } else if ("in".equals(cp)) {
            match = ((Collection<?>) value).contains(actual);
        } else if (actual == null) {
            match = false;
        } else {
            // Every operator other than = and in compares here as <= or >=, so > acts as >=,
            // unlike the platform.
            int compare = ((Comparable<Object>) actual).compareTo(value);
            match = "<=".equals(cp) ? compare <= 0 : compare >= 0;
        }
        return match && ands.stream().allMatch(filter -> filter.test(object));
    }
}
