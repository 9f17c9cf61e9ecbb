package com.garmetro.didi.global.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkedResourcesTest {

    @Test
    public void inflatesAnAppLayoutByItsId() {
        Context context = RuntimeEnvironment.getApplication();
        View page = LayoutInflater.from(context)
                .inflate(R.layout.merchant_base_floating_page, new FrameLayout(context), false);

        assertNotNull(page.findViewById(R.id.include_title_bar));
        assertEquals("merchant_base_floating_page",
                context.getResources().getResourceEntryName(R.layout.merchant_base_floating_page));
    }

    @Test
    public void givenAndGeneratedRClassesShareOneIdSpace() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(R.layout.merchant_base_floating_page, com.didi.rfusion.R.layout.merchant_base_floating_page);
        assertEquals("go_dimen_25",
                context.getResources().getResourceEntryName(com.didi.go_design.R.dimen.go_dimen_25));
    }

    /** The app's R is given, with public.xml pinning its ids: each of its ids names the resource of the field's name. */
    @Test
    public void everyIdOfTheAppsRNamesItsOwnResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != int.class || type.getSimpleName().equals("styleable")) {
                    continue;
                }
                String name;
                try {
                    name = resources.getResourceEntryName(field.getInt(null));
                } catch (Resources.NotFoundException e) {
                    name = null;
                }
                if (!field.getName().equals(name)) {
                    wrong.add(type.getSimpleName() + "." + field.getName() + " -> " + name);
                }
            }
        }
        assertEquals(Collections.emptyList(), wrong);
    }

    @Test
    public void startsAnAppCompatActivityWithTheLibraryTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();

        assertNotNull(activity.getSupportActionBar());
    }

    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }
}
