/*
 * Defines the contract for consuming a coordination message from the core HR cloud. Implementers
 * process the message and record the outcome in a result map supplied by the caller. The default
 * buildResultMap overloads fill that map with a status code and a text under two fixed keys.
 */
package kd.tdc.tdcs.mservice.api;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum;

/**
 * TDCS的核心人力云消息处理服务需要继承的接口
 */
public interface ITDCSCoordinationService {

    /**
     * 消费核心人力云的消息
     *
     * @param coordinationMsg ：同步的协同业务消息&任务
     * @param coordinationMap ：同步的协同结果
     */
    void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap);

    /**
     * 处理结果返回
     *
     * @param coordinationResultMap：协同消息处理结果信息
     * @param status ：消息处理状态
     * @param info   ：消息处理结果
     */
    @Deprecated
    default void buildResultMap(Map<String, Object> coordinationResultMap, CoordTaskStatusEnum status, String info) {
        // taskStatus holds the enum's status code and taskInfo holds a plain String here, while
        // the overload below writes a LocaleString under the same key, so readers of the map must
        // accept either type.
        coordinationResultMap.put("taskStatus", status.getStatus());
        coordinationResultMap.put("taskInfo", info);
    }

    /**
     * 处理结果返回
     *
     * @param coordinationResultMap：协同消息处理结果信息
     * @param status ：消息处理状态
     * @param info   ：消息处理结果
     */
    default void buildResultMap(Map<String, Object> coordinationResultMap, CoordTaskStatusEnum status, LocaleString info) {
        // Same keys as the String overload; an existing taskStatus or taskInfo entry in the map is
        // overwritten.
        coordinationResultMap.put("taskStatus", status.getStatus());
        coordinationResultMap.put("taskInfo", info);
    }
}
