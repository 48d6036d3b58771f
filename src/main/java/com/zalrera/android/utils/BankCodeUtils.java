/*
 * Finds a bank code's position in AppConfig.bankCodes by a linear search.
 */
package com.zalrera.android.utils;

/**
 * 银行代码在 AppConfig.bankCodes 中的位置
 */
public class BankCodeUtils {

    /**
     * Returns 100 for a code that is not in the table.
     */
    public static int getBankIndex(String bankCode) {
        for (int i = 0; i < AppConfig.bankCodes.length; i++) {
            // The first match wins if a code appears twice, and a null argument never matches.
            if (AppConfig.bankCodes[i].equals(bankCode)) {
                return i;
            }
        }
        return 100;
    }
}
