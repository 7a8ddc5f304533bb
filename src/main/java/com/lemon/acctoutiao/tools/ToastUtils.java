/*
 * Shows single centered short toasts with custom layouts, using the context the caller passes in.
 * No reference is kept, so these calls cannot cancel an earlier toast or one from ToastUtil.
 * makeText shows an image by resource id; toastCommon shows text.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.R;

public class ToastUtils {
    public static void makeText(Context context, int icon) {
        Drawable drawable = ContextCompat.getDrawable(context,icon);
        // Returns without showing anything when the drawable resource cannot be resolved.
        if (drawable == null) {
            return;
        }
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout,null);
        // In dialog_common_layout the view with id message is an ImageView. In
        // layout_common_dialog, used by toastCommon, the same id is a TextView.
        ImageView imageView= (ImageView) toastRoot.findViewById(R.id.message);
        imageView.setImageDrawable(drawable);

        Toast toastStart = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    public static void toastCommon(Context context, String data){
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_common_dialog,null);
        TextView message= (TextView) toastRoot.findViewById(R.id.message);
        message.setText(data);

        Toast toastStart = new Toast(context);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }
}
