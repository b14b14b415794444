/*
 * Syncs review results, then checks each query against them. Each test uses its own employee ids,
 * so rows saved by one test do not match another test's queries.
 */
package kd.tdc.tdcs.mservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ReviewResultServiceTest {

    private final ReviewResultServiceImpl service = new ReviewResultServiceImpl();

    @Test
    public void syncedResultsAreQueried() {
        service.syncReviewResult(Arrays.asList(result(2001L, 1L, "2025", "B"), result(2001L, 2L, "2026", "A"),
                result(2002L, 3L, "2026", "C")));
        List<Long> employees = Arrays.asList(2001L, 2002L);

        // Employee 2001 has the rows numbered 1 and 2.
        assertEquals(2, service.listReviewResultByEmployee(2001L).length);
        // 2026-06-01 lies only within the 2026 row of employee 2001, whose result is A.
        assertEquals("A", service.listReviewResult(2001L, Date.valueOf("2026-06-01"))[0].get("result"));
        // Up to no 3 the highest row is employee 2002's, so the latest is chosen across all listed
        // employees.
        assertEquals("C", service.queryDefaultMapLatestReviewResult(employees, 3L).get("result"));
        // maxNo 2 excludes row 3, leaving row 2 with result A.
        assertEquals("A", service.queryDefaultMapLatestReviewResult(employees, 2L).get("result"));
        // Version 1 and period 2026 match rows 2 and 3, for two different employees.
        assertEquals(2, service.queryReviewResults(employees, 1L, "2026").length);
    }

    @Test
    public void noResultOutsidePeriodOrUpToMaxNo() {
        service.syncReviewResult(Collections.singletonList(result(2003L, 5L, "2025", "B")));
        // The 2025 row ends on 2025-12-31, before the date asked for.
        assertEquals(0, service.listReviewResult(2003L, Date.valueOf("2026-01-01")).length);
        // The only row has no 5, above the maximum of 4, so nothing is found.
        assertNull(service.queryDefaultMapLatestReviewResult(Collections.singletonList(2003L), 4L));
    }

    /**
     * Every row has version 1 and a date range covering the whole period year.
     */
    private static Map<String, Object> result(Long employee, Long no, String period, String result) {
        Map<String, Object> input = new HashMap<>();
        input.put("employee", employee);
        input.put("ver", 1L);
        input.put("no", no);
        input.put("period", period);
        input.put("result", result);
        input.put("startdate", Date.valueOf(period + "-01-01"));
        input.put("enddate", Date.valueOf(period + "-12-31"));
        return input;
    }
}
