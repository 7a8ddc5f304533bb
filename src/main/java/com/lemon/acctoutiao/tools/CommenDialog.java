/*
 * Builds AlertDialog windows from layout resources and keeps the dialog and its window for callers
 * to fill in and show. Each constructor shows and at once dismisses the new dialog so its window
 * exists before the content view is set. One constructor pins the dialog to the bottom at full
 * screen width. Another displays an image in the shared message layout and closes itself after two
 * seconds.
 */
package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lemon.acctoutiao.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CommenDialog {

    /**
     * Layout id of the shared message dialog used by the image constructor.
     */
    public static int MESSAGE = R.layout.dialog_common_layout;
    private AlertDialog dialog;
    private Window window ;
    private int layoutID;
    /**
     * The result comes from the window's findViewById, so it is null when the id is not in the
     * content layout; a constructor must have set the window first.
     */
    public View getView(int id) {
        View itemView = window.findViewById(id);
        View view ;
        Map<Integer, View> cacheView = new HashMap<Integer, View>() ;
        if (cacheView.containsKey(id)) {
            view = cacheView.get(id);
        }else{
            view = itemView ;
            cacheView.put(id, view);
        }
        return view ;
    }

    public CommenDialog(Activity activity ,int layout_id) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.myCorDialog).create();
        // On this early return dialog and window stay null, so getDialog returns null and getView
        // cannot be used.
        if(alertDialog == null || activity == null || layout_id == 0){
            return ;
        }
        // AlertDialog installs its own content when first shown; showing once here makes that
        // happen now, so the setContentView below is not replaced later.
        alertDialog.show();
        alertDialog.dismiss();

        Window window = alertDialog.getWindow();
        window.setContentView(layout_id);
        activity.getWindowManager();
        alertDialog.getWindow().setDimAmount((float) 0.4);

        this.dialog = alertDialog;
        this.window = window ;
        this.layoutID = layout_id;
    }
    public CommenDialog(Activity activity ,int layout_id,int style) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, style).create();
        if(alertDialog == null || activity == null || layout_id == 0 || style == 0){
            return ;
        }
        alertDialog.show();
        alertDialog.dismiss();

        Window window = alertDialog.getWindow();
        window.setContentView(layout_id);
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = activity.getWindowManager();
        alertDialog.getWindow().setDimAmount((float) 0.4);
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Width set to the full display width in pixels.
        p.width = d.getWidth() * 1; // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效

        this.dialog = alertDialog;
        this.window = window ;
        this.layoutID = layout_id;
    }
    public CommenDialog(final int resId, final Activity activity){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.messageDialog).create();
        if(alertDialog == null){
            return ;
        }
        alertDialog.show();
        alertDialog.dismiss();

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_common_layout);
        activity.getWindowManager();

        this.dialog = alertDialog;
        this.window = window ;
        this.layoutID = MESSAGE;
        ImageView message = (ImageView) getView(R.id.message);
        message.setImageDrawable(ContextCompat.getDrawable(activity, resId));
        alertDialog.show();
        // The timer runs the task on its own thread after 2000 ms; cancelling inside the task ends
        // that thread once the dialog is dismissed.
        final Timer tExit = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                alertDialog.dismiss();
                tExit.cancel();
            }
        };
        tExit.schedule(task, 2000);
    }
    public AlertDialog getDialog() {
        return dialog;
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public Window getWindow() {
        return window;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

}
