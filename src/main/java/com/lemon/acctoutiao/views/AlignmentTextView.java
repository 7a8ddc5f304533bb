/*
 * TextView that spreads its text to fill its width: each draw compares the measured text width
 * with the view width and turns the leftover space into a letter-spacing value. Widths come from a
 * new Paint that carries only the text size, so the view's typeface and current letter spacing are
 * not part of the measurement.
 */
package com.lemon.acctoutiao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignmentTextView extends AppCompatTextView {
    public AlignmentTextView(Context context) {
        super(context);
    }

    public AlignmentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 得到要填充的内容
        String textData = this.getText().toString().trim();
        if (textData.length() == 0) {
            return;
        }
        // 得到能显示的控件的宽度
        int width = this.getMeasuredWidth();
        // 计算空格长度
        float spacing = width - getWordsWidth(textData, getTextSize());

        // Example: width 600 and text 400 px wide over 10 chars leave 200, i.e. 20 px per char;
        // the average char is 40 px, so letter spacing becomes 0.5 em. getMeasuredWidth includes
        // padding.
        float spa= spacing / (textData.length());//每个空格的宽度
        float charWidths = getWordsWidth(textData, getTextSize())/(textData.length());//每个字符的宽度
        float number=spa/charWidths;

        this.setLetterSpacing(number);
    }


    /**
     * 测量文字长度
     *
     * @param text
     *            要测量的文字
     * @param textSize
     *            文字大小
     * @return 文字的长度
     */
    public float getWordsWidth(String text, float textSize) {
        float width = 0;
        if (text != null && !"".equals(text)) {
            Paint p = new Paint();
            p.setTextSize(textSize);
            width = p.measureText(text);// 得到总体长度
        }
        return width;
    }

    /**
     * 单个字符长度
     *
     * @param tv
     *            要计算的textview
     */
    public float getCharacterWidth(TextView tv) {
        if (null == tv) {
            return 0;
        }
        // Average width per character times the view's horizontal scale; 0 for a null view.
        return getCharacterWidth(tv.getText().toString(), tv.getTextSize())
                * tv.getScaleX();
    }

    /**
     * 单个字符长度
     *
     * @param text
     *            要计算的文字
     * @param textSize
     *            文字的大小
     */
    public float getCharacterWidth(String text, float textSize) {
        if (null == text || "".equals(text)) {
            return 0;
        }
        float text_width;
        Paint p = new Paint();
        p.setTextSize(textSize);
        text_width = p.measureText(text);// 得到总体长度
        // This is an average, not the width of any single glyph: total measured width divided by
        // character count.
        text_width /= text.length();// 每一个字符的长度
        return text_width;
    }

}
