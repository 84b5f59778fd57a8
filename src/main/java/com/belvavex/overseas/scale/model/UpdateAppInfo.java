/*
 * Carries an app-update offer as a download URL string and an integer version, with the URL null
 * and the version 0 until set.
 */
package com.belvavex.overseas.scale.model;

public class UpdateAppInfo {
    private String dowmUrl;
    private int version;


    public UpdateAppInfo() {
    }

    public String getDowmUrl() {
        return dowmUrl;
    }

    public void setDowmUrl(String dowmUrl) {
        this.dowmUrl = dowmUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
