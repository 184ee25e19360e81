/*
 * Carries one ad load outcome: the ad model, its local image file, and a status where only 0 means
 * success.
 */
package com.velrodor.common.ad;

import com.velrodor.lh.sdk.entity.NewAdvertiseModel;

import java.io.File;

public class AdResult {
    public NewAdvertiseModel model;
    public File imageFile;

    private int status;

    public AdResult() {
        this(0);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AdResult(int status) {
        this.status = status;
    }


    public boolean isSuccess() {
        return status == 0;
    }
}
