package pagesupport;

/**
 * A screen that shows the loading, empty and error states of its content, and retries on request.
 */
public interface PageStateContract {

    void showPageLoading();

    void hidePageLoading();

    void showPageEmpty();

    void showPageError(int errorCode, String errorMessage);

    void onPageRetry();
}
