/*
 * Single-method callback; PrivacyConfig.recordContract passes 0 for success and -1 for failure.
 */
package com.velrodor.common.contract;

public interface ContractCallback {
    void onResult(int result);
}
