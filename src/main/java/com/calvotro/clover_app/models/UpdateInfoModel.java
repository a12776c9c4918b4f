/*
 * Plain holder with getters only; UpdateCheckController reads just version_code.
 */
package com.calvotro.clover_app.models;

/**
 * The latest version as the version endpoint describes it.
 */
public class UpdateInfoModel {
    /**
     * Stays 0 when never filled, which UpdateCheckController counts as a failed check.
     */
    private int version_code;
    private String version_name;
    private String description;
    private String download_url;
    private boolean force;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public boolean isForce() {
        return force;
    }
}
