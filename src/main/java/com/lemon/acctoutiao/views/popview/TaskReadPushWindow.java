/*
 * Guide window that asks the user to turn on notifications for the read-push task. Either button
 * dismisses the window first. The open button then starts the system screen for this app's
 * notification settings, choosing an intent by platform level and falling back to the general
 * settings screen if nothing handles it.
 */
package com.lemon.acctoutiao.views.popview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.lemon.acctoutiao.R;
import com.selritra.popwindow.PopWindow;

/**
 * Guide for the "read a push" task (layout window_task_read_push): it asks the user to turn on
 * notifications; task_read_push_open opens this app's notification settings, task_read_push_close
 * only closes the window.
 */
public class TaskReadPushWindow extends PopWindow.Builder implements View.OnClickListener {

    private View rootView;

    /**
     * The lookups below expect getContentView to have inflated rootView before this constructor
     * body runs.
     */
    public TaskReadPushWindow(Context context) {
        super(context);
        rootView.findViewById(R.id.task_read_push_open).setOnClickListener(this);
        rootView.findViewById(R.id.task_read_push_close).setOnClickListener(this);
        setBgColor(R.color.black_30);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.task_read_push_open) {
            openNotificationSettings();
        }
    }

    private void openNotificationSettings() {
        Intent intent;
        // From Android O there is a screen for one app's notification settings, keyed by package
        // name. Older versions get the app details screen, addressed as a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // The context need not be an activity, so the new activity must start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles that intent, the general settings screen opens instead.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.window_task_read_push, null);
        return rootView;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopCustom;
    }
}
