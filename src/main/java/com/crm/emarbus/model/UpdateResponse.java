/*
 * Receives the answer to an update check: latest version, download URL, whether the update is
 * mandatory, and release notes. When the JSON omits a key, the field keeps its Java default of
 * null or false.
 */
package com.crm.emarbus.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

    @SerializedName("latest_version")
    private String latestVersion;

    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("mandatory")
    private boolean mandatory;

    @SerializedName("release_notes")
    private String releaseNotes;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }
}
