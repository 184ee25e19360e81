/*
 * Stand-in for Meizu push's SubTagsStatus (no registry serves the Meizu push SDK): the outcome of
 * a tag subscription. The app reads none of its fields.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
