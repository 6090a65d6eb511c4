/*
 * Hosts CountryFragment on a screen without the menu drawer and turns the fragment's selection
 * callback into an activity result before closing.
 */
package com.fentazo.auctions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fentazo.auctions.CountryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.MenuDrawerActivity;

/**
 * Lists the countries; the chosen one goes back to the form that asked (request code 159) as
 * key_country_name and key_country_code.
 */
public class SelectCountryActivity extends MenuDrawerActivity implements CountryFragment.CountrySelectionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuDrawerEnabled(false);

        // On recreation the fragment manager restores CountryFragment itself, so the fragment is
        // added only on first creation; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new CountryFragment(), CountryFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onCountrySelected(String name, String code) {
        Intent data = new Intent();
        data.putExtra("key_country_name", name);
        data.putExtra("key_country_code", code);
        // RESULT_OK with both extras tells the caller that a country was picked.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Leaving by the Up button sets no result, so the caller sees a cancel.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_base;
    }
}
