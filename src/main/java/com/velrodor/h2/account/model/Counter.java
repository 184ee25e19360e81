/*
 * Holds one mutable int count, starting at zero.
 */
package com.velrodor.h2.account.model;

public class Counter {

    public int count = 0;
}
