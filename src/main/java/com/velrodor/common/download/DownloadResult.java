/*
 * Carries a download's status code and target file; only code 0 counts as success, and setUrl
 * keeps nothing.
 */
package com.velrodor.common.download;

import java.io.File;

public class DownloadResult {
    private int code = 0;
    private File file;

    public void setCode(int code) {
        this.code = code;
    }

    public void setUrl(String url) {

    }

    public boolean isSuccess() {
        return code == 0;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
