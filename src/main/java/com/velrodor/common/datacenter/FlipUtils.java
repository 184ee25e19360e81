/*
 * Swaps the direction codes 1 and 2; any other value yields 1.
 */
package com.velrodor.common.datacenter;

public class FlipUtils {


    public static int flip(int direction) {
        switch (direction) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 1;
        }
    }
}
