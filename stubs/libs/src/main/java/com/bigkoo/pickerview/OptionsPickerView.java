// Replaces OptionsPickerView of PickerView 3.x (com.bigkoo.pickerview), which is not served in the
// API the app uses. Own code, written from the callers (PersonalTaxCalActivity, AddedTaxCalActivity,
// InvoiceActivity): a bottom sheet laid over the activity's content with one to three linked
// wheels. The caller's own layout (Builder.setLayoutRes) is inflated on top and handed to its
// CustomListener; its submit button calls returnData(), which reports the wheels' positions to
// the OnOptionsSelectListener. Wheels come from the caller's layout when it holds WheelViews,
// otherwise the picker adds them under it. A tap on the dimmed area outside closes the sheet.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds its sheet to the content view and removes it at once, without the library's slide-in and
 * slide-out animation.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int titleBgColor = 0xFFF5F5F5;
        private int dividerColor = 0xFFD5D5D5;
        private float lineSpacingMultiplier = 1.6f;
        private WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Colour of the built-in submit button (used when no layout of the caller is set). */
        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Colour of the built-in cancel button (used when no layout of the caller is set). */
        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Background of the built-in title bar (used when no layout of the caller is set). */
        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float m) {
            lineSpacingMultiplier = m;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType type) {
            dividerType = type;
            return this;
        }

        /** Position the first wheel starts on. */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final Builder builder;
    private final ViewGroup parent;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder b) {
        this.builder = b;
        Context context = b.context;
        Activity activity = findActivity(context);
        if (activity == null) throw new IllegalArgumentException("OptionsPickerView needs an Activity context");
        parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        // Outside taps always close the sheet here, while the library lets the caller turn this
        // off through the builder's setOutSideCancelable.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        List<WheelView> found = new ArrayList<>();
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(b.layoutRes, content, false);
            content.addView(custom);
            collectWheels(custom, found);
            if (b.customListener != null) b.customListener.customLayout(custom);
        } else {
            content.addView(defaultTitleBar(context));
        }
        LinearLayout row = null;
        if (found.isEmpty()) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < 3; i++) {
            WheelView w = i < found.size() ? found.get(i) : new WheelView(context);
            if (row != null) row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            w.setLineSpacingMultiplier(b.lineSpacingMultiplier);
            w.setDividerColor(b.dividerColor);
            w.setDividerType(b.dividerType);
            w.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            wheels[i] = w;
        }
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkSecond(index);
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkThird(wheels[0].getCurrentItem(), index);
            }
        });
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void collectWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectWheels(g.getChildAt(i), out);
        }
    }

    private View defaultTitleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(builder.titleBgColor);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        return bar;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setItems(options1Items);
        wheels[1].setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        wheels[2].setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
        wheels[0].setCurrentItem(builder.option1);
        linkSecond(wheels[0].getCurrentItem());
    }

    private void linkSecond(int index1) {
        if (options2Items == null) return;
        wheels[1].setItems(index1 < options2Items.size() ? options2Items.get(index1) : null);
        linkThird(index1, wheels[1].getCurrentItem());
    }

    private void linkThird(int index1, int index2) {
        if (options3Items == null) return;
        List<List<T>> second = index1 < options3Items.size() ? options3Items.get(index1) : null;
        wheels[2].setItems(second != null && index2 < second.size() ? second.get(index2) : null);
    }

    public void show() {
        if (isShowing()) return;
        parent.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /** Reports the wheels' current positions to the OnOptionsSelectListener. */
    public void returnData() {
        if (builder.listener == null) return;
        int o1 = wheels[0].getCurrentItem();
        int o2 = options2Items != null ? wheels[1].getCurrentItem() : 0;
        int o3 = options3Items != null ? wheels[2].getCurrentItem() : 0;
        // The view argument is always null in this stub, where the library passes the view that
        // was given to show(View).
        builder.listener.onOptionsSelect(o1, o2, o3, null);
    }
}
