/*
 * Stand-in for Meizu push's PushSwitchStatus (no registry serves the Meizu push SDK): the outcome
 * of switching push on or off. The app reads none of its fields.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
