package popup;

import popup.view.PopupBinder;
import rui.widget.popup.PopupView;

/**
 * Fills a PopupView from a PopupCreator; PopupView.bindPopup reaches it through bind.
 */
public abstract class PopupRenderer implements PopupBinder<PopupCreator> {

    public abstract void fillPopup(PopupView popupView, PopupCreator popupBuilder);

    @Override
    public void bind(PopupView view, PopupCreator model) {
        fillPopup(view, model);
    }
}
