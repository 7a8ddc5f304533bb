/*
 * Binds course products into a "more courses" list using the same price rule as
 * HomeCourseListAdapter. A flash-sale status of 0 means the regular price and any other status
 * means the discount price. A zero price shows 免费 in green and any other price shows ￥ with
 * PriceFormat in orange.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.ProductCategory;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.PriceFormat;

import java.util.List;

public class MoreCourseAdapter extends BaseQuickAdapter<ProductCategory.Product,BaseViewHolder> {
    public MoreCourseAdapter(@Nullable List<ProductCategory.Product> data) {
        super(R.layout.item_home_more_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategory.Product item) {
        String imgUrl = item.getSmallPic();
        // When the URL is null or empty the image is cleared to null, so a recycled row does not
        // show the previous product's picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            CacheManager.loadImage(mContext, imgUrl, (ImageView) helper.getView(R.id.iv_pro));
        } else {
            helper.setImageDrawable(R.id.iv_pro, null);
        }
        helper.setText(R.id.tv_pro_name,item.getProdName());
        double price;
        // For example, status 0 with a regular price of 199.0 shows ￥ followed by PriceFormat's
        // rendering of 199.0, whatever the discount price is.
        if (item.getFlashSaleStatus() == 0) {
            price = item.getProdPrice();
        } else {
            price = item.getDiscountPrice();
        }
        if (price == 0) {
            helper.setText(R.id.tv_price,"免费");
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.colorGreen));
        }else{
            helper.setText(R.id.tv_price,"￥"+ PriceFormat.formatPrice(price));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.colorOrange));
        }
    }
}
