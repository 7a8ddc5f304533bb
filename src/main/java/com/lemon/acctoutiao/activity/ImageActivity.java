/*
 * Full-screen image viewer. The image URLs and the start index come from the intent, and a pager
 * shows one zoomable image per page with an n/total counter; tapping an image or back closes the
 * screen with a fade. Saving runs in a fixed order: tv_save asks for the storage permission with
 * request code 0, usePermission starts a worker thread that downloads the current image through
 * Glide, and the resulting File is posted as message 0 to mHandler on the main thread, which
 * copies it to the SD card and shows a toast. mHandler is shared between the UI and the worker and
 * is nulled in onDestroy.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.wta.NewCloudApp.toutiao.GlideApp;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ImageActivity extends SwipeBackActivity implements View.OnClickListener{
    @Bind(R.id.vp_image)
    ViewPager vpImage;
    @Bind(R.id.tv_save)
    TextView tvSave;

    /**
     * index is the page the intent asked to open; mPosition follows the page on screen and picks
     * the image to save.
     */
    private int index;
    private Handler mHandler;
    private int mPosition;
    private ArrayList<String> imageList;

    @Bind(R.id.tv_page)
    TextView tvPage;
    @Override
    protected int getLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent(getIntent());
        getSwipeBackLayout().setEdgeTrackingEnabled(5);
        initView();

        // Created on the main thread, so handleMessage runs there; message 0 carries the
        // downloaded File, or null when the download failed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0) {
                    File file = (File)msg.obj;
                    if (file == null) {
                        showShortToast("保存失败!");
                        return;
                    }
                    Logger.i(TAG, "glide下载图片:" + file.getAbsolutePath());
                    boolean isOk = SDCardHelper.saveImgFileToSDCard(ImageActivity.this, file, TimeUtil.getNowTime2());
                    if(isOk) {
                        showShortToast("保存成功!");
                    } else {
                        showShortToast("保存失败!");
                    }
                }
            }
        };
    }

    private void initIntent(Intent intent) {
        index = intent.getIntExtra(Constants.imageIndex, 0);
        mPosition = index;
        String strUrls = intent.getStringExtra(Constants.imageUrls);
        // Read from getIntent(), which is the same intent onCreate passes in.
        ArrayList<String> arrayList = getIntent().getStringArrayListExtra(Constants.imgList);
        // The JSON string extra wins when both extras are present.
        if (strUrls != null) {
            imageList = GsonUtil.jsonToList(strUrls, String.class);
        } else if (arrayList != null) {
            imageList = arrayList;
        }
    }

    private void initView() {
        vpImage.setAdapter(new GuidePagerAdapter(imageList));
        vpImage.setCurrentItem(index);
        // index + 1 is summed before the string concatenation, so index 2 of 5 images shows 3/5.
        tvPage.setText(index + 1 + "/" + imageList.size());
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPage.setText(position + 1 + "/" + imageList.size());
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Besides the bound tv_save and iv_back, each page's PhotoView registers this activity as its
     * listener, so iv_image taps land here too.
     */
    @Override
    @OnClick({R.id.tv_save,R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_image:
                finish();
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;
            case R.id.tv_save:
                // Request code 0 is the value that usePermission, onPermissionRefuse and
                // onNeverAsk check.
                requestPermission(0,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if(requestCode == 0) {
            // The URL is read on the main thread before the thread starts, so paging away
            // afterwards does not change which image is saved.
            final String imgUrl = imageList.get(mPosition);
            Logger.i(TAG, "下载图片:" + imgUrl);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // file stays null on any failure, and the handler reports that as a failed
                    // save.
                    File file = null;
                    try {
                        // get() blocks until Glide finishes, which is why this runs on a separate
                        // thread.
                        file = GlideApp.with(ImageActivity.this).downloadOnly()
                                .load(imgUrl)
                                .submit(200, 200).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "下载图片异常", e);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "下载图片异常", e);
                    } catch (Exception e) {
                        Logger.e(TAG, "下载图片异常", e);
                    }

                    // Copied to a local so that onDestroy nulling mHandler between the check and
                    // the send cannot cause a null dereference; once the activity is destroyed,
                    // the result is dropped.
                    Handler handler = mHandler;
                    if(handler != null) {
                        handler.sendMessage(handler.obtainMessage(0, file));
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending results are discarded and the field is nulled, so worker threads that finish
        // later send nothing.
        mHandler.removeMessages(0);
        mHandler = null;
    }

    @Override
    public void onPermissionRefuse(int requsetCode) {
        super.onPermissionRefuse(requsetCode);
        if(requsetCode == 0) {
            showShortToast("存储权限被拒绝");
        }
    }

    @Override
    public void onNeverAsk(int requsetCode) {
        super.onNeverAsk(requsetCode);
        if(requsetCode == 0) {
            showShortToast("存储权限被禁止");
            showNeedPermissionDialog("存储");
        }
    }

    /**
     * Pager adapter whose page objects are the inflated views themselves, which is what
     * isViewFromObject and destroyItem rely on.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private ArrayList<String> mImageList;

        public GuidePagerAdapter(ArrayList<String> imageList) {
            mImageList = imageList;
        }

        public void setData(ArrayList<String> imageList) {
            mImageList = imageList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then attached by addView below.
            View view = LayoutInflater.from(ImageActivity.this).inflate(R.layout.item_image, null);
            PhotoView ivImage = (PhotoView) view.findViewById(R.id.iv_image);
            // Image taps go to onClick, whose iv_image case closes the viewer.
            ivImage.setOnClickListener(ImageActivity.this);

            CacheManager.loadImage(ImageActivity.this,mImageList.get(position),ivImage,R.drawable.shape_solid_f6);

            container.addView(view);
            return view;
        }
    }
}
