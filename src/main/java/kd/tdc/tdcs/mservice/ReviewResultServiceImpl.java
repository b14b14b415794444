/*
 * Stores and queries review results. Every query goes through load, so each returned object
 * carries the same fields. The sync method turns each input map into a new object and saves them
 * all in one call. The latest-result query picks the highest number in memory rather than by
 * query.
 */
package kd.tdc.tdcs.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tdc.tdcs.mservice.api.IReviewResultService;

/**
 * 考核结果服务实现
 */
public class ReviewResultServiceImpl implements IReviewResultService {

    private static final String ENTITY = "tdcs_reviewresult";

    /**
     * Fields returned by every query; a field not listed here is absent from the results.
     */
    private static final String PROPERTIES = "employee,ver,period,no,startdate,enddate,result";

    @Override
    public DynamicObject[] listReviewResultByEmployee(Long employeeId) {
        return load(new QFilter("employee", "=", employeeId));
    }

    @Override
    public DynamicObject[] listReviewResult(Long employeeId, Date date) {
        // A row matches when startdate <= date <= enddate, both ends inclusive: 2026-06-01 matches
        // a row running 2026-01-01 to 2026-12-31, but not one for 2025.
        return load(new QFilter("employee", "=", employeeId)
                .and(new QFilter("startdate", "<=", date))
                .and(new QFilter("enddate", ">=", date)));
    }

    @Override
    public void syncReviewResult(List<Map<String, Object>> inputs) {
        // One new object per input map, in list order; an empty list saves an empty array.
        DynamicObject[] reviewResults = new DynamicObject[inputs.size()];
        for (int i = 0; i < reviewResults.length; i++) {
            reviewResults[i] = BusinessDataServiceHelper.newDynamicObject(ENTITY);
            // Every map key is set as a property name as it stands, without any check.
            inputs.get(i).forEach(reviewResults[i]::set);
        }
        SaveServiceHelper.save(reviewResults);
    }

    @Override
    public DynamicObject queryDefaultMapLatestReviewResult(List<Long> employee, Long maxNo) {
        // Returns the row with the highest no among all listed employees up to maxNo, or null if
        // none matches. With nos 1, 2 and 3 and maxNo 2, the result is the row with no 2. Because
        // the comparison is strict, the first row seen wins a tie.
        DynamicObject latest = null;
        for (DynamicObject reviewResult : load(new QFilter("employee", "in", employee).and(new QFilter("no", "<=", maxNo)))) {
            // The no values are cast to Long, so each must hold a Long; a null no fails on
            // unboxing.
            if (latest == null || (Long) reviewResult.get("no") > (Long) latest.get("no")) {
                latest = reviewResult;
            }
        }
        return latest;
    }

    @Override
    public DynamicObject[] queryReviewResults(List<Long> employee, Long ver, String period) {
        // The version and period must match exactly; the employee may be any of the list.
        return load(new QFilter("employee", "in", employee)
                .and(new QFilter("ver", "=", ver))
                .and(new QFilter("period", "=", period)));
    }

    /**
     * All queries share this entity and field list.
     */
    private DynamicObject[] load(QFilter filter) {
        return BusinessDataServiceHelper.load(ENTITY, PROPERTIES, new QFilter[]{filter});
    }
}
