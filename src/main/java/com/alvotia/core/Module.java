/*
 * Base for a named unit with dependencies that starts and initializes itself together with them.
 * initialize walks the dependency graph depth first and collects each module that is not ready and
 * still enabled, dependencies before dependents. It runs each collected module's onStart on the
 * calling thread, then its own onStarted, then each module's onInitialize on a background pool
 * followed by onInitialized. Prepared and initialized flags, each checked under its own lock,
 * limit each phase to one successful run per module; a phase that throws disables the module and
 * logs the failure.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.didi.security.external.StringBuilderFactory;
import com.alvotia.AlvotiaOptions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class Module {
  private static final String TAG = LogTags.tagFor(Module.class);
  /**
   * disable clears this, including after any phase throws; isSdkSupported then returns false, so
   * the module is skipped by later runs.
   */
  private final AtomicBoolean enabled = new AtomicBoolean(true);
  private final AtomicBoolean prepared = new AtomicBoolean(false);
  private final AtomicBoolean initialized = new AtomicBoolean(false);

  private final Object startLock = new Object();
  private final Object initLock = new Object();

  private final String name;

  private final List<Module> dependencies;

  public Module(String name, Module... dependencies) {
    this.name = name;
    this.dependencies = Arrays.asList(dependencies);
  }

  private void markPrepared() {
    prepared.set(true);
  }

  /**
   * A module takes part only if it has not finished both phases, the SDK check passes and it is
   * still enabled.
   */
  private boolean shouldInitialize() {
    return !isReady() && isSdkSupported() && isSupported();
  }

  private void markInitialized() {
    initialized.set(true);
  }

  private boolean isPrepared() {
    return prepared.get();
  }

  private boolean isInitialized() {
    return initialized.get();
  }

  private LinkedHashSet<Module> collectDependencies() {
    LinkedHashSet<Module> dependencys = new LinkedHashSet<>();
    collectDependencies(dependencys, new HashSet<>());
    return dependencys;
  }

  public boolean isReady() {
    return prepared.get() && initialized.get();
  }

  public boolean isSupported() {
    return true;
  }

  public boolean isSdkSupported() {
    if (!FeatureFlags.isSdkSupported()) {
      Logger2.logVerbose(
          String.format(
              Locale.US,
              "This device SDK version is below the minimum required version. Minimum: %s, Current %s",
              Build.VERSION_CODES.ICE_CREAM_SANDWICH,
              Build.VERSION.SDK_INT));
      return false;
    }

    return enabled.get();
  }

  public void setReady() {
    this.prepared.set(true);
    this.initialized.set(true);
  }

  public void clearReady() {
    // Resetting both flags lets a later initialize run both phases again.
    this.prepared.set(false);
    this.initialized.set(false);
  }

  /**
   * Disables only a module that is enabled on a supported SDK and returns whether it did; an
   * already disabled module returns false.
   */
  public boolean tryDisable() {
    if (isSdkSupported()) {
      disable();
      return true;
    }

    return false;
  }

  public List<Module> getDependencies() {
    return dependencies;
  }

  public void onPrepare() {}

  public void onInitialized() {}

  public String getName() {
    return name;
  }

  public void enable() {
    this.enabled.set(true);
  }

  public void onStarted() {}

  @Override
  @NonNull
  public String toString() {
    return super.toString();
  }

  public void disable() {
    this.enabled.set(false);
  }

  /**
   * The check and the call share initLock, so two concurrent initialize runs that both collect
   * this module call onInitialize at most once.
   */
  private void initializeOnce(Context context, AlvotiaOptions options) {
    synchronized (initLock) {
      try {
        if (isSdkSupported() && !isInitialized()) {
          onInitialize(context, options);
          markInitialized();
        }
      } catch (Throwable throwable) {
        disable();
        reportFailure(throwable);
      }
    }
  }

  /**
   * Same pattern as initializeOnce for the start phase, under a separate lock.
   */
  private void startOnce(Context context, AlvotiaOptions options) {
    synchronized (startLock) {
      try {
        if (isSdkSupported() && !isPrepared()) {
          onStart(context, options);
          markPrepared();
        }
      } catch (Throwable throwable) {
        disable();
        reportFailure(throwable);
      }
    }
  }

  public void onInitialize(Context context, AlvotiaOptions options) {}

  public void initialize(final Context context, final AlvotiaOptions options) {
    try {
      if (shouldInitialize()) {
        onPrepare();
        // Example: if A depends on B and C, and B depends on C, the set is C, B, A.
        final LinkedHashSet<Module> deps = collectDependencies();

        for (Module module : deps) {
          module.startOnce(context, options);
        }

        onStarted();

        // The initialize phases run later on the background pool, so initialize returns before
        // they finish.
        TaskBuilder.newBuilder()
            .setScheduler(ThreadPools.getBackgroundPool())
            .addStep(
                new ThrowingTask() {
                  @Override
                  public void execute() {
                    for (Module module : deps) {
                      module.initializeOnce(context, options);
                    }

                    // This runs even if a dependency's onInitialize failed, because initializeOnce
                    // catches its own errors.
                    onInitialized();
                  }
                })
            .execute();
      }
    } catch (Throwable throwable) {
      disable();
      reportFailure(throwable);
    }
  }

  public void onStart(Context context, AlvotiaOptions options) {}

  public void reportFailure(Throwable throwable) {
    Logger2.logError(
        StringBuilderFactory.newBuilder("Module ")
            .append(name)
            .append(" failed to initialize. Error: ")
            .append(throwable.getLocalizedMessage())
            .toString());
  }

  /**
   * Post-order walk: dependencies are added before this module, the visited set stops repeats and
   * cycles, and a module that needs no initialization is left out while its dependencies are still
   * visited.
   */
  private void collectDependencies(LinkedHashSet<Module> modules, HashSet<Module> visited) {
    visited.add(this);

    for (Module module : this.dependencies) {
      if (!visited.contains(module)) {
        module.collectDependencies(modules, visited);
      }
    }

    if (shouldInitialize()) {
      modules.add(this);
    }
  }
}
