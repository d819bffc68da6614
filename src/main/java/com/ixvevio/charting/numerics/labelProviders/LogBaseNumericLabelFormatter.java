/*
 * Formats logarithmic-axis labels as a mantissa times the base raised to a superscript exponent,
 * with separate formats for tick labels and cursor labels. update(axis) has to run first: it
 * stores the base and its label, and it splits each axis format string at the first 'e' or 'E'
 * into a mantissa pattern and an exponent pattern. Before that call, logBase is 0 and baseLabel is
 * null.
 */
package com.ixvevio.charting.numerics.labelProviders;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.SuperscriptSpan;

import com.ixvevio.charting.visuals.axes.ILogarithmicNumericAxis;
import com.ixvevio.core.utility.DoubleUtil;

/**
 * Formats values as base part "x" log base, with the exponent as superscript. The exponent is
 * rounded down, so for x = 200 in base 10 the exponent is 2 and the base part is 2.
 */
public class LogBaseNumericLabelFormatter extends LabelFormatterBase<ILogarithmicNumericAxis> {
    /**
     * Prints the base with no decimals: 2 becomes "2" and 10 becomes "10", while a fractional base
     * loses its fraction.
     */
    private final SynchronizedDecimalFormatWrapper baseFormat = new SynchronizedDecimalFormatWrapper("0");

    private final SynchronizedDecimalFormatWrapper exponentFormat = new SynchronizedDecimalFormatWrapper();
    private final SynchronizedDecimalFormatWrapper valueFormat = new SynchronizedDecimalFormatWrapper();

    private final SynchronizedDecimalFormatWrapper cursorExponentFormat = new SynchronizedDecimalFormatWrapper();
    private final SynchronizedDecimalFormatWrapper cursorValueFormat = new SynchronizedDecimalFormatWrapper();

    private double logBase;
    private String baseLabel;

    @Override
    public CharSequence formatLabel(double dataValue) {
        return formatLogValue(dataValue, valueFormat, exponentFormat, logBase, baseLabel);
    }

    @Override
    public CharSequence formatCursorLabel(double dataValue) {
        return formatLogValue(dataValue, cursorValueFormat, cursorExponentFormat, logBase, baseLabel);
    }

    @Override
    public void update(ILogarithmicNumericAxis logarithmicNumericAxis) {
        logBase = logarithmicNumericAxis.getLogarithmicBase();
        // Only a base exactly equal to Math.E prints as "E"; every other base goes through
        // baseFormat.
        baseLabel = Double.compare(logBase, Math.E) == 0 ? "E" : baseFormat.format(logBase);

        applyPatterns(logarithmicNumericAxis.getTextFormatting(), valueFormat, exponentFormat);
        applyPatterns(logarithmicNumericAxis.getCursorTextFormatting(), cursorValueFormat, cursorExponentFormat);
    }

    private static void applyPatterns(String formattingPattern, SynchronizedDecimalFormatWrapper valueFormat, SynchronizedDecimalFormatWrapper exponentFormat) {
        // For example, "0.##E+0" splits into the mantissa pattern "0.##" and the exponent pattern
        // "+0".
        String[] tokens = splitSuperscript(formattingPattern);

        valueFormat.applyPattern(tokens[0]);
        String exponentPattern = tokens[1];

        // "+0" becomes "+0;-0", so positive exponents show a plus sign and negative exponents a
        // minus sign. The replace call swaps every '+' in the pattern.
        if (exponentPattern.startsWith("+")) {
            // if exponent pattern starts with '+' use it as positive
            // patter and add corresponding negative pattern
            exponentPattern = exponentPattern + ";" + exponentPattern.replace('+', '-');
        }
        exponentFormat.applyPattern(exponentPattern);
    }

    private static String[] splitSuperscript(final String formattingPattern) {
        int exponentCharIdx = indexOfExponentChar(formattingPattern);
        final String basePattern, exponentPattern;

        if (exponentCharIdx != -1) {
            basePattern = formattingPattern.substring(0, exponentCharIdx);
            exponentPattern = formattingPattern.substring(exponentCharIdx + 1);
        } else {
            basePattern = formattingPattern;
            exponentPattern = "";
        }
        return new String[] { basePattern, exponentPattern };
    }

    /**
     * 'e' is searched before 'E', so a pattern containing both splits at the lowercase letter even
     * when it comes later.
     */
    private static char[] EXPONENT_CHARS = {'e', 'E'};

    private static int indexOfExponentChar(String formattingPattern) {
        for (int i = 0; i < EXPONENT_CHARS.length; ++i) {
            int ret = formattingPattern.indexOf(EXPONENT_CHARS[i]);
            if (ret != -1) {
                return ret;
            }
        }
        return -1;
    }

    private static CharSequence formatLogValue(final double x, final SynchronizedDecimalFormatWrapper valueFormat,
                                       final SynchronizedDecimalFormatWrapper exponentFormat, double logBase, String baseLabel) {

        // 1e-9 keeps an exact power whose log comes out a hair low (1000 in base 10 gives
        // 2.9999999999999996) at its own exponent.
        double exponentPart = Math.floor(DoubleUtil.log(Math.abs(x), logBase) + 1e-9);
        // For x = 200 in base 10 the log is about 2.30, so the exponent is 2 and the mantissa is
        // 2. For 0.05 the exponent is -2 and the mantissa is 5. A negative x uses its absolute
        // value for the log, and the sign stays in the mantissa, so -200 gives -2.
        double basePart = x / Math.pow(logBase, exponentPart);

        // The literal "x" serves as the multiplication sign between the mantissa and the base.
        final String baseStr = valueFormat.format(basePart) + "x";
        final String exponenStr = exponentFormat.format(exponentPart);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder
                .append(baseStr)
                .append(baseLabel)
                .append(exponenStr);

        // The span covers only the exponent characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge of the span from being superscripted.
        int spanStart = baseStr.length() + baseLabel.length();
        int spanEnd = spanStart + exponenStr.length();
        builder.setSpan(new SuperscriptSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
