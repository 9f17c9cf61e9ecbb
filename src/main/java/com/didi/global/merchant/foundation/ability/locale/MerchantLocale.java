/*
 * Wraps the foundation LocaleService as a process-wide singleton and turns each locale change into
 * an app restart. init must run first. It stores the application context, creates the
 * PublishProcessor, registers handleLocaleChanged with LocaleService, and subscribes
 * resetLocaleDependentData so every change clears the Lottie cache and resets the repositories. On
 * a change, restartForLocale emits the new locale to all subscribers and then relaunches the
 * launch activity in a cleared task. dispose unregisters the listener and completes the stream.
 * Static helpers compare locales and put the locale code into URLs.
 */
package com.didi.global.merchant.foundation.ability.locale;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.airbnb.lottie.LottieCompositionFactory;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.foundation.sdk.service.LocaleService;
import com.didi.foundation.sdk.service.LocaleServiceProvider;
import com.didi.foundation.sdk.utils.LocaleUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import logging.Logger2;

import reactive.Consumer2;

import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.Locale;

public class MerchantLocale {

    public static final String TAG = "MerchantLocale";

    public Context context;

    public static final String LOCALE_PLACEHOLDER = "${locale}";

    /**
     * Has an empty country, so isSpanish matches whatever LocaleUtils.isSame treats as equal to
     * plain "es".
     */
    public static final Locale SPANISH = new Locale("es", "");
    /**
     * Stays null until init runs, so subscribeLocaleChanges and restartForLocale can only be used
     * after init.
     */
    public PublishProcessor<Locale> localeSubject;

    public LocaleServiceProvider.OnLocaleChangedListener localeChangedListener;

    /**
     * Equality follows LocaleUtils.isSame rather than Locale.equals, and every comparison helper
     * below goes through it.
     */
    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        return LocaleUtils.isSame(locale1, locale2);
    }

    public static boolean isLatinAmericanSpanish(Locale locale) {
        // Compares against the locale that LocaleUtils parses from the "es-419" tag.
        return isSameLocale(locale, LocaleUtils.fromLanguageTag("es-419"));
    }

    public static boolean isSpanish(Locale locale) {
        return isSameLocale(locale, SPANISH);
    }

    public static String capitalizeLanguageName(Locale locale) {
        // Takes the language name in its own language, so a French locale gives "français" and
        // then "Français"; the locale must have a non-empty display language for charAt(0).
        StringBuilder language = new StringBuilder(locale.getDisplayLanguage(locale));
        language.setCharAt(0, Character.toUpperCase(language.charAt(0)));
        return language.toString();
    }

    public MerchantLocale() {
    }

    /**
     * 内部类实现单例模式
     */
    public static final class InnerHolder {
        /**
         * Built when the holder class is first loaded, which happens on the first getInstance
         * call; JVM class initialization makes that creation lazy and thread-safe.
         */
        private static final MerchantLocale INSTANCE = new MerchantLocale();

        private InnerHolder() {
        }

        public static MerchantLocale getInstance() {
            return INSTANCE;
        }
    }

    public static MerchantLocale getInstance() {
        return MerchantLocale.InnerHolder.getInstance();
    }

    public Context wrapBaseContext(Context baseContext) {
        return LocaleService.getInstance().attachBaseContext(baseContext);
    }

    public Locale getCurrentLocale() {
        return LocaleService.getInstance().getCurrentLocale();
    }

    public Locale getAppLocale() {
        return LocaleService.getInstance().getAppLocale();
    }

    public String getLocaleCode() {
        return LocaleService.getInstance().getLocaleCode();
    }

    public List<Locale> getAvailableLocales() {
        return LocaleService.getInstance().getAvailableLocales();
    }

    public void init(Application context) {
        this.context = context;
        localeSubject = PublishProcessor.create();

        // The same listener reference is kept so that dispose can pass it to
        // removeOnLocaleChangedListener.
        localeChangedListener = this::handleLocaleChanged;
        LocaleService.getInstance().addOnLocaleChangedListener(localeChangedListener);

        // Passing a null scope means this subscription is never tied to a scope; it ends only when
        // dispose completes the processor.
        subscribeLocaleChanges(
                null,
                MerchantLocale::resetLocaleDependentData
        );

        Logger2.getLogger(TAG).info("init lang: %1$s, locale: %2$s", getLanguage(), getLocaleCode());
    }

    public final void handleLocaleChanged(Locale oldLocale, Locale newLocale) {
        Logger2.getLogger(TAG).info("received mOnLocaleChanged " + " oldLocale " + oldLocale.toString() + ", newLocale " + newLocale.toString());
        restartForLocale(newLocale);
    }

    public String getLanguage() {
        return LocaleService.getInstance().getLanguage();
    }

    public final void restartForLocale(Locale locale) {
        if (locale == null) {
            return;
        }
        // Emits before relaunching. PublishProcessor calls subscribers on this thread, so the
        // cache and repository reset finish before the new task starts. If no launch intent
        // exists, subscribers are still notified but nothing restarts.
        localeSubject.onNext(locale);
        Intent intent = AppUtils.getLaunchIntent(this.context);
        if (intent == null) {
            return;
        }
        // NEW_TASK is required because the application context is not an activity; CLEAR_TASK
        // finishes the existing activities so every screen is rebuilt with the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.context.startActivity(intent);
    }

    public void dispose() {
        if (localeChangedListener != null) {
            LocaleService.getInstance().removeOnLocaleChangedListener(localeChangedListener);
            // Nulling the listener makes a second dispose call skip the removal; the processor is
            // not nulled, and after onComplete it delivers no further locales.
            localeChangedListener = null;
        }
        if (localeSubject != null) {
            localeSubject.onComplete();
        }
    }

    public void subscribeLocaleChanges(
            ScopeContext scopeContext, Consumer2<Locale> consumer) {
        // Errors from the consumer go to ErrorLogConsumer; with a scope, cancelling that scope
        // disposes the subscription.
        io.reactivex.disposables.Disposable disposable =
                localeSubject.subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            scopeContext.getScope().addCancellable(new DisposableCancellable(disposable));
        }
    }

    public void setLocale(Locale locale) {
        LocaleService.getInstance().setLocale(null, locale);
    }

    public static String replaceLocalePlaceholder(String url) {
        // A URL that is empty or has no placeholder comes back unchanged. Otherwise every
        // occurrence is replaced, so "help/${locale}/faq" with code "es-MX" becomes
        // "help/es-MX/faq".
        if (StringUtils.isEmpty(url) || !url.contains(LOCALE_PLACEHOLDER)) {
            return url;
        }
        return url.replace(LOCALE_PLACEHOLDER, MerchantLocale.getInstance().getLocaleCode());
    }

    public static void resetLocaleDependentData(Locale newLocale) throws Exception {
        Logger2.getLogger(TAG).info("subscribeLocaleChanged newLocale " + newLocale.toString());
        // Runs on each emitted locale, on the thread that called restartForLocale.
        LottieCompositionFactory.clearCache(AppContextHolder.getAppContext());
        RepoFactory.reset();
    }

}
