/*
 * Carries the outcome of one service call: a success flag, an untyped data payload, an error
 * message and code, and a restartProcess flag. Subclasses hand a finished base response to the
 * copy constructor, which takes over every field in one step. The setters let the code that builds
 * a response fill it in piece by piece before it is copied.
 */
package com.zenmeren.appclapphouse.webservices;

/**
 * A service's answer. Built from null it is a failure with nothing cached; the subclasses copy
 * from the base response what they keep.
 */
public class BaseAppClappHouseResponse {

    private boolean success;
    private Object data;
    private String errorMessage;
    private String errorCode;
    private boolean restartProcess;

    public BaseAppClappHouseResponse() {
        super();
    }

    /**
     * Each of the five fields is assigned from the source's getter, so data refers to the same
     * object as the source's data rather than a copy. With a null source every field keeps its
     * Java default: false, null, null, null, false.
     */
    public BaseAppClappHouseResponse(BaseAppClappHouseResponse baseResponse) {
        if (baseResponse != null) {
            success = baseResponse.isSuccess();
            data = baseResponse.getData();
            errorMessage = baseResponse.getErrorMessage();
            errorCode = baseResponse.getErrorCode();
            restartProcess = baseResponse.isRestartProcess();
        }
    }

    public boolean isSuccess() {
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isRestartProcess() {
        return restartProcess;
    }

    public void setRestartProcess(boolean restartProcess) {
        this.restartProcess = restartProcess;
    }
}
