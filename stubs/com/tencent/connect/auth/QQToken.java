/*
 * Stand-in for the QQ open SDK's QQToken (no registry serves the QQ SDK): the session a
 * sign-in gives. Sign-in is not rebuilt (see Tencent), so it holds nothing.
 */
package com.tencent.connect.auth;

public class QQToken {
}
