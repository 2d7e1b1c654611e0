/*
 * Callback through which a country list hands the chosen Country to its owner.
 */
package com.velvivia.slider.whitelabelvpn.listeners;

import com.velvivia.slider.whitelabelvpn.models.Country;

public interface CountrySelectionListener {

    void onCountrySelected(Country country);

}
