/*
 * Routes the "/printer" path to a printer settings page, and PrinterSettingInterceptor runs before
 * any page opens. The dispatcher base creates either the app delegate or the pad delegate. Both
 * delegates build the same presenter and an anonymous view, and they differ only in how the
 * printer model choice screen opens. On pad it opens as a sub page inside the navigation page,
 * through PrinterChoiceModelDispatcher.PadPage. In the app it opens as a separate route by path.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer;

import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.choice.PrinterChoiceModelDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.interceptor.PrinterSettingInterceptor;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad;

import routing.PageRoute;

/**
 * Requests for "/printer" pass through PrinterSettingInterceptor first.
 */
@PageRoute(value = "/printer", interceptors = PrinterSettingInterceptor.class)
public class PrinterSettingPageDispatcher extends BiClientPageDispatcher {

    @Override
    public Page createAppDelegate() {
        return new PrinterSettingAppPage();
    }

    @Override
    public Page createPadDelegate() {
        return new PrinterSettingPadPage();
    }

    public static class PrinterSettingPadPage extends BaseNavigationSubPagePad<PrinterSettingView, PrinterSettingPresenter> {
        @Override
        public PrinterSettingPresenter createP() {
            return new PrinterSettingPresenter();
        }

        @Override
        public PrinterSettingView createV(View view) {
            return new PrinterSettingView() {
                @Override
                public void openPrinterModelSubPage() {
                    // The qualified this reaches the outer pad page, because inside the anonymous
                    // view a plain this would mean the view.
                    PrinterSettingPadPage.this.openSubPage(PrinterChoiceModelDispatcher.PadPage.class, null);
                }
            };
        }
    }

    public static class PrinterSettingAppPage extends BaseMvpPage<PrinterSettingView, PrinterSettingPresenter> {
        @Override
        public PrinterSettingPresenter createP() {
            return new PrinterSettingPresenter();
        }

        @Override
        public PrinterSettingView createV(View view) {
            return new PrinterSettingView() {
                @Override
                public void openPrinterModelSubPage() {
                    // The app has no sub page container, so the model screen is opened as its own
                    // route.
                    Router2.request().path("/printerModel").open();
                }
            };
        }
    }
}
