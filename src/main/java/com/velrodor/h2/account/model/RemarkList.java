/*
 * Wraps a list of remarks that starts empty and non-null.
 */
package com.velrodor.h2.account.model;

import java.util.ArrayList;
import java.util.List;

public class RemarkList {

    public List<RemarkInfo> remarks = new ArrayList<>();

    public RemarkList(int size) {
    }
}
