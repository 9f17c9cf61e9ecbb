package log;

import javax.annotation.processing.Messager;
import javax.tools.Diagnostic;

/**
 * Reports a code generator's error to the compiler, which then fails the build.
 */
public class ErrorReporter {

    public static void report(Messager messager, String message) {
        messager.printMessage(Diagnostic.Kind.ERROR, message);
    }
}
