/*
 * Debug page whose container takes group labels and story buttons. onCreate finds the container.
 * addStoryLabel and addStoryButton then append views to it. A button click goes through pushStory,
 * which builds the story's Page and pushes it onto the page navigator.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.storybook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.garmetro.didi.global.merchant.R;

public class DebugStorybookPage extends BasePage {

    public LinearLayout contentLayout;

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_layout_debug_home, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // addStoryLabel and addStoryButton both write to contentLayout, so they must run after
        // this assignment.
        contentLayout = (LinearLayout) findViewById(R.id.merchant_ll_content);
    }

    private void addStoryLabel(String group) {
        TextView textView = new TextView(getApplicationContext());
        textView.setText(group);
        contentLayout.addView(textView);
    }

    private void addStoryButton(String name, FuncUtils.Func1<Page, Void> story) {
        Button button = new Button(getApplicationContext());
        button.setText(name);
        // Keeps the story name as typed, instead of any all-caps styling the theme applies to
        // buttons.
        button.setAllCaps(false);
        button.setOnClickListener(view -> pushStory(story, view));
        contentLayout.addView(button);
    }

    public final void pushStory(FuncUtils.Func1 story, View view) {
        // The story receives null as its argument and its result is cast to Page. A story that
        // returns anything else throws ClassCastException here.
        getScopeContext().getPageNavigator().push((Page) story.apply(null));
    }
}
