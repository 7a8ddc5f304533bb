/*
 * Wires PubDialog's annotated fields and click handler to a layout. bind looks up each id in
 * source, casts the found view to the field's type and stores it on the target. The three buttons
 * also get debouncing listeners that forward to target.onClick, which is how PubDialog's handler
 * receives clicks. unbind clears the eight fields but leaves the listeners attached to the views.
 */
package com.lemon.acctoutiao.views.popview;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class PubDialog$$ViewBinder<T extends com.lemon.acctoutiao.views.popview.PubDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.pub_tip, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.pub_tip, "field 'title'");
    view = finder.findRequiredView(source, R.id.pub_dialog_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.pub_dialog_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'cancel' and method 'onClick'");
    target.cancel = (Button) finder.castView(view, R.id.btnCancel, "field 'cancel'");
    // DebouncingOnClickListener drops a click that arrives before its own posted re-enable runs,
    // which turns a fast double tap into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "field 'confirm' and method 'onClick'");
    target.confirm = (Button) finder.castView(view, R.id.btnOk, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOkBottom, "field 'ok' and method 'onClick'");
    target.ok = (Button) finder.castView(view, R.id.btnOkBottom, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutBtns, "field 'selectRL'");
    target.selectRL = (RelativeLayout) finder.castView(view, R.id.layoutBtns, "field 'selectRL'");
    view = finder.findRequiredView(source, R.id.pub_msg_2, "field 'content2'");
    target.content2 = (TextView) finder.castView(view, R.id.pub_msg_2, "field 'content2'");
    view = finder.findRequiredView(source, R.id.pub_msg_2_sub, "field 'content2Sub'");
    target.content2Sub = (TextView) finder.castView(view, R.id.pub_msg_2_sub, "field 'content2Sub'");
  }

  /**
   * Only the field references are cleared; the views keep listeners that still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.cancel = null;
    target.confirm = null;
    target.ok = null;
    target.selectRL = null;
    target.content2 = null;
    target.content2Sub = null;
  }
}
