/*
 * Connects the eight tool rows of ToolActivity's layout to its single handler onViewClicked. bind
 * looks up each row as a required view and gives it its own debouncing listener, which passes the
 * clicked view on. The activity tells the rows apart by id, and unbind has nothing to clear.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * The tool rows get only the click listener; no field is bound.
 */
public class ToolActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.ToolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind, naming onViewClicked in its message, if the layout
    // lacks this id, so every one of the eight ids must exist in activity_tool.
    view = finder.findRequiredView(source, R.id.tool_personal_tax, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its re-enable post. A quick double tap therefore opens the tool screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row that was tapped, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_added_tax, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_tax_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_tax_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_tax_pre, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_entry_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_business, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each id in the activity's @OnClick list gets one block like this, and their order here does
    // not change behaviour.
    view = finder.findRequiredView(source, R.id.tool_tax_calendar, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nothing is stored on the target, so there is nothing to null out.
   */
  @Override
  public void unbind(T target) {
  }
}
