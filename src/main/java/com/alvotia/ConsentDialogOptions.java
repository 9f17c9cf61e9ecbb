package com.alvotia;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * What the privacy consent dialog shows and which consent types its answer covers.
 */
public class ConsentDialogOptions {
    public final Context context;
    public final String title;
    public final String message;
    public final String acceptText;
    public final String denyText;
    public final Set<String> consentTypes;

    public ConsentDialogOptions(@NonNull Context context, String title, String message, String acceptText, String denyText, @NonNull Set<String> consentTypes) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.acceptText = acceptText;
        this.denyText = denyText;
        this.consentTypes = consentTypes;
    }
}
