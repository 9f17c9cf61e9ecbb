package ui.drawer;

public interface TextChangeListener {

    void onTextChanged(String text);
}
