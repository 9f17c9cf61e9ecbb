/*
 * Top-level functions that forward to EmbeddingBackend's companion: getting the instance for a
 * context, overriding its decorator, and resetting it.
 */
@file:JvmName("l_2")

package androidx.window.embedding

import android.content.Context
import androidx.annotation.RestrictTo

// Static forwarders to the EmbeddingBackend companion.

@RestrictTo(RestrictTo.Scope.LIBRARY)
public fun a(context: Context): EmbeddingBackend =
    EmbeddingBackend.getInstance(context)

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public fun b(decorator: EmbeddingBackendDecorator) {
    return EmbeddingBackend.overrideDecorator(decorator)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public fun c() {
    return EmbeddingBackend.reset()
}
