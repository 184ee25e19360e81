/*
 * Integer status codes for an account cancellation flow: 0 for success, negative values for
 * user-not-found and unknown errors, and 1 to 4 for cancellation states.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class UserAccountCancelStatus implements Serializable {

    public final static int _SUCCESS = 0;

    public final static int _ACCOUNT_IS_CANCELED = 3;

    public final static int _ACCOUNT_TO_CANCEL = 1;

    public final static int _USER_NOT_FOUND = -2;

    public final static int _UNKNOW_ERROR = -1;

    public final static int _ACCOUNT_CANCEL_NOT_SUBMITED = 4;

    public final static int _ACCOUNT_IS_RECOVERED = 2;
}
