/*
 * Minimal email check: the text is non-empty and has exactly one @, which is neither first nor
 * last.
 */
package ui.email;

public class EmailValidator {

    public static boolean isValid(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }
        boolean result = email.contains('@' + "");
        result = result && email.charAt(0) != '@';
        result = result && email.charAt(email.length() - 1) != '@';
        // Splitting "a@@b" gives three parts and fails; "a@b" gives two and passes.
        result = result && email.split('@' + "").length == 2;
        return result;
    }
}
