package com.common.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /** Mainland mobile number: 11 digits starting with 1 and a 3-9 second digit. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
