/*
 * Formats a multilingual resource text with arguments, and wraps such a text into an ApiResult as
 * both its data and its message.
 */
package kd.tdc.tdcs.common.util;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.api.ApiResult;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 获取多语言文本，并用参数格式化
     */
    public static LocaleString getLocaleString(String text, String resId, String project, Object... args) {
        // The resource text is a String.format pattern: "%s changed" with the argument "x" gives
        // "x changed". A placeholder without an argument throws MissingFormatArgumentException;
        // extra arguments are ignored.
        return new LocaleString(String.format(ResManager.getLocaleString(text, resId, project).getLocaleValue(), args));
    }

    /**
     * 构建接口结果，多语言文本作为数据，其文本作为消息
     */
    public static ApiResult buildApiResult(Boolean success, LocaleString message) {
        ApiResult result = new ApiResult();
        result.setSuccess(success);
        result.setData(message);
        // The message must not be null, since its text is read here.
        result.setMessage(message.getLocaleValue());
        return result;
    }
}
