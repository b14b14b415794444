/*
 * Stand-in for the platform's ApiResult: the outcome of a service call.
 */
package kd.bos.entity.api;

public class ApiResult {

    private boolean success;

    private Object data;

    private String message;

    /**
     * The platform's class also has a fail factory for errors, which this stub lacks.
     */
    public static ApiResult success(Object data) {
        ApiResult result = new ApiResult();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
