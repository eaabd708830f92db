package com.tornenia.android.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text checks, number and date formats, and coloured or scaled spans.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** "2024-05-01" */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** "2024-05-01 14:30" */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Money with two decimals: "12.50". */
    public static String formatPrice(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** A number without trailing zeros, up to two decimals: "8", "85.5". */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Metres as "800m", or "1.2km" from a kilometre. */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return new DecimalFormat("0.#").format(metres / 1000) + "km";
    }

    /** The text with characters start..end scaled by the factor. */
    public static SpannableStringBuilder scaleText(String text, int start, int end, float factor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new RelativeSizeSpan(factor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The text with characters start..end in the colour. */
    public static SpannableStringBuilder colorText(String text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** How many times sub occurs in text, without overlaps. */
    public static int countOf(String text, String sub) {
        int count = 0;
        for (int i = text.indexOf(sub); i >= 0; i = text.indexOf(sub, i + sub.length())) {
            count++;
        }
        return count;
    }
}
