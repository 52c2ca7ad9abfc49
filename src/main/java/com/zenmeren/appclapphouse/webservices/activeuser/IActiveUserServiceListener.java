package com.zenmeren.appclapphouse.webservices.activeuser;

/**
 * Interface for managing sendActiveUser response
 */
public interface IActiveUserServiceListener {

    /**
     * Not called when checkAndManageUserInvalid returns true for the response.
     */
    public void onActiveUserServiceFinished(ActiveUserServiceResponse response);

}
