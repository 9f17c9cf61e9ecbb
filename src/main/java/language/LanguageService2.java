/*
 * Operations the language channels call: list supported languages, read the current one, switch.
 */
package language;


import java.util.List;

public interface LanguageService2 {
    String getCurrentLanguage();

    List<LanguageLocalModel> getSupportLanguage();

    boolean switchLanguage(String language);
}
