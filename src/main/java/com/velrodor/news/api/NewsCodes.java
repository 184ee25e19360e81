/*
 * Holds one shared public array of two int codes.
 */
package com.velrodor.news.api;

public class NewsCodes {
    public static final int[] CODES = new int[]{11115, 11116};
}
