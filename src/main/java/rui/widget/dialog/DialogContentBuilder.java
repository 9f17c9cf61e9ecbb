/*
 * Fills a DialogView from a DialogParams by appending children top to bottom: the inflated header
 * with its close button and two optional icons, spacers, title, message and a button bar. The
 * order of the addView calls is the on-screen order, since the content is a vertical LinearLayout.
 * DialogView.bindDialog clears the content before calling buildView, so repeated builds do not
 * stack.
 */
package rui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.nova.rui.widget.R;

import dialog.DialogViews;
import com.didi.app.nova.support.util.ViewUtils;

public class DialogContentBuilder {

    public void buildView(DialogView content, DialogParams params) {
        Context context = content.getContext();

        // NO_ICON (-1) selects the default dialog background; any other value is used as a
        // drawable resource.
        content.setBackgroundResource(params.background == DialogParams.NO_ICON
                ? R.drawable.rui_dialog_bg : params.background);

        
        View headerView = LayoutInflater.from(context).inflate(R.layout.rui_dialog_header, content, true);

        TextView close =(TextView)headerView.findViewById(R.id.close);
        // A dialog that is not closable makes the close button invisible rather than gone, so the
        // header keeps that button's space.
        if(params.closable) {
            ViewUtils.setVisible(close);
            if(params.closeListener != null)
                close.setOnClickListener(params.closeListener);
        } else {
            ViewUtils.setInvisible(close);
        }

        ImageView brandIcon = (ImageView) headerView.findViewById(R.id.icon);
        if (params.icon != null) {
            ViewUtils.setVisible(brandIcon);
            params.icon.apply(brandIcon);
        } else {
            ViewUtils.setGone(brandIcon);
        }


        ImageView headerIcon = (ImageView) headerView.findViewById(R.id.header);
        if (params.headerIcon != null) {
            ViewUtils.setVisible(headerIcon);
            params.headerIcon.apply(headerIcon);
        } else {
            ViewUtils.setGone(headerIcon);
        }


        // A 10dp gap between icons and text is added only when there is at least one icon and at
        // least one non-empty title or message.
        if ((params.icon != null || params.headerIcon != null)
                && (!TextUtils.isEmpty(params.title) || !TextUtils.isEmpty(params.message))) {
            content.addView(new View(context), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewUtils.dp2px(context, 10)));
        }

        if (params.title != null && params.title.length() > 0) {
            content.addView(DialogViews.createTitle(context, params.title));
        }

        if (params.message != null && params.message.length() > 0) {
            TextView view = DialogViews.createMessage(context, params.message);
            view.setGravity(params.messageGravity);
            content.addView(view);
            if (params.messageListener != null)
                view.setOnClickListener(params.messageListener);
        }
        
        // The 16dp bottom gap is always added, even when there are no buttons.
        content.addView(new View(context), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewUtils.dp2px(context, 16)));


        if (params.getButtons() != null && !params.getButtons().isEmpty()) {
            FrameLayout buttonsWrapper = DialogViews.createButtonWrapper(context);
            // Buttons go into the wrapper's child tagged "container", not into the wrapper itself;
            // an empty or null list adds no bar at all.
            LinearLayout buttons = buttonsWrapper.findViewWithTag("container");
            DialogViews.addButtons(context, buttons, params.getButtons());
            content.addView(buttonsWrapper);
        }
    }
}
