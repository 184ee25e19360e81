/*
 * Stand-in for Meizu push's UnRegisterStatus (no registry serves the Meizu push SDK): the outcome
 * of an unregistration. The app reads none of its fields.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
