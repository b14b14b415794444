/*
 * Handles a staff-number change coordination message, with the same flow as the name-change
 * service. consumeMsg decodes the Base64 content, reads the change record id and lets
 * handleMessage query the number-change info. It then records SUCCESS or FALSE with a localized
 * text in the result map and always writes the map back in the finally block. handleMessage
 * returns a failed result, null for no change, or a success wrapping the lookup map.
 */
package kd.tdc.tdcs.mservice.api;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.api.ApiResult;
import kd.tdc.tdcs.bussiness.application.external.ExternalService;
import kd.tdc.tdcs.bussiness.servicehelper.TDCConsumerServiceHelper;
import kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum;
import kd.tdc.tdcs.common.util.CommonUtils;

/**
 * 工号变更协同
 */
public interface IUpdateNumberService extends ITDCSCoordinationService {


    /**
     * Every outcome inside the try, including exceptions, ends with a status in the map. The
     * finally block then calls back with that map, so the caller always receives a result once
     * parsing has succeeded.
     */
    @Override
    default void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {
        //1. 获取字段值
        Map<String, Object> msgContent = (Map<String, Object>) SerializationUtils
                .deSerializeFromBase64(coordinationMsg.getString("msgcontent"));
        // This runs outside the try. If recordId is absent it becomes the text "null", and if it
        // is not numeric parseLong throws to the caller with no callback.
        long recordId = Long.parseLong(String.valueOf(msgContent.get("recordId")));

        //2. 定义返回消息
        try {
            //2.1 处理消息
            ApiResult result = this.handleMessage(recordId);

            //2.1 根据返回结果设置任务处理情况
            if (result == null) {
                //不需要处理则表示是正常的，所以也直接返回成功
                this.buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS,
                        ResManager.getLocaleString("核心人力协同信息处理成功。工号未发生变更。", "IUpdateNumberService_2", "tdc-tdcs-mservice-api"));

            } else if (result.getSuccess()) {
                //处理成功
                this.buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS,
                        CommonUtils.getLocaleString("核心人力协同信息处理成功：%s",
                                "IUpdateNumberService_0", "tdc-tdcs-mservice-api", result.getData()));
            } else {
                // A LocaleString payload keeps its translations in the map; otherwise the
                // ApiResult message text is used as the failure info.
                Object data = result.getData();
                if (data instanceof LocaleString) {
                    //处理结果失败
                    this.buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, (LocaleString) data);
                } else {
                    //处理结果失败
                    this.buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE, result.getMessage());
                }
            }
        } catch (Exception ex) {
            //3.3 处理具体的结果描述 包含具体的异常描述
            this.buildResultMap(coordinationMap, CoordTaskStatusEnum.FALSE,
                    CommonUtils.getLocaleString("IUpdateNumberService exception:%s",
                            "IUpdateNumberService_1", "tdc-tdcs-mservice-api", ex));
        } finally {
            //3.4 回写处理结果
            TDCConsumerServiceHelper.callBackResult(coordinationMsg, coordinationMap);
        }
    }

    /**
     * 处理人事事务变动记录
     *
     * @param recordId ：变动记录ID
     */
    default ApiResult handleMessage(long recordId) {
        // 查询人事事务变动记录信息
        ExternalService externalService = new ExternalService();
        Map<String, Object> result = externalService.getChgPersonNumberInfo(recordId);
        // A missing or null success entry fails on unboxing; the exception is caught by consumeMsg
        // and turned into a FALSE status.
        boolean success = (boolean) result.get("success");
        if (!success) {
            return CommonUtils.buildApiResult(Boolean.FALSE, ResManager.getLocaleString("查询“人事事务变动记录信息”失败。", "IUpdateNumberService_3", "tdc-tdcs-mservice-api"));
        }
        boolean isChange = (boolean) result.get("isChange");
        if (!isChange) {
            // Returning null rather than a failure lets consumeMsg treat an unchanged number as a
            // successful, no-op message.
            return null;
        }
        // The lookup map is carried as data and rendered into the success text with %s.
        return ApiResult.success(result);
    }
}
