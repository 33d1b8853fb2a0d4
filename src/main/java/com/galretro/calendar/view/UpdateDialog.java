/*
 * Shows an update prompt built from an Update model and, when confirmed, hands the download to a
 * background service. show sets up the buttons and message from the update's type through doUpdate
 * before displaying the dialog. The ok button calls startUpdate unless the update reports an error
 * or no update. startUpdate saves the file under a directory that getAppPath creates on external
 * storage.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.talmedor.common.unit.NotificationDownloader;
import com.galretro.calendar.model.Update;
import com.galretro.calendar.ui.R;
import com.talmedor.common.unit.NotifyDownloader;
import com.galretro.calendar.util.Util;

import java.io.File;

public class UpdateDialog extends JZTextDialog {
    private Update mUpdate;

    public UpdateDialog(Context context, Update update) {
        super(context);
        mUpdate = update;
        setButtonText(R.string.update_now, R.string.update_latter);
        setDialogTitle(R.string.dialog_title_update);
    }

    /**
     * When silent is true, a type-4 update (the type that shows the newest-version text) is not
     * displayed; every other type is set up and shown.
     */
    public void show(boolean silent) {
        if (silent && mUpdate.getType() == 4) {
            return;
        }
        doUpdate();
        super.show();
    }

    private void doUpdate() {
        Update update = mUpdate;
        if (update == null) {
            return;
        }
        StringBuffer content = new StringBuffer();
        content.append("版本号: ").append(update.getDetail());
        final int type = update.getType();
        // Type 0 hides cancel so the prompt can only be accepted. Types 1, 2 and any unlisted type
        // keep both buttons and the version text. Type 8 replaces the text and blocks
        // back-dismissal. Type 4 returns early, so mText keeps the newest-version text instead of
        // content.
        switch (type) {
            case 0:
                mCancel.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                break;
            case 8:
                mCancel.setVisibility(View.GONE);
                mOk.setText(R.string.ok);
                content.delete(0, content.length());
                setCancelable(false);
                content.append("更新出错,建议到各大应用市场更新！");
                break;
            case 4:
                setText(R.string.update_newest_version);
                mCancel.setVisibility(View.GONE);
                mOk.setText(R.string.ok);
                return;
        }
        mText.setText(content.toString());
    }

    public void onClick(View view) {
        if(view.getId()==R.id.ok) {
            if (!mUpdate.updateError() && !mUpdate.noUpdate()) {
                startUpdate();
            }
            dismiss();
        }
        super.onClick(view);
    }
    /**
     * Does nothing if a download is already running or external storage is missing; otherwise
     * passes the URL and target file as the url and local_path extras to the NotifyDownloader
     * service.
     */
    public void startUpdate() {
        NotificationDownloader downloader = NotificationDownloader.getInstance();
        if (downloader != null && downloader.downloading()) {
            return;
        }
        if (!Util.existSDCard()) {
            Util.toast("SD卡不可用");
            return;
        }
        String url = mUpdate.getDownloadUrl();
        String local = getAppPath() + "JiuziCalendar.apk";
        Intent intent = new Intent(getContext(), NotifyDownloader.class);
        intent.putExtra("url", url);
        intent.putExtra("local_path", local);
        getContext().startService(intent);
        dismiss();
    }
    public String getAppPath() {
        StringBuffer sdcard = new StringBuffer();
        sdcard.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator);
        sdcard.append("Jiuzi").append(File.separator);
        String path = sdcard.toString();
        File file = new File(path);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return path;
    }

}
