/*
 * Shows short toasts with custom layouts through the application context from BaseApplication. The
 * static toast holds the toast most recently shown. Each method cancels and drops that toast
 * before building a new one, so a new message replaces the one on screen instead of waiting behind
 * it. Nothing is shown while getAppContext returns null.
 */
package com.lemon.acctoutiao.tools;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseApplication;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ToastUtil{
    /**
     * Shared by all three methods, which is how any of them can cancel a toast shown by another.
     */
    protected static Toast toast=null;

    /**
     * 居底部显示toast
     * @param msg
     */
    public static void showShortToast(String msg){
        if(BaseApplication.getAppContext()!=null){
            if(toast!=null){
                toast.cancel();
                toast=null;
            }
            toast=Toast.makeText(BaseApplication.getAppContext(),msg,Toast.LENGTH_SHORT);
            // The inflated root is cast to TextView and set as the toast's whole view, so
            // toast_textview's root must itself be a TextView.
            View view=LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.toast_textview,null);
            TextView textView= (TextView) view;
            textView.setText(""+msg);
            toast.setView(view);
            // dp2px turns 64 dp into pixels, used as the offset up from the bottom edge.
            toast.setGravity(Gravity.BOTTOM,0,DensityUtil.dp2px(64));
            toast.show();
        }
    }

    /**
     * 居中 toast
     * @param msg
     */
    public static void showShortToastCenter(String msg){
        if(BaseApplication.getAppContext()!=null){
            if(toast!=null){
                toast.cancel();
                toast=null;
            }
            toast=Toast.makeText(BaseApplication.getAppContext(),msg,Toast.LENGTH_SHORT);
            View view=LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.toast_textview,null);
            TextView textView= (TextView) view;
            textView.setText(""+msg);
            toast.setView(view);
            // Centered with no offset, unlike showShortToast's bottom placement.
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    public static void showObtainCoin(String content,int coinNum){
        if(BaseApplication.getAppContext()!=null){
            if(toast!=null){
                toast.cancel();
                toast=null;
            }
            // The layout must contain obtain_coin_content and obtain_coin_num. The count is shown
            // after "金币+", so a coinNum of 5 reads "金币+5".
            View toastRoot = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.dialog_obtain_coin,null);
            TextView contentTv= (TextView) toastRoot.findViewById(R.id.obtain_coin_content);
            contentTv.setText(""+content);
            TextView coinNumTv= (TextView) toastRoot.findViewById(R.id.obtain_coin_num);
            coinNumTv.setText("金币+"+coinNum);
            // Built with the constructor and BaseApplication.getApplication() instead of makeText,
            // so the view, gravity and duration are all set below before show.
            toast=new Toast(BaseApplication.getApplication());
            toast.setView(toastRoot);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
