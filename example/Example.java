/*
 * Runs the services the way the platform would call them and prints what they return or write
 * back. Each call is preceded by a save, because each service reads its input back by query rather
 * than taking it directly. Name and number changes are each saved as a change record and passed in
 * as a serialized message. That message carries the status and info the service writes onto it.
 * Review results and reserve-talent rows are all saved for employee 1001, so the later queries on
 * that id see them.
 */
import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tdc.tdcs.mservice.ReviewResultServiceImpl;
import kd.tdc.tdcs.mservice.TalentPoolServiceImpl;
import kd.tdc.tdcs.mservice.UpdateNameServiceImpl;
import kd.tdc.tdcs.mservice.UpdateNumberServiceImpl;
import kd.tdc.tdcs.mservice.api.ITDCSCoordinationService;

/**
 * 示例：代替平台调用各服务
 */
public class Example {

    public static void main(String[] args) {
        // The old and new names differ, so the change record counts as changed and the service
        // reports success with both values.
        consume(new UpdateNameServiceImpl(), "oldname", "张三", "name", "张珊");
        consume(new UpdateNumberServiceImpl(), "oldnumber", "E001", "number", "E002");

        ReviewResultServiceImpl reviewResultService = new ReviewResultServiceImpl();
        // Both maps are for employee 1001, with numbers 1 and 2 and the periods 2025 and 2026.
        reviewResultService.syncReviewResult(Arrays.asList(
                reviewResult(1L, "2025", "B"), reviewResult(2L, "2026", "A")));
        // The filter is on the employee only, so both rows synced above are listed.
        System.out.println(Arrays.toString(reviewResultService.listReviewResultByEmployee(1001L)));

        // Each level gets its own saved row, so the query below finds two rows with different
        // level values.
        for (String level : new String[]{"高潜", "骨干"}) {
            DynamicObject reserveTalent = BusinessDataServiceHelper.newDynamicObject("tdcs_reservetalent");
            reserveTalent.set("employee", 1001L);
            reserveTalent.set("level", level);
            SaveServiceHelper.save(new DynamicObject[]{reserveTalent});
        }
        // With a null extra filter only the employee condition applies, and the two rows differ in
        // level, so neither is dropped as a duplicate.
        System.out.println(Arrays.toString(new TalentPoolServiceImpl()
                .getReserveTalentByEmployeeId(1001L, "employee,level", "level", null)));
    }

    /**
     * Saves one change record and has the service consume a message pointing at it.
     */
    private static void consume(ITDCSCoordinationService service, String oldProperty, String oldValue,
            String newProperty, String newValue) {
        DynamicObject record = BusinessDataServiceHelper.newDynamicObject("hr_chgrecord");
        record.set(oldProperty, oldValue);
        record.set(newProperty, newValue);
        // The record's id is read only after the save, so the message refers to the stored record.
        SaveServiceHelper.save(new DynamicObject[]{record});

        DynamicObject msg = BusinessDataServiceHelper.newDynamicObject("tdcs_coordinationmsg");
        // The message content is a map with the single key recordId, serialized and Base64-encoded
        // into msgcontent.
        msg.set("msgcontent", SerializationUtils.serializeToBase64(
                new HashMap<>(Collections.singletonMap("recordId", record.get("id")))));
        service.consumeMsg(msg, new HashMap<>());
        System.out.println("taskstatus=" + msg.get("taskstatus") + " taskinfo=" + msg.get("taskinfo"));
    }

    /**
     * The keys are entity property names: syncReviewResult copies every entry onto a new object.
     * Period "2025" gives 2025-01-01 to 2025-12-31. Date.valueOf throws IllegalArgumentException
     * unless the period makes a yyyy-mm-dd string.
     */
    private static Map<String, Object> reviewResult(Long no, String period, String result) {
        Map<String, Object> reviewResult = new HashMap<>();
        reviewResult.put("employee", 1001L);
        reviewResult.put("no", no);
        reviewResult.put("period", period);
        reviewResult.put("result", result);
        reviewResult.put("ver", 1L);
        reviewResult.put("startdate", Date.valueOf(period + "-01-01"));
        reviewResult.put("enddate", Date.valueOf(period + "-12-31"));
        return reviewResult;
    }
}
