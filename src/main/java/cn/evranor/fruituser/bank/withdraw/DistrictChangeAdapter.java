/*
 * Supplies the district labels for the chosen city in the area picker. It reads provinces and the
 * selected indexes through the fragment of the CityChangeListener that created it. Each item is a
 * new, centered, single-line TextView.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

import kankan.wheel.widget.a.f;

class DistrictChangeAdapter implements f {
    final CityChangeListener parentListener;

    DistrictChangeAdapter(CityChangeListener parentListener) {
        this.parentListener = parentListener;
    }

    /**
     * Observers are not kept; the district wheel sees new data only when CityChangeListener sets a
     * fresh adapter.
     */
    @Override
    public void a(DataSetObserver observer) {

    }

    @Override
    public void b(DataSetObserver observer) {

    }

    @Override
    public int a() {
        // Number of districts in the selected city; it throws IndexOutOfBoundsException if
        // selectedProvince or selectedCity is out of range.
        return parentListener.fragment.provinces
                .get(parentListener.fragment.selectedProvince).getCityList()
                .get(parentListener.fragment.selectedCity).getDistrictList().size();
    }

    @Override
    public View a(int index, View convertView, ViewGroup parent) {
        // A new TextView is built on every call, and convertView is not reused.
        TextView districtText = new TextView(parentListener.fragment.context);
        districtText.setText(parentListener.fragment.provinces.get(parentListener.fragment.selectedProvince)
                .getCityList().get(parentListener.fragment.selectedCity).getDistrictList()
                .get(index).getName());
        districtText.setGravity(Gravity.CENTER_HORIZONTAL);
        // Text size comes from a string resource parsed with Integer.valueOf, which throws
        // NumberFormatException if the resource is not a whole number.
        districtText.setTextSize(UiUtils.spToPx(Integer
                .valueOf(UiUtils.getString2(R.string.wheel_text_size))));
        districtText.setSingleLine();
        return districtText;
    }

    @Override
    public View a(View convertView, ViewGroup parent) {
        return null;
    }
}
