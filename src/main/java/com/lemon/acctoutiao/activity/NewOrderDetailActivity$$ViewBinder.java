/*
 * Wires NewOrderDetailActivity's annotated view fields to the views of its layout and sends the
 * clicks of six of those views to the activity's onClick. bind looks up each view by id in the
 * given source, casts it to the field's declared type and stores it on the target. If a view is
 * missing or has the wrong type, ButterKnife throws with the quoted field description. unbind
 * later clears the same fields so the activity no longer holds its views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. ButterKnife finds it
 * by the activity's class name followed by $$ViewBinder.
 */
public class NewOrderDetailActivity$$ViewBinder<T extends NewOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fails if the id is absent from source, then
     * castView checks the type. The description string only feeds the error message, so it must
     * name the field for that error to point anywhere useful.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // rootView is declared as a plain View, so it is stored without a castView step.
        view = finder.findRequiredView(source, R.id.new_order_rootview, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.order_scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.order_scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.order_product_img, "field 'productImg'");
        target.productImg = finder.castView(view, R.id.order_product_img, "field 'productImg'");
        view = finder.findRequiredView(source, R.id.order_product_name, "field 'productName'");
        target.productName = finder.castView(view, R.id.order_product_name, "field 'productName'");
        view = finder.findRequiredView(source, R.id.order_product_price, "field 'productPrice'");
        target.productPrice = finder.castView(view, R.id.order_product_price, "field 'productPrice'");
        view = finder.findRequiredView(source, R.id.order_student_name, "field 'studentName'");
        target.studentName = finder.castView(view, R.id.order_student_name, "field 'studentName'");
        view = finder.findRequiredView(source, R.id.order_student_phone, "field 'studentPhone'");
        target.studentPhone = finder.castView(view, R.id.order_student_phone, "field 'studentPhone'");
        view = finder.findRequiredView(source, R.id.order_student_info_ll, "field 'studentInfoPan'");
        target.studentInfoPan = finder.castView(view, R.id.order_student_info_ll, "field 'studentInfoPan'");
        // The description also names the method because this view gets a click listener below, so
        // a lookup error reports both bindings.
        view = finder.findRequiredView(source, R.id.order_address_pan, "field 'addressPan' and method 'onClick'");
        target.addressPan = finder.castView(view, R.id.order_address_pan, "field 'addressPan'");
        // Every listener forwards to the single shared onClick, which tells the views apart by id.
        // ButterKnife's debouncing base class drops further clicks, on any view using it, until a
        // runnable it posts to the view turns clicks back on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_address_detail_pan, "field 'addressDetailPan'");
        target.addressDetailPan = finder.castView(view, R.id.order_address_detail_pan, "field 'addressDetailPan'");
        view = finder.findRequiredView(source, R.id.order_address_name, "field 'addressName'");
        target.addressName = finder.castView(view, R.id.order_address_name, "field 'addressName'");
        view = finder.findRequiredView(source, R.id.order_address_phone, "field 'addressPhone'");
        target.addressPhone = finder.castView(view, R.id.order_address_phone, "field 'addressPhone'");
        view = finder.findRequiredView(source, R.id.order_address_detail, "field 'addressDetail'");
        target.addressDetail = finder.castView(view, R.id.order_address_detail, "field 'addressDetail'");
        view = finder.findRequiredView(source, R.id.order_address_tip, "field 'addressTip'");
        target.addressTip = finder.castView(view, R.id.order_address_tip, "field 'addressTip'");
        // The layout id order_address_temp1 backs the addressTipLL field. The names differ, so
        // search by id when editing the layout.
        view = finder.findRequiredView(source, R.id.order_address_temp1, "field 'addressTipLL'");
        target.addressTipLL = finder.castView(view, R.id.order_address_temp1, "field 'addressTipLL'");
        view = finder.findRequiredView(source, R.id.order_invoice_name, "field 'invoiceName'");
        target.invoiceName = finder.castView(view, R.id.order_invoice_name, "field 'invoiceName'");
        // invoiceBtn and invoicePan both route to onClick but have distinct ids, so the activity
        // handles them in separate cases.
        view = finder.findRequiredView(source, R.id.order_invoice_btn_img, "field 'invoiceBtn' and method 'onClick'");
        target.invoiceBtn = finder.castView(view, R.id.order_invoice_btn_img, "field 'invoiceBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_invoice_rl, "field 'invoicePan' and method 'onClick'");
        target.invoicePan = finder.castView(view, R.id.order_invoice_rl, "field 'invoicePan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_total_price, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.order_total_price, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.order_pay_wx_img, "field 'payWxImg'");
        target.payWxImg = finder.castView(view, R.id.order_pay_wx_img, "field 'payWxImg'");
        view = finder.findRequiredView(source, R.id.order_pay_wx, "field 'payWxPan' and method 'onClick'");
        target.payWxPan = finder.castView(view, R.id.order_pay_wx, "field 'payWxPan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_pay_alipay_img, "field 'payAlipayImg'");
        target.payAlipayImg = finder.castView(view, R.id.order_pay_alipay_img, "field 'payAlipayImg'");
        view = finder.findRequiredView(source, R.id.order_pay_alipay, "field 'payAlipayPan' and method 'onClick'");
        target.payAlipayPan = finder.castView(view, R.id.order_pay_alipay, "field 'payAlipayPan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The listener set here on payBtn is replaced when the activity's init calls
        // payBtn.setOnClickListener(this). Pay taps therefore reach onClick without this
        // debouncing.
        view = finder.findRequiredView(source, R.id.order_pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = finder.castView(view, R.id.order_pay_btn, "field 'payBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the same 24 fields bind assigned, in the same order, so the target drops its view
     * references. The click listeners stay on the views, and reading a field after this gives
     * null.
     */
    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.scrollView = null;
        target.productImg = null;
        target.productName = null;
        target.productPrice = null;
        target.studentName = null;
        target.studentPhone = null;
        target.studentInfoPan = null;
        target.addressPan = null;
        target.addressDetailPan = null;
        target.addressName = null;
        target.addressPhone = null;
        target.addressDetail = null;
        target.addressTip = null;
        target.addressTipLL = null;
        target.invoiceName = null;
        target.invoiceBtn = null;
        target.invoicePan = null;
        target.totalPrice = null;
        target.payWxImg = null;
        target.payWxPan = null;
        target.payAlipayImg = null;
        target.payAlipayPan = null;
        target.payBtn = null;
    }
}
