package com.calvotro.clover_app.models;

/**
 * Result of an update check: a newer version's info, or only whether the check succeeded (true
 * with no info means the app is up to date).
 */
public class MessageUpdateInfo {
    private UpdateInfoModel updateInfo;
    private boolean success;

    /**
     * Always a successful check; a null info here still means up to date.
     */
    public MessageUpdateInfo(UpdateInfoModel updateInfo) {
        this.updateInfo = updateInfo;
        this.success = true;
    }

    /**
     * No info: false is a failed check, and true is an up-to-date app.
     */
    public MessageUpdateInfo(boolean success) {
        this.success = success;
    }

    public UpdateInfoModel getUpdateInfo() {
        return updateInfo;
    }

    public boolean isSuccess() {
        return success;
    }
}
