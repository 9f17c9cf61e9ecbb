package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Locale;

public class InputValidator {
    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 254;

    public static class CpfValidator {
        private static final int CPF_DIGITS_BEFORE_CHECK = 9;
        private static final int CPF_DIGITS_WITH_FIRST_CHECK = 10;

        private CpfValidator() {

        }

        private static boolean isValidDocument(String str) {
            return isValidCpf(str);
        }

        private static String digitsOnly(@NonNull String str) {
            StringBuilder digits = new StringBuilder();
            char[] chars = str.toCharArray();

            for (char ch : chars)
                if (Character.isDigit(ch))
                    digits.append(ch);

            return digits.toString();
        }

        private static int digitValue(char digit) {
            return digit - '0';
        }

        private static boolean allCharsEqual(@NonNull String str) {
            char c = str.charAt(0);
            for (int i = 1; i < str.length(); i++) {
                if (c != str.charAt(i))
                    return false;
            }

            return true;
        }

        /**
         * CPF (Brazilian ID number) validator.
         */
        private static boolean isValidCpf(@NonNull String str) {
            // substring(0, 9) below needs at least nine digits, so only input accepted by the
            // pattern should reach it.
            if (!str.matches(PathUtil.n()))
                return false;

            String cpf = digitsOnly(str);
            // Repeated-digit numbers pass the check-digit arithmetic (111.111.111-11 does), so
            // they are rejected here.
            if (allCharsEqual(cpf))
                return false;

            int firstCheckDigit;
            int secondCheckDigit;

            String partialCpf = cpf.substring(0, CPF_DIGITS_BEFORE_CHECK);
            firstCheckDigit = Integer.parseInt(computeCheckDigit(partialCpf, CPF_DIGITS_WITH_FIRST_CHECK));
            partialCpf += firstCheckDigit;
            secondCheckDigit = Integer.parseInt(computeCheckDigit(partialCpf, CPF_DIGITS_WITH_FIRST_CHECK + 1));
            partialCpf += secondCheckDigit;

            return cpf.equals(partialCpf);
        }

        private static String computeCheckDigit(
                @NonNull String partialCpf,
                int start
        ) {
            int checkDigit;
            // Weights fall from start to 2: 10..2 for nine digits, 11..2 for ten. The reset to 9
            // never affects a weight used.
            int weightFactor = start;
            int sum = 0;
            char[] partialCpfDigits = partialCpf.toCharArray();

            for (char cpfDigit : partialCpfDigits) {
                sum += digitValue(cpfDigit) * weightFactor;
                weightFactor--;
                if (weightFactor < 2) {
                    weightFactor = 9;
                }
            }

            // A remainder of 0 or 1 gives 11 or 10, which both map to "0". For example, sum 54 has
            // remainder 10, giving digit 1.
            checkDigit = 11 - (sum % 11);
            if (checkDigit > 9) {
                return "0";
            }

            return Integer.toString(checkDigit);
        }

        public static boolean isValid(String cpf) {
            return isValidDocument(cpf);
        }
    }

    @VisibleForTesting
    public static boolean isPhoneLike(@NonNull String str) {
        return str.matches(PathUtil.VT())
            || str.matches(PathUtil.jCI())
            || str.matches(PathUtil.fAw())
            || str.matches(PathUtil.HC());
    }

    @VisibleForTesting
    public static boolean isPlateNumber(@NonNull String str) {
        // "abc 1234" is tested as "ABC1234". Upper-casing does not depend on the device locale.
        str = str.replaceAll(" ", "").toUpperCase(Locale.ROOT);
        return str.matches(PathUtil.PRY());
    }

    @VisibleForTesting
    public static boolean isEmailAddress(@NonNull String str) {
        // Length 3 to 254 is checked before the pattern runs.
        return str.length() >= MIN_LENGTH
            && str.length() <= MAX_LENGTH
            && str.matches(PathUtil.r());
    }

    /**
     * Null returns false instead of throwing.
     */
    public static boolean isValidContact(@Nullable String str) {
        return str != null
                && (isPhoneLike(str) || isPostalCode(str));
    }

    @VisibleForTesting
    public static boolean isPostalCode(@NonNull String str) {
        return str.matches(PathUtil.Db());
    }

    @VisibleForTesting
    public static boolean isCpf(@NonNull String str) {
        return CpfValidator.isValid(str);
    }

    /**
     * Null returns false instead of throwing.
     */
    public static boolean isValidIdentifier(@Nullable String str) {
        return str != null
                && (isCpf(str) || isEmailAddress(str) || isPlateNumber(str));
    }
}
