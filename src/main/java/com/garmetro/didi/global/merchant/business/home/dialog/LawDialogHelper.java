/*
 * Keeps one shared helper that fetches a PopupInfo through ConfigRepo, caches it in lawData and
 * shows it as a non-cancelable dialog. fetchAndShow registers a scope observer that tries to show
 * the cached data on every resume, then requests the data and tries to show it on success.
 * showDialogIfNeeded allows a dialog only when the info has displayable content and no dialog is
 * already held. Confirming reports the law id and version and clears both lawData and dialog, so
 * later resumes show nothing. Tapping the link opens its URL and clears only dialog, so the cached
 * popup shows again on the next resume.
 */
package com.garmetro.didi.global.merchant.business.home.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.TextUtils;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;

import java.util.Arrays;
import java.util.List;

import merchant.shop.address.PopupInfo;

@SuppressLint({"HideUtilityClassConstructor", "StaticVariableName"})
public final class LawDialogHelper {

    public PopupInfo lawData;

    // The argument is ignored, and the holder passes null. The constructor only delegates to the
    // no-argument one.
    public LawDialogHelper(PlaceholderArg placeholder) {
        this();
    }

    public LawDialogHelper() {
    }

    // INSTANCE is created when InnerHolder is first initialised, which the JVM runs once, so every
    // getInstance call returns the same helper.
    public static class InnerHolder {
        private static LawDialogHelper INSTANCE = new LawDialogHelper(null);

        private InnerHolder() {
        }

        public static LawDialogHelper getInstance() {
            return LawDialogHelper.InnerHolder.INSTANCE;
        }
    }

    public static LawDialogHelper getInstance() {
        return LawDialogHelper.InnerHolder.getInstance();
    }

    public PopupInfo getLawData() {
        return lawData;
    }

    public void setLawData(@NonNull PopupInfo lawData) {
        this.lawData = lawData;
    }

    public RFCommonDialog dialog = null;
    public static final String lawDialogTag = "law_dialog_tag";

    public final void showDialogIfNeeded(Context context, PopupInfo info, ScopeContext scopeContext) {
        // The dialog == null check stops a second dialog from stacking while one is still held.
        if (info.hasDisplayableContent() && dialog == null) {
            showLawDialog(context, scopeContext, info);
        }
    }

    public void fetchAndShow(Context context, ScopeContext scopeContext) {
        if (scopeContext == null) {
            return;
        }

        // A new observer is added on each call. On resume it reads the cached data from
        // getInstance() but shows it through this helper's dialog field. After a confirm, lawData
        // is null, so resume does nothing.
        scopeContext.addObserver(new IScopeLifecycle() {
            @Override
            public void onStart(@NonNull ScopeHost scopeHost) {

            }

            @Override
            public void onResume(@NonNull ScopeHost scopeHost) {
                final PopupInfo info = getInstance().getLawData();
                if (info != null) {
                    dispatchShow(LawDialogHelper.this, context, info, scopeContext);
                }
            }

            @Override
            public void onPause(@NonNull ScopeHost scopeHost) {

            }

            @Override
            public void onStop(@NonNull ScopeHost scopeHost) {

            }

            @Override
            public void onDestroy(@NonNull ScopeHost scopeHost) {

            }

            @Override
            public void onCreate(@NonNull ScopeHost scopeHost) {

            }
        });

        // A failure only reaches the base callback, and the cached lawData is left as it was.
        RepoFactory.getRepo(ConfigRepo.class).fetchAccountInfo(
                scopeContext,
                new BaseRpcCallback<PopupInfo>() {
                    @Override
                    public void onRpcFailure(MRpcException exception) {
                        super.onRpcFailure(exception);
                    }

                    @Override
                    public void onRpcSuccess(PopupInfo data) {
                        // The data is cached before showing, so a later onResume can still show it
                        // if this attempt is skipped because a dialog is already up.
                        setLawData(data);
                        dispatchShow(LawDialogHelper.this, context, data, scopeContext);
                    }
                });
    }

    public static void dispatchShow(LawDialogHelper helper, Context context, PopupInfo info, ScopeContext scopeContext) {
        helper.showDialogIfNeeded(context, info, scopeContext);
    }

    public final void showLawDialog(Context context, ScopeContext scopeContext, PopupInfo model) {
        if (model == null || !model.hasDisplayableContent()) {
            return;
        }

        // The message is the content, a newline, then the link text. applyStylesToMatches puts
        // both spans on the matched link text: a colour span and a clickable span. Content "See
        // terms" with link "Terms" gives "See terms\nTerms".
        final String lawContent = model.getContent() + "\n" + model.getLinkText();

        final List<CharacterStyle> lawSpans = Arrays.asList(
            new ForegroundColorSpan(ContextCompat.getColor(context, 2131101842)),
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Router2.getInstance()
                        .path(model.getLinkUrl())
                        .open();
                    // The link path dismisses the dialog and clears the field without calling
                    // confirmLawInfo. lawData stays cached, so the popup reappears on the next
                    // resume.
                    if (getDialog(LawDialogHelper.this) != null) {
                        getDialog(LawDialogHelper.this).dismiss();
                        setDialog(LawDialogHelper.this, null);
                    }
                }
            }
        );
        CharSequence lawText = TextUtils.applyStylesToMatches(lawContent, Arrays.asList(model.getLinkText()), lawSpans);
        // setCancelable(false) leaves the main action and the link as the ways out that this code
        // wires up.
        dialog = new RFCommonDialog.Builder()
            .setTitle(model.getTitle())
            .setMessage(lawText)
            .setMainAction(
                model.getPopButton(), (rfCommonDialog) -> onDialogConfirmed(model, rfCommonDialog)
            )
            .setCancelable(false)
            .create();
        dialog.showIn(scopeContext, "");
    }

    // The law id and version are reported before both fields are cleared. The cleared dialog field
    // lets showDialogIfNeeded accept a new record, and the cleared lawData stops resume from
    // re-showing this one.
    public final void onDialogConfirmed(PopupInfo model, RFDialog rfCommonDialog) {
        RepoFactory.getRepo(ConfigRepo.class)
            .confirmLawInfo(model.getLawId(), model.getLawVersion());
        lawData = null;
        dialog = null;
    }

    // Static accessors that the anonymous ClickableSpan uses to reach the dialog field of the
    // outer helper.
    public static RFCommonDialog getDialog(LawDialogHelper dialogHelper2) {
        return dialogHelper2.dialog;
    }

    public static void setDialog(
        LawDialogHelper dialogHelper2,
        RFCommonDialog rfCommonDialog
    ) {
        dialogHelper2.dialog = rfCommonDialog;
    }
}
