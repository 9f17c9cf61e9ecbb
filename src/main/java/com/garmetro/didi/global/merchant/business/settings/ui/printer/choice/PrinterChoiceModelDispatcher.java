/*
 * Registers the printer model page under the /printerModel route and supplies one page delegate
 * for the phone app and one for the pad layout. Both delegates create the same
 * PrinterChoicePresenter and PrinterChoiceView. Behaviour is therefore shared, and only the page
 * base class differs: a plain MVP page versus a navigation sub-page.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.choice;

import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad;

import router.PageRoute;

@PageRoute("/printerModel")
public class PrinterChoiceModelDispatcher extends BiClientPageDispatcher {

    public static class AppPage extends BaseMvpPage<PrinterChoiceContract.View, PrinterChoiceContract.Presenter> {
        @Override
        public PrinterChoiceContract.Presenter createP() {
            return new PrinterChoicePresenter();
        }

        @Override
        public PrinterChoiceContract.View createV(View parent) {
            return new PrinterChoiceView();
        }
    }

    public static class PadPage extends BaseNavigationSubPagePad<PrinterChoiceContract.View, PrinterChoiceContract.Presenter> {
        @Override
        public PrinterChoiceContract.Presenter createP() {
            return new PrinterChoicePresenter();
        }

        @Override
        public PrinterChoiceContract.View createV(View parent) {
            return new PrinterChoiceView();
        }
    }

    /**
     * The dispatcher base calls this for the app delegate; each call builds a new AppPage with its
     * own presenter and view.
     */
    @Override
    public Page createAppDelegate() {
        return new AppPage();
    }

    /**
     * Same as createAppDelegate, but for the pad form, which hosts the page as a navigation
     * sub-page.
     */
    @Override
    public Page createPadDelegate() {
        return new PadPage();
    }


}
