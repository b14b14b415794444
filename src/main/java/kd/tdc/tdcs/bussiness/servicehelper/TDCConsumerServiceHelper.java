/*
 * Copies the task status and task info from a result map onto the coordination message, then saves
 * that message.
 */
package kd.tdc.tdcs.bussiness.servicehelper;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 核心人力云协同消息消费帮助类
 */
public class TDCConsumerServiceHelper {

    /**
     * 回写协同消息处理结果
     *
     * @param coordinationMsg ：协同业务消息
     * @param coordinationMap ：协同结果，taskInfo 为 String 或 LocaleString
     */
    public static void callBackResult(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        // A missing taskStatus key sets the status to null.
        coordinationMsg.set("taskstatus", coordinationMap.get("taskStatus"));
        // String.valueOf turns a LocaleString into its text; a missing taskInfo becomes the text
        // "null", not null.
        coordinationMsg.set("taskinfo", String.valueOf(coordinationMap.get("taskInfo")));
        SaveServiceHelper.save(new DynamicObject[]{coordinationMsg});
    }
}
