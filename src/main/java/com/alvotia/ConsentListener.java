package com.alvotia;

import androidx.annotation.NonNull;

public interface ConsentListener {
    void onConsentResult(@NonNull ConsentResult result);
}
