// Stand-in for chihane.jdaddressselector.OnAddressSelectedListener (the JD address selector, not
// served): told the chosen province, city, county and street (null below the last level chosen).
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
