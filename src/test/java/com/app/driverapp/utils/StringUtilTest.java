/*
 * Tests StringUtil's email, name, password and phone validators, each of which must reject null,
 * and its currency and miles formatting under a German default locale.
 */
package com.app.driverapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Robolectric for android.util.Patterns. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void validatesEmail() {
        assertTrue(StringUtil.validateEmail("driver@example.com"));
        // A domain without a dot is rejected.
        assertFalse(StringUtil.validateEmail("driver@example"));
        assertFalse(StringUtil.validateEmail(null));
    }

    @Test
    public void validatesName() {
        assertTrue(StringUtil.validateName("John Carter"));
        // Hyphens, apostrophes, periods and spaces between words are accepted.
        assertTrue(StringUtil.validateName("Mary-Jane O'Neil Jr."));
        // Accented letters count as letters.
        assertTrue(StringUtil.validateName("José Núñez"));
        // One digit makes the whole name invalid.
        assertFalse(StringUtil.validateName("John 3"));
        // Punctuation and spaces with no letter are rejected.
        assertFalse(StringUtil.validateName(" .-"));
        assertFalse(StringUtil.validateName(null));
    }

    @Test
    public void validatesPassword() {
        assertTrue(StringUtil.validatePassword("abc1"));
        // Four characters with a digit pass, but three letters alone do not.
        assertFalse(StringUtil.validatePassword("abc"));
        assertFalse(StringUtil.validatePassword(null));
    }

    @Test
    public void validatesPhoneNo() {
        assertTrue(StringUtil.validatePhoneNo("5551234567"));
        // Parentheses, spaces and dashes around ten digits are accepted.
        assertTrue(StringUtil.validatePhoneNo("(212) 555-0123"));
        // A leading plus with a country code and dot separators is accepted.
        assertTrue(StringUtil.validatePhoneNo("+1 555.123.4567"));
        // Seven digits are too few, and sixteen are too many.
        assertFalse(StringUtil.validatePhoneNo("555-123"));
        assertFalse(StringUtil.validatePhoneNo("1234567890123456"));
        assertFalse(StringUtil.validatePhoneNo("555-CALL-NOW"));
        // A plus is accepted only at the start.
        assertFalse(StringUtil.validatePhoneNo("55+51234567"));
        assertFalse(StringUtil.validatePhoneNo(null));
    }

    @Test
    public void formatsAmountsAndMilesWhateverTheLocale() {
        Locale saved = Locale.getDefault();
        // The German locale uses a comma as its decimal separator, so the assertions show the
        // output keeps a dot whatever the locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("$12.50", StringUtil.covertCurrency(12.5f));
            // 1234.567 is rounded to two places and gets no grouping separator.
            assertEquals("$1234.57", StringUtil.covertCurrency(1234.567f));
            // 1609.344 m is exactly one mile, and 4023.36 m is 2.5 miles; both are shown with one
            // decimal place.
            assertEquals("1.0", StringUtil.convertMeterToMiles(1609.344f));
            assertEquals("2.5", StringUtil.convertMeterToMiles(4023.36f));
        } finally {
            // The default locale is restored so other tests in the same JVM see the original.
            Locale.setDefault(saved);
        }
    }
}
