/*
 * Has no members, so two instances are equal only when they are the same object.
 */
package com.velrodor.sdk.market.data;

public class EmptyStatus {
}
