/*
 * Connects the invite screen's layout to its activity. Each view is looked up by id, cast to its
 * field's type, and stored on the activity. Every bound view except the invite code label also
 * gets a DebouncingOnClickListener that forwards to onViewClicked, which tells the views apart by
 * id. unbind clears the same seven fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TaskInviteFriendsActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.TaskInviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the given description if the id is absent
    // from source, so each id must exist in the layout.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    // castView casts to the field's declared type, here ImageButton, and its failure message names
    // this field.
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_myinvite, "field 'btn_myinvite' and method 'onViewClicked'");
    target.btn_myinvite = finder.castView(view, R.id.btn_myinvite, "field 'btn_myinvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invitetopoint, "field 'btn_invitetopoint' and method 'onViewClicked'");
    target.btn_invitetopoint = finder.castView(view, R.id.btn_invitetopoint, "field 'btn_invitetopoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite code label is only stored, with no listener, because it is display-only and
    // filled in when the invite data arrives.
    view = finder.findRequiredView(source, R.id.tv_invitecode, "field 'tv_invitecode'");
    target.tv_invitecode = finder.castView(view, R.id.tv_invitecode, "field 'tv_invitecode'");
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btn_copy' and method 'onViewClicked'");
    target.btn_copy = finder.castView(view, R.id.btn_copy, "field 'btn_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the layout and the text view inside it forward to onViewClicked, where the two ids
    // share one case that calls share.
    view = finder.findRequiredView(source, R.id.lyt_inviteweichantfriend, "field 'lyt_inviteweichantfriend' and method 'onViewClicked'");
    target.lyt_inviteweichantfriend = finder.castView(view, R.id.lyt_inviteweichantfriend, "field 'lyt_inviteweichantfriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inviteweichatfriend, "field 'tv_inviteweichatfriend' and method 'onViewClicked'");
    target.tv_inviteweichatfriend = finder.castView(view, R.id.tv_inviteweichatfriend, "field 'tv_inviteweichatfriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; listeners on the views are left in place.
    target.ibtn_back = null;
    target.btn_myinvite = null;
    target.btn_invitetopoint = null;
    target.tv_invitecode = null;
    target.btn_copy = null;
    target.lyt_inviteweichantfriend = null;
    target.tv_inviteweichatfriend = null;
  }
}
