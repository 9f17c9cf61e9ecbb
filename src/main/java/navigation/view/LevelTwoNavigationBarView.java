package navigation.view;

/**
 * In LevelTwoNavigationBar the description view is optional. If it is absent, both setters do
 * nothing.
 */
public interface LevelTwoNavigationBarView extends LevelOneNavigationBarView {
    /**
     *  设置 描述 文本
     * */
    void setDescription(String description);

    /**
     *  设置 描述 文本可见性
     * */
    void setDescriptionVisibility(int visibility);
}
