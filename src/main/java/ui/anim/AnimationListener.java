/*
 * Callback notified when an animation starts and when it ends.
 */
package ui.anim;

public interface AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}
