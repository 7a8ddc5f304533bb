package com.lemon.acctoutiao.tools;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Spreads a TextView's characters across its measured width by putting an invisible, resized "正"
 * between each pair of characters.
 */
public class AlignedTextUtils {

	/**
	 * Needs a laid-out view, because getMeasuredWidth() is 0 before measuring. With a single
	 * character, len - 1 is 0 and the float division gives a non-finite width.
	 */
	public static SpannableString formatText(TextView target) {
		String beforeString = target.getText().toString();

		int len = beforeString.length();
		float widthWords = getWordsWidth(beforeString, target.getTextSize());
		// The free width is divided among the len - 1 gaps that get a filler. For example, 200 px
		// wide with 160 px of text and 4 characters gives about 13.3 px per filler, 40 px in all.
		float widthAverage = (target.getMeasuredWidth() - widthWords) / (len - 1);

		StringBuilder stringBuilder = new StringBuilder(beforeString);
		// Inserting from the end keeps the earlier indices valid. "ABC" becomes "A正B正C".
		for (int i = len - 1; i > 0; i--) {
			stringBuilder.insert(i, "正");
		}
		beforeString = stringBuilder.toString();
		widthWords = getWordsWidth("正", target.getTextSize());
		// Scale factor that makes one "正" exactly widthAverage wide. For example, 10 / 20 = 0.5.
		double exactly = widthAverage / widthWords;
		SpannableString spannableString = new SpannableString(beforeString);
		// After the insertion, fillers sit at the odd indices only.
		for (int i = 1; i < beforeString.length(); i += 2) {
			spannableString.setSpan(new RelativeSizeSpan((float) exactly), i, i + 1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	public static float getWordsWidth(String words, float textSize) {
		float result = 0;
		if(words == null || "".equals(words)) return result;
		Paint paint = new Paint();
		paint.setTextSize(textSize);

		result = paint.measureText(words);
		return result;
	}

	public static float getCharacterWidth(TextView target) {
		if(target == null) return 0;

		float result = getCharacterWidth(target.getText().toString(), target.getTextSize());
		// Includes the view's horizontal scale, which the text size alone ignores.
		return result * target.getScaleX();
	}

	/**
	 * Average width per character. Returns 0 for null or empty input.
	 */
	public static float getCharacterWidth(String words, float textSize) {
		float result = 0;
		if(words == null || "".equals(words)) return result;

		Paint paint = new Paint();
		paint.setTextSize(textSize);

		float text_width = paint.measureText(words);
		result = text_width / words.length();
		return result;
	}
}
