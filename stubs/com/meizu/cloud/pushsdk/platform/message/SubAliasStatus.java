/*
 * Stand-in for Meizu push's SubAliasStatus (no registry serves the Meizu push SDK): the outcome of
 * an alias subscription. The app reads none of its fields.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
