/*
 * Exports and imports the Realm data as an encrypted JSON backup file. Export packs all entries
 * and archived achievements into a BackUpModel and serialises it with Presenter's Realm-aware
 * Gson. It is encrypted through EncryptHelper with CommonFeild.key and written into the given
 * directory. Import reads the file back, decrypts and parses it, and asks the user to confirm. One
 * Realm transaction then resets usage counters, cancels alarms, wipes the database, copies the
 * backup in and re-arms alarms. Both sides must use the same key and Gson setup for a file to
 * round-trip.
 */
package com.calvotro.ihour.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.calvotro.clover_common.CSPermissionHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.config.CommonFeild;
import com.calvotro.ihour.models.BackUpModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.MessageUnLock;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackUpHelper {


    public static File backUpData(Context context, File dir) {
        // The name carries the current time down to the second, so successive backups sort
        // chronologically and only collide within the same second.
        String dateString = DateFormat.format("yyyy_MM_dd_HHmmss", Calendar.getInstance().getTime()).toString();
        String fileName = dateString + CommonFeild.backupSuffix;
        return backUpData(context, dir, fileName, true);
    }

    public static File backUpData(Context context, File dir, String fileName, boolean isShowToast) {

        File file = null;

        // Every failure or skip in this method returns null rather than throwing.
        if (context == null) {
            return file;
        }

        // The context is cast to Activity, so callers must pass an Activity. A true result from
        // the permission helper ends the call with null before anything is read or written.
        boolean needWait = CSPermissionHelper.checkPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(R.string.confirm_permission_to_backup), 201);

        if (needWait) {
            return file;
        }

        Realm realm = Realm.getDefaultInstance();
        List<RealmEntry> entryList = realm.where(RealmEntry.class).findAll();
        List<RealmArchivedAchievement> archivedAchievements = realm.where(RealmArchivedAchievement.class).findAll();
        BackUpModel backUpModel = new BackUpModel(System.currentTimeMillis(), 7);
        backUpModel.setEntries(entryList);
        backUpModel.setAchievements(archivedAchievements);
        // No file is written when there are no entries, even if archived achievements exist.
        if (entryList != null && entryList.size() > 0) {
            Gson gson = Presenter.getRealmGson();
            if (gson != null) {
                String decryptingCode = gson.toJson(backUpModel);

                file = new File(dir, fileName);

                try {
                    // Encrypting before createNewFile means an encryption failure leaves no file
                    // on disk. Any non-IO exception lands in the generic catch and only prints a
                    // stack trace.
                    String encryptingCode = EncryptHelper.encrypt(CommonFeild.key, decryptingCode);
                    file.createNewFile();
                    FileOutputStream fOut = new FileOutputStream(file);
                    OutputStreamWriter myOutWriter =
                            new OutputStreamWriter(fOut);
                    myOutWriter.append(encryptingCode);

                    myOutWriter.close();

                    fOut.flush();
                    fOut.close();
                    if (isShowToast) {
                        Toast.makeText(context, context.getString(R.string.saved_to) + file.getPath(), Toast.LENGTH_SHORT).show();
                    }
                    // The success path closes Realm here before returning. All other paths fall
                    // through to the close below.
                    realm.close();
                    return file;
                } catch (IOException e) {
                    if (isShowToast) {
                        Toast.makeText(context, R.string.saved_failed, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, R.string.saved_failed, Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        realm.close();
        return null;
    }


    /**
     * The Uri's path is used directly as a filesystem path.
     */
    public static void loadBackupData(final Context context, Intent intent, final Realm realm) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            File file = new File(uri.getPath());
            loadBackupData(context, file, realm);
        }
    }


    /**
     * Reads the whole file, decrypts and parses it, and only touches the database after the user
     * confirms the dialog.
     */
    public static void loadBackupData(final Context context, File file, final Realm realm) {

        if (file == null) {
            return;
        }
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            // Lines are joined without separators, so the decrypter receives one continuous
            // string. A read error is swallowed, leaving the text partial or empty. That then
            // fails decryption or parsing, and nothing is imported.
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
        }

        final Gson gson = Presenter.getRealmGson();
        if (gson != null) {

            BackUpModel backUpModel = null;

            try {
                // Any decryption or JSON error is swallowed and leaves backUpModel null, so a bad
                // file silently does nothing.
                String decryptingCode = EncryptHelper.decrypt(CommonFeild.key, text.toString());
                backUpModel = gson.fromJson(decryptingCode, BackUpModel.class);
            } catch (Exception e) {
            }

            if (backUpModel != null) {
                final List<RealmEntry> entries = backUpModel.getEntries();
                final List<RealmArchivedAchievement> archivedAchievements = backUpModel.getAchievements();
                // A backup without entries is ignored, matching export, which never writes one.
                if (entries != null && entries.size() > 0) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(backUpModel.getTimeStamp());
                    // The dialog text shows the backup's own timestamp and its entry count, so the
                    // user can judge what is about to replace current data.
                    String dateString = DateFormat.format("yyyy_MM_dd_HH:mm", calendar.getTime()).toString();
                    String message = MessageFormat.format(context.getResources().getString(R.string.load_backup_title), dateString, entries.size());

                    new AlertDialog.Builder(context)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int whichButton) {
                                    // The wipe and the restore share one transaction, so they
                                    // commit together.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm bgRealm) {
                                            //清理本地数据
                                            SharedPreferencesHelper.setUsingDayCount(context, 0);
                                            SharedPreferencesHelper.setLastUseTime(context, 0L);
                                            SharedPreferencesHelper.setShareCount(context, 0);
                                            // Alarms are cancelled before deleteAll because
                                            // cancelling reads each entry's reminds. After the
                                            // wipe there would be no ids left to cancel.
                                            AlarmHelper.cancelAllAlarm(context, bgRealm);
                                            bgRealm.deleteAll();

                                            //保存数据库数据
                                            bgRealm.copyToRealm(entries);

                                            // Restoring more than three entries unlocks the app
                                            // once. The flag check keeps MessageUnLock from being
                                            // posted again.
                                            if (entries.size() > 3 && !SharedPreferencesHelper.isUnLocked(context)) {
                                                SharedPreferencesHelper.setUnLocked(context, true);
                                                EventBus.getDefault().post(new MessageUnLock());
                                            }

                                            if (archivedAchievements != null) {
                                                bgRealm.copyToRealmOrUpdate(archivedAchievements);
                                            }

                                            EventBus.getDefault().post(new MessageRefresh());
                                            // Re-arming runs against the freshly copied entries,
                                            // so the restored reminds get alarms.
                                            AlarmHelper.setAllAlarm(context, bgRealm);
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                }
            }
        }

    }
}
