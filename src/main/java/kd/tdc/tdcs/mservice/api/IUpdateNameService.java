/*
 * Handles a name-change coordination message. consumeMsg decodes the Base64 message content, pulls
 * out a change record id and passes it to handleMessage. It then maps the outcome into the result
 * map and always writes that map back through the consumer helper. handleMessage turns the lookup
 * map into three outcomes: a failed ApiResult when the query fails, null when the name did not
 * change, and a successful ApiResult carrying the lookup map otherwise.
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
 * 姓名变更协同服务
 */
public interface IUpdateNameService extends ITDCSCoordinationService {


    /**
     * Any exception thrown inside the try, including one from handleMessage, becomes a FALSE
     * status whose text embeds the exception. The finally block writes the map back whether
     * processing succeeded, failed or threw.
     */
    @Override
    default void consumeMsg(DynamicObject coordinationMsg, Map<String, Object> coordinationMap) {

        //1. 获取字段值
        Map<String, Object> msgContent = (Map<String, Object>) SerializationUtils
                .deSerializeFromBase64(coordinationMsg.getString("msgcontent"));
        // Decoding and id parsing run before the try. A missing recordId becomes the text "null"
        // and a non-numeric value is rejected, so parseLong throws out of this method and no
        // result is written back.
        long recordId = Long.parseLong(String.valueOf(msgContent.get("recordId")));

        //2. 定义返回消息
        try {
            //2.1 处理消息
            ApiResult result = this.handleMessage(recordId);

            //2.1 根据返回结果设置任务处理情况
            if (result == null) {
                //不需要处理则表示是正常的，所以也直接返回成功
                this.buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS,
                        ResManager.getLocaleString("核心人力协同信息处理成功。姓名未发生变更。", "IUpdateNameService_2", "tdc-tdcs-mservice-api"));

            } else if (result.getSuccess()) {
                //处理成功
                this.buildResultMap(coordinationMap, CoordTaskStatusEnum.SUCCESS,
                        CommonUtils.getLocaleString("核心人力协同信息处理成功：%s",
                                "IUpdateNameService_0", "tdc-tdcs-mservice-api", result.getData()));
            } else {
                // Failure data that is a LocaleString goes into the map through the LocaleString
                // overload; any other failure falls back to the plain-text message.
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
                    CommonUtils.getLocaleString("IUpdateNameService exception:%s",
                            "IUpdateNameService_1", "tdc-tdcs-mservice-api", ex));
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
        Map<String, Object> result = externalService.getChgPersonNameInfo(recordId);
        // Unboxing the flag means a missing success key throws NullPointerException, which
        // consumeMsg's catch reports as a FALSE status.
        boolean success = (boolean) result.get("success");
        if (!success) {
            return CommonUtils.buildApiResult(Boolean.FALSE, ResManager.getLocaleString("查询“人事事务变动记录信息”失败。", "IUpdateNumberService_3", "tdc-tdcs-mservice-api"));
        }
        boolean isChange = (boolean) result.get("isChange");
        if (!isChange) {
            // Null means there is nothing to do; consumeMsg reports it as a success with a
            // no-change message, not as an error.
            return null;
        }
        // The whole lookup map becomes the result data, and consumeMsg formats it into the success
        // text through %s.
        return ApiResult.success(result);
    }

}
