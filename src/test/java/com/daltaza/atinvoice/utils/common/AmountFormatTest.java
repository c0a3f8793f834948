package com.daltaza.atinvoice.utils.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

/**
 * Amounts: formatMoney groups thousands and keeps two decimals, and the report editor reads the
 * total back by stripping the yuan sign and the commas; formatAmount keeps two decimals without
 * grouping; roundAmount rounds half up to two decimals.
 */
public class AmountFormatTest {

    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void moneyHasThousandsSeparatorsAndTwoDecimals() {
        assertEquals("1,234.50", FormatUtils.formatMoney(1234.5));
        assertEquals("0.00", FormatUtils.formatMoney(0));
        assertEquals("1,000,000.13", FormatUtils.formatMoney(1000000.125));
    }

    @Test
    public void moneyTextParsesBackToTheAmount() {
        Locale.setDefault(Locale.GERMANY);
        String label = "¥" + FormatUtils.formatMoney(1234.5);
        assertEquals(1234.5, Double.valueOf(label.replace("¥", "").replaceAll(",", "")), 0);
    }

    @Test
    public void amountHasTwoDecimalsWithoutSeparators() {
        assertEquals("1234.50", FormatUtils.formatAmount(1234.5));
        assertEquals("12.00", FormatUtils.formatAmount("12"));
    }

    @Test
    public void roundAmountRoundsHalfUpToCents() {
        assertEquals(12.35, DateUtils.roundAmount(12.345), 0);
        assertEquals(12.5, DateUtils.roundAmount(12.5), 0);
        assertEquals("12.5", String.valueOf(DateUtils.roundAmount(12.5)));
    }
}
