package com.daltaza.atinvoice.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The update check of SplashActivity: dots are stripped from both versions, the digits are read
 * with FormatUtils.versionToInt, and the update screen opens only for a strictly greater server
 * version.
 */
public class VersionCheckTest {

    private static boolean updateOffered(String serverVersion, String localVersion) {
        return FormatUtils.versionToInt(serverVersion.replace(".", ""))
                > FormatUtils.versionToInt(localVersion.replace(".", ""));
    }

    @Test
    public void digitsOfTheVersionAreReadAsOneNumber() {
        assertEquals(231, FormatUtils.versionToInt("2.3.1".replace(".", "")));
    }

    @Test
    public void newerServerVersionOffersUpdate() {
        assertTrue(updateOffered("2.3.1", "2.3.0"));
        assertTrue(updateOffered("3.0.0", "2.9.9"));
    }

    @Test
    public void sameOrOlderServerVersionOffersNothing() {
        assertFalse(updateOffered("2.3.0", "2.3.0"));
        assertFalse(updateOffered("2.2.9", "2.3.0"));
    }
}
