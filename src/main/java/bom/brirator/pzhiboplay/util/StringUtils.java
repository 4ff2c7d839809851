/*
 * Formats numeric Strings and BigDecimal, Double and CharSequence values as plain decimal strings
 * limited to a chosen number of fraction digits. The JinDu methods round half up and the JinDuDown
 * methods round toward zero, both through a US NumberFormat that drops trailing zeros; grouping
 * commas are then removed. The LimitJinDu methods use BigDecimal.setScale and so always keep
 * exactly maxFraction digits. Null or the literal text "null" gives "0", and a String that cannot
 * be parsed comes back unchanged.
 */
package bom.brirator.pzhiboplay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {
    public static String judgeStringAndConvertToJinDu(String source,int maxFraction){
        String s = "0";
        // The literal text "null" is handled the same as a null reference.
        if(null != source && !source.equals("null")){
            // Output uses US separators. Only grouping commas are stripped afterwards.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            numberFormat.setMaximumFractionDigits(maxFraction);
            try {
                // Input commas are removed before parsing, so "1,234.567" with maxFraction 2
                // formats as "1,234.57" and returns "1234.57". Trailing zeros are dropped, so
                // "2.50" gives "2.5".
                String value = numberFormat.format(new BigDecimal(source.replace(",", "").trim()));
                value = value.replace(",","");
                return value;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return source;
            }
        }
        return s;
    }

    public static String judgeStringAndConvertToJinDu(BigDecimal source, int maxFraction) {
        String s = "0";
        if (null == source) {
            return s;
        }
        return judgeStringAndConvertToJinDu(source.toPlainString(), maxFraction);
    }

    public static String judgeStringAndConvertToJinDu(Double source, int maxFraction) {
        String s = "0";
        if (null == source) {
            return s;
        }
        // String.valueOf can produce scientific notation such as "1.0E-5"; BigDecimal parses that
        // form, so with maxFraction 5 the result is "0.00001".
        return judgeStringAndConvertToJinDu(String.valueOf(source), maxFraction);
    }

    public static String judgeStringAndConvertToJinDuDown(String source,int maxFraction){
        String s = "0";
        if(null != source && !source.equals("null")){
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            // DOWN cuts extra digits toward zero: "1.239" with 2 gives "1.23", and "-1.239" gives
            // "-1.23".
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.setMaximumFractionDigits(maxFraction);
            try {
                String value = numberFormat.format(new BigDecimal(source.replace(",", "").trim()));
                value = value.replace(",","");
                return value;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return source;
            }
        }
        return s;
    }

    public static String judgeStringAndConvertToJinDuDown(BigDecimal source, int maxFraction) {
        if (source == null) {
            // A null BigDecimal is replaced with zero and formatted, which gives the same "0" the
            // other overloads return directly.
            source = new BigDecimal("0");
        }
        return judgeStringAndConvertToJinDuDown(source.toPlainString(), maxFraction);
    }

    public static String judgeStringAndConvertToJinDuDown(CharSequence source, int maxFraction) {
        return judgeStringAndConvertToJinDuDown(source == null ? null : source.toString(), maxFraction);
    }


    public static String judgeStringAndConvertToLimitJinDu(String source,int maxFraction){
        String s = "0";
        if(null != source && !source.equals("null")){
            try {
                return judgeStringAndConvertToLimitJinDu(new BigDecimal(source.replace(",", "").trim()), maxFraction);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return source;
            }
        }
        return s;
    }

    public static String judgeStringAndConvertToLimitJinDu(BigDecimal source, int maxFraction){
        String s = "0";
        if (null == source) {
            return s;
        }
        // Pads or rounds to exactly maxFraction digits: 2.5 with 2 gives "2.50", and 1.005 gives
        // "1.01". toPlainString avoids exponent form, so 1234 with -2 prints "1200".
        source = source.setScale(maxFraction, BigDecimal.ROUND_HALF_UP);
        return source.toPlainString();
    }
}
