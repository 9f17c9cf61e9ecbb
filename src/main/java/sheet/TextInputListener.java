package sheet;

public interface TextInputListener {

    void onTextInput(String text);
}
