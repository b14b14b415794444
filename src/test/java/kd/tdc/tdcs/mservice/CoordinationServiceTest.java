/*
 * Tests the name and number coordination services end to end. Each test saves a change record,
 * builds a message carrying its id, and has the service consume it. It then checks the status and
 * info written onto the message. The tests cover changed values, unchanged values, an id with no
 * record, and a non-numeric id.
 */
package kd.tdc.tdcs.mservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tdc.tdcs.mservice.api.ITDCSCoordinationService;

public class CoordinationServiceTest {

    @Test
    public void nameChangeIsWrittenBack() {
        DynamicObject msg = consume(new UpdateNameServiceImpl(), "oldname", "张三", "name", "张珊");
        assertEquals("1", msg.get("taskstatus"));
        // The info must start with the success text, followed by the old and new values in that
        // order.
        assertTrue(msg.getString("taskinfo").matches("核心人力协同信息处理成功：.*oldname=张三, name=张珊.*"));
        // An id on the message shows that the message was saved after it was processed.
        assertNotNull(msg.get("id"));
    }

    @Test
    public void numberChangeIsWrittenBack() {
        DynamicObject msg = consume(new UpdateNumberServiceImpl(), "oldnumber", "E001", "number", "E002");
        assertEquals("1", msg.get("taskstatus"));
        assertTrue(msg.getString("taskinfo").matches("核心人力协同信息处理成功：.*oldnumber=E001, number=E002.*"));
    }

    @Test
    public void unchangedValueIsASuccess() {
        // Equal old and new values still count as success; the info says the name did not change.
        assertEquals("核心人力协同信息处理成功。姓名未发生变更。",
                consume(new UpdateNameServiceImpl(), "oldname", "张三", "name", "张三").get("taskinfo"));
        DynamicObject msg = consume(new UpdateNumberServiceImpl(), "oldnumber", "E001", "number", "E001");
        assertEquals("1", msg.get("taskstatus"));
        assertEquals("核心人力协同信息处理成功。工号未发生变更。", msg.get("taskinfo"));
    }

    @Test
    public void missingRecordIsAFailure() {
        // The same failure case is run against both services.
        for (ITDCSCoordinationService service : new ITDCSCoordinationService[]{new UpdateNameServiceImpl(), new UpdateNumberServiceImpl()}) {
            // -1 matches no saved change record.
            DynamicObject msg = message(-1L);
            service.consumeMsg(msg, new HashMap<>());
            assertEquals("0", msg.get("taskstatus"));
            // The failure text names the change-record query that found nothing.
            assertEquals("查询“人事事务变动记录信息”失败。", msg.get("taskinfo"));
        }
    }

    /**
     * The test expects the NumberFormatException from a recordId that is not a number.
     */
    @Test(expected = NumberFormatException.class)
    public void nonNumericRecordIdThrowsAndWritesNothing() {
        DynamicObject msg = message("abc");
        try {
            new UpdateNameServiceImpl().consumeMsg(msg, new HashMap<>());
        } finally {
            // The finally block runs while the exception propagates, so it checks that no status
            // was written before the failure, and the expected exception still passes the test.
            assertNull(msg.get("taskstatus"));
        }
    }

    /**
     * The record is saved first, so that it has an id for the message to carry.
     */
    private static DynamicObject consume(ITDCSCoordinationService service, String oldProperty, String oldValue,
            String newProperty, String newValue) {
        DynamicObject record = BusinessDataServiceHelper.newDynamicObject("hr_chgrecord");
        record.set(oldProperty, oldValue);
        record.set(newProperty, newValue);
        SaveServiceHelper.save(new DynamicObject[]{record});
        DynamicObject msg = message(record.get("id"));
        service.consumeMsg(msg, new HashMap<>());
        return msg;
    }

    /**
     * Builds the same message shape as the services expect: a map whose only key is recordId,
     * serialized to Base64 into msgcontent.
     */
    private static DynamicObject message(Object recordId) {
        DynamicObject msg = BusinessDataServiceHelper.newDynamicObject("tdcs_coordinationmsg");
        msg.set("msgcontent", SerializationUtils.serializeToBase64(new HashMap<>(Collections.singletonMap("recordId", recordId))));
        return msg;
    }
}
