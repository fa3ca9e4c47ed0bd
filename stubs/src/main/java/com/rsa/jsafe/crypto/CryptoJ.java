/*
 * Stand-in for RSA's FIPS crypto library status class (CryptoJ), which no registry serves.
 * It answers from the FIPS module status of bc-fips.
 */
package com.rsa.jsafe.crypto;

import org.bouncycastle.crypto.fips.FipsStatus;

public final class CryptoJ {

    private CryptoJ() {
    }

    /**
     * @return true if the FIPS 140 module is loaded, checked and ready
     */
    public static boolean isFIPS140Compliant() {
        return FipsStatus.isReady();
    }

    /**
     * @return true if the module's self tests passed and it is in no error state
     */
    public static boolean selfTestPassed() {
        return !FipsStatus.isErrorStatus() && FipsStatus.READY.equals(FipsStatus.getStatusMessage());
    }
}
