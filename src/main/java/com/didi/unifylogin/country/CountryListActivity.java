package com.didi.unifylogin.country;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries; the one tapped becomes the current country.
 */
public class CountryListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_unify_activity_country_list);
        final List<CountryListResponse.CountryRule> rules = new ArrayList<>(CountryManager.getInstance().getRules().values());
        List<String> names = new ArrayList<>();
        for (CountryListResponse.CountryRule rule : rules) {
            names.add(rule.name + " " + rule.calling_code);
        }
        ListView list = findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            CountryManager.getInstance().setCurrentCountry(rules.get(position));
            finish();
        });
    }
}
