package com.calvotro.clover_app;

import android.content.Context;

import com.calvotro.clover_app.models.UpdateInfoModel;

/**
 * Compares the served version info with the running version code and reports the result to the
 * listener: a newer version gives its info, an up-to-date app gives null, and missing or unusable
 * info (no positive version code) is a failed check. Every newer version is reported, whether or
 * not the check was asked for by the user.
 */
public class UpdateCheckController {
    private UpdateInfoModel mUpdateInfo;
    private int mCurrentVersionCode;
    private OnUpdateCheckListener mOnUpdateCheckListener;

    public interface OnUpdateCheckListener {
        void OnUpdate(boolean isCheckSuccess, UpdateInfoModel updateInfo);
    }

    /**
     * The context and isMustShow are not kept, and the result never depends on them.
     */
    public UpdateCheckController(Context context, UpdateInfoModel updateInfo, int currentVersionCode, boolean isMustShow) {
        mUpdateInfo = updateInfo;
        mCurrentVersionCode = currentVersionCode;
    }

    public void setOnUpdateCheckListener(OnUpdateCheckListener onUpdateCheckListener) {
        mOnUpdateCheckListener = onUpdateCheckListener;
    }

    public void checkUpdate() {
        // With no listener the check does nothing at all, so the listener must be set first.
        if (mOnUpdateCheckListener == null) {
            return;
        }
        // An unset int field is 0, so 0 or below counts as unusable info rather than an older
        // version. For example, a served 12 against a running 11 reports the info, and 11 against
        // 11 reports up to date.
        if (mUpdateInfo == null || mUpdateInfo.getVersion_code() <= 0) {
            mOnUpdateCheckListener.OnUpdate(false, null);
        } else if (mUpdateInfo.getVersion_code() > mCurrentVersionCode) {
            mOnUpdateCheckListener.OnUpdate(true, mUpdateInfo);
        } else {
            mOnUpdateCheckListener.OnUpdate(true, null);
        }
    }
}
