/*
 * Stand-in for the QQ open SDK's IUiListener (no registry serves the QQ SDK): told how a login,
 * share or query ended.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
