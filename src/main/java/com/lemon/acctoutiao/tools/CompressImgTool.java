/*
 * Compresses images with the Luban library and reports results back as Handler messages. what 1
 * carries the result in obj (a File for one image, a List<File> for several) and what 2 signals
 * failure; compressMulti also sends what 0 on start. arg1 carries picCompressTag so one handler
 * can tell several jobs apart. With a null handler the compression still runs but nothing is
 * reported.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class CompressImgTool {

    public static void compressOne(android.content.Context context, File file, int maxHeight, int maxWidth, final int maxSize, final Handler handler,final int picCompressTag){
        Luban.compress(context, file)
                .putGear(4)
                .setMaxHeight(maxHeight)
                .setMaxWidth(maxWidth)
                .setMaxSize(maxSize)
                .launch(new OnCompressListener() {
                    // Single-image compression sends no start message.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if(handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = file;
                            msg.what = 1;
                            msg.arg1 = picCompressTag;
                            handler.sendMessage(msg);
                        }
                    }

                    // This failure message carries only what 2, with no tag in arg1 and no error
                    // object.
                    @Override
                    public void onError(Throwable e) {
                        if(handler != null){
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    public static void compressMulti(android.content.Context context, List<File> files, int maxHeight, int maxWidth, final int maxSize, final Handler handler,final int picCompressTag){
        Luban.compress(context, files)
                .putGear(4)
                .setMaxSize(maxSize)
                .setMaxHeight(maxHeight)
                .setMaxWidth(maxWidth)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        // obtainMessage binds the message to this handler, so sendToTarget here
                        // works like handler.sendMessage in onSuccess.
                        if(handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.arg1 = picCompressTag;
                            msg.sendToTarget();
                        }
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        if(handler != null){
                            Message msg = handler.obtainMessage();
                            // The whole list goes out in one message, not one message per file.
                            msg.obj = fileList;
                            msg.what = 1;
                            msg.arg1 = picCompressTag;
                            handler.sendMessage(msg);
                        }
                    }

                    // Here the error message keeps the tag in arg1, unlike the single-image case.
                    @Override
                    public void onError(Throwable e) {
                        if(handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            msg.arg1 = picCompressTag;
                            msg.sendToTarget();
                        }
                    }
                });

    }

}
