/*
 * Classifies a string as a contact (phone-like or postal code) or as an identifier (CPF, email
 * address or plate). Most checks are a single regular-expression match against a PathUtil pattern.
 * The CPF check adds check-digit arithmetic in the nested CpfValidator, and the email check bounds
 * the length before matching.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Locale;

public class InputValidator {
    /**
     * Inclusive email length bounds: 3 to 254 characters.
     */
    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 254;

    public static class CpfValidator {
        private static final int CPF_DIGITS_BEFORE_CHECK = 9;
        private static final int CPF_DIGITS_WITH_FIRST_CHECK = 10;

        private CpfValidator() {

        }

        private static boolean isValidDocument(String cpf) {
            return isValidCpf(cpf);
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

        /**
         * Numbers such as 00000000000 or 11111111111 produce matching check digits, so isValidCpf
         * rejects repeated-digit strings before doing the arithmetic.
         */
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
            // The PathUtil pattern must match first. Only then are the digits extracted, so
            // separators allowed by the pattern do not affect the arithmetic.
            if (!str.matches(PathUtil.n()))
                return false;

            String cpf = digitsOnly(str);
            if (allCharsEqual(cpf))
                return false;

            int firstCheckDigit;
            int secondCheckDigit;

            // Rebuilds both check digits from the first nine digits and compares the eleven-digit
            // result with the input's digits. For 111.444.777-35, the digits 111444777 give 3,
            // then 1114447773 gives 5, so 11144477735 matches.
            String partialCpf = cpf.substring(0, CPF_DIGITS_BEFORE_CHECK);
            firstCheckDigit = Integer.parseInt(computeCheckDigit(partialCpf, CPF_DIGITS_WITH_FIRST_CHECK));
            partialCpf += firstCheckDigit;
            secondCheckDigit = Integer.parseInt(computeCheckDigit(partialCpf, CPF_DIGITS_WITH_FIRST_CHECK + 1));
            partialCpf += secondCheckDigit;

            return cpf.equals(partialCpf);
        }

        /**
         * Weights the digits from start downward (10 to 2 for nine digits, 11 to 2 for ten), then
         * takes 11 minus the sum mod 11, with results 10 and 11 becoming 0. For 111444777 the sum
         * is 162; 162 mod 11 is 8, giving 3.
         */
        private static String computeCheckDigit(
                @NonNull String partialCpf,
                int start
        ) {
            int checkDigit;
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

    /**
     * True when any one of four PathUtil patterns matches; evaluation stops at the first match.
     */
    @VisibleForTesting
    public static boolean isPhoneLike(@NonNull String phone) {
        return phone.matches(PathUtil.VT())
            || phone.matches(PathUtil.jCI())
            || phone.matches(PathUtil.fAw())
            || phone.matches(PathUtil.HC());
    }

    @VisibleForTesting
    public static boolean isPlateNumber(@NonNull String plate) {
        // "abc 1234" is tested as "ABC1234". Upper-casing does not depend on the device locale.
        plate = plate.replaceAll(" ", "").toUpperCase(Locale.ROOT);
        return plate.matches(PathUtil.PRY());
    }

    /**
     * Length is tested before the pattern, so strings shorter than 3 or longer than 254 characters
     * never reach the regex.
     */
    @VisibleForTesting
    public static boolean isEmailAddress(@NonNull String email) {
        return email.length() >= MIN_LENGTH
            && email.length() <= MAX_LENGTH
            && email.matches(PathUtil.r());
    }

    /**
     * Null gives false. Otherwise the string counts as a contact if it is phone-like or a postal
     * code.
     */
    public static boolean isValidContact(@Nullable String contact) {
        return contact != null
                && (isPhoneLike(contact) || isPostalCode(contact));
    }

    @VisibleForTesting
    public static boolean isPostalCode(@NonNull String postalCode) {
        return postalCode.matches(PathUtil.Db());
    }

    @VisibleForTesting
    public static boolean isCpf(@NonNull String cpf) {
        return CpfValidator.isValid(cpf);
    }

    /**
     * Null gives false. Otherwise the string is tried as CPF, then email, then plate, stopping at
     * the first that passes.
     */
    public static boolean isValidIdentifier(@Nullable String identifier) {
        return identifier != null
                && (isCpf(identifier) || isEmailAddress(identifier) || isPlateNumber(identifier));
    }
}
