/*
 * Popup creator whose renderer draws popups as action lists.
 */
package app.popup3;

import popup.PopupCreator;

public class ActionPopupCreator extends PopupCreator {
    public ActionPopupCreator() {
        // 弹层模板渲染器
        renderer = new ActionPopupRenderer();
    }
}
