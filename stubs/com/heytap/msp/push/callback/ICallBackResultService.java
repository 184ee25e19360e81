/*
 * Stand-in for OPPO Heytap push's ICallBackResultService (no registry serves the Heytap push SDK):
 * told the result of a registration (response code 0 = success) and the register id.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerId);
}
