package com.didi.app.nova.skeleton.conductor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.conductor.changehandler.SimpleChangeHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a back stack of controllers shown in one container; the top one is attached.
 */
public class Router {

    public final Activity activity;
    public final ViewGroup container;
    public final ArrayList<RouterTransaction> backstack = new ArrayList<>();
    public boolean activityStarted;
    public boolean activityResumed;

    public Router(@NonNull Activity activity, @NonNull ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @NonNull
    public List<RouterTransaction> getBackstack() {
        return new ArrayList<>(backstack);
    }

    public int getBackstackSize() {
        return backstack.size();
    }

    public boolean hasRootController() {
        return !backstack.isEmpty();
    }

    @Nullable
    public RouterTransaction top() {
        return backstack.isEmpty() ? null : backstack.get(backstack.size() - 1);
    }

    public void setRoot(@NonNull RouterTransaction transaction) {
        List<RouterTransaction> old = new ArrayList<>(backstack);
        backstack.clear();
        RouterTransaction from = old.isEmpty() ? null : old.get(old.size() - 1);
        for (RouterTransaction entry : old) {
            if (entry != from) {
                entry.controller.destroy();
            }
        }
        if (from != null) {
            from.controller.beingDestroyed = true;
        }
        backstack.add(transaction);
        performChange(from, transaction, true, transaction.pushChangeHandler());
    }

    public void pushController(@NonNull RouterTransaction transaction) {
        RouterTransaction from = top();
        backstack.add(transaction);
        performChange(from, transaction, true, transaction.pushChangeHandler());
    }

    public boolean popCurrentController() {
        RouterTransaction top = top();
        if (top == null) {
            return false;
        }
        return popController(top.controller);
    }

    public boolean popController(@NonNull Controller controller) {
        int index = indexOf(controller);
        if (index < 0) {
            return false;
        }
        RouterTransaction removed = backstack.remove(index);
        removed.controller.beingDestroyed = true;
        if (index == backstack.size()) {
            performChange(removed, top(), false, removed.popChangeHandler());
        } else {
            removed.controller.destroy();
        }
        return true;
    }

    public boolean popToRoot() {
        return popToRoot(null);
    }

    public boolean popToRoot(@Nullable ControllerChangeHandler changeHandler) {
        if (backstack.size() <= 1) {
            return false;
        }
        RouterTransaction top = backstack.remove(backstack.size() - 1);
        while (backstack.size() > 1) {
            backstack.remove(backstack.size() - 1).controller.destroy();
        }
        top.controller.beingDestroyed = true;
        performChange(top, top(), false, changeHandler != null ? changeHandler : top.popChangeHandler());
        return true;
    }

    public boolean handleBack() {
        RouterTransaction top = top();
        if (top == null) {
            return false;
        }
        if (top.controller.handleBack()) {
            return true;
        }
        return backstack.size() > 1 && popCurrentController();
    }

    public void onActivityStarted() {
        activityStarted = true;
        RouterTransaction top = top();
        if (top != null) {
            top.controller.onActivityStarted(activity);
        }
    }

    public void onActivityResumed() {
        activityResumed = true;
        RouterTransaction top = top();
        if (top != null) {
            top.controller.onActivityResumed(activity);
        }
    }

    public void onActivityPaused() {
        activityResumed = false;
        RouterTransaction top = top();
        if (top != null) {
            top.controller.onActivityPaused(activity);
        }
    }

    public void onActivityStopped() {
        activityStarted = false;
        RouterTransaction top = top();
        if (top != null) {
            top.controller.onActivityStopped(activity);
        }
    }

    public void onActivityDestroyed() {
        for (int i = backstack.size() - 1; i >= 0; i--) {
            backstack.get(i).controller.destroy();
        }
        backstack.clear();
        container.removeAllViews();
    }

    public int indexOf(@NonNull Controller controller) {
        for (int i = 0; i < backstack.size(); i++) {
            if (backstack.get(i).controller == controller) {
                return i;
            }
        }
        return -1;
    }

    public void performChange(@Nullable RouterTransaction from, @Nullable RouterTransaction to, boolean isPush,
                              @Nullable ControllerChangeHandler handler) {
        final ControllerChangeHandler changeHandler = handler != null ? handler : new SimpleChangeHandler();
        final Controller fromController = from != null ? from.controller : null;
        final Controller toController = to != null ? to.controller : null;
        if (toController != null) {
            toController.router = this;
            toController.inflate(container);
        }
        final View fromView = fromController != null ? fromController.view : null;
        final View toView = toController != null ? toController.view : null;
        final ControllerChangeType fromType = isPush ? ControllerChangeType.PUSH_EXIT : ControllerChangeType.POP_EXIT;
        final ControllerChangeType toType = isPush ? ControllerChangeType.PUSH_ENTER : ControllerChangeType.POP_ENTER;
        if (fromController != null) {
            fromController.c0(changeHandler, fromType);
        }
        if (toController != null) {
            toController.c0(changeHandler, toType);
        }
        if (container instanceof ChangeHandlerFrameLayout) {
            ((ChangeHandlerFrameLayout) container).onChangeStarted();
        }
        changeHandler.performChange(container, fromView, toView, isPush, () -> {
            if (container instanceof ChangeHandlerFrameLayout) {
                ((ChangeHandlerFrameLayout) container).onChangeCompleted();
            }
            if (fromController != null) {
                if (!isPush || changeHandler.removesFromViewOnPush() || fromController.beingDestroyed) {
                    fromController.detach();
                }
                if (fromController.beingDestroyed) {
                    fromController.destroy();
                }
                fromController.d0(changeHandler, fromType);
            }
            if (toController != null) {
                toController.attach();
                toController.d0(changeHandler, toType);
            }
        });
        // what was pushed while this controller made its view (a floating its page showed on create) stays drawn above it
        if (isPush && toController != null) {
            for (int i = indexOf(toController) + 1; i > 0 && i < backstack.size(); i++) {
                View above = backstack.get(i).controller.view;
                if (above != null) {
                    above.bringToFront();
                }
            }
        }
    }
}
