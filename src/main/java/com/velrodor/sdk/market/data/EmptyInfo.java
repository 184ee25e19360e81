/*
 * No fields or methods; an instance carries nothing but its type.
 */
package com.velrodor.sdk.market.data;

public final class EmptyInfo {
}
