/*
 * Saves reserve-talent rows, then checks that the query keeps only the employee's rows, collapses
 * duplicate levels to the first saved row, applies an extra filter, and returns only the selected
 * fields.
 */
package kd.tdc.tdcs.mservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class TalentPoolServiceTest {

    @Test
    public void rowsAreFilteredAndUniqueByColumn() {
        // Employee 3001 has level A twice (pools x and y), then B and C; employee 3002's row must
        // never appear.
        save(3001L, "A", "x");
        save(3001L, "A", "y");
        save(3001L, "B", "x");
        save(3001L, "C", "x");
        save(3002L, "D", "x");
        TalentPoolServiceImpl service = new TalentPoolServiceImpl();

        DynamicObject[] rows = service.getReserveTalentByEmployeeId(3001L, "level,pool", "level", null);
        // The two A rows collapse into one, and the order follows the saves.
        assertEquals("[A, B, C]", levels(rows));
        // The kept A row is the first one saved, with pool x.
        assertEquals("x", rows[0].get("pool"));

        // The extra filter narrows the result to levels A and C.
        rows = service.getReserveTalentByEmployeeId(3001L, "level", "level", new QFilter("level", "in", Arrays.asList("A", "C")));
        assertEquals("[A, C]", levels(rows));
        // pool is not selected this time, so the loaded row has no value for it.
        assertNull(rows[0].get("pool"));
    }

    private static void save(Long employee, String level, String pool) {
        DynamicObject row = BusinessDataServiceHelper.newDynamicObject("tdcs_reservetalent");
        row.set("employee", employee);
        row.set("level", level);
        row.set("pool", pool);
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    /**
     * Renders the level values of the rows in order, such as "[A, B, C]".
     */
    private static String levels(DynamicObject[] rows) {
        return Arrays.toString(Arrays.stream(rows).map(row -> row.get("level")).toArray());
    }
}
