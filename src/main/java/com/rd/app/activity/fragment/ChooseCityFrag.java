/*
 * Shows three linked wheels for province, city and district, filled from the InitProvinceDatas
 * singleton. The current choices are kept in that singleton's mCurrent fields. Turning the
 * province wheel refreshes the cities, which then refreshes the districts. Turning the city wheel
 * refreshes the districts. Turning the district wheel stores the district name and looks up its
 * zip code. Confirm returns the choice as a comma-joined string in the "address" extra, and cancel
 * finishes the activity without a result.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.customview.wheelView.ArrayWheelAdapter;
import com.rd.app.customview.wheelView.OnWheelChangedListener;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_choose_city;

/**
 * 更改省市区
 */
public class ChooseCityFrag extends BasicFragment<Frag_choose_city>implements OnWheelChangedListener, android.view.View.OnClickListener {

	/**
	 * Comes from getInstance, so the mCurrent fields written here live in state held outside this
	 * fragment.
	 */
	private InitProvinceDatas init;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init = InitProvinceDatas.getInstance();
		// The wheels are filled before bindEvent adds the change listeners.
		setUpData();
		bindEvent();
	}
	
	private void bindEvent(){
		
		viewHolder.id_cancel.setOnClickListener(this);
		viewHolder.id_confirm.setOnClickListener(this);
		viewHolder.id_province.addChangingListener(this);
		viewHolder.id_city.addChangingListener(this);
		viewHolder.id_district.addChangingListener(this);
	}

	private void setUpData() {
		viewHolder.id_province.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), init.mProvinceDatas));
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == viewHolder.id_province) {
			updateCities();
		} else if (wheel == viewHolder.id_city) {
			updateAreas();
		} else if (wheel == viewHolder.id_district) {
			// The district index is looked up in the current city's array, and the zip code is
			// then found by district name, not by index.
			init.mCurrentDistrictName = init.mDistrictDatasMap
					.get(init.mCurrentCityName)[newValue];
			init.mCurrentZipCode = init.mZipcodeDatasMap
					.get(init.mCurrentDistrictName);

			
		}
	}

	/**
	 * 更新地区的变化
	 */
	private void updateAreas() {
		// The city wheel's index is read against the current province's city array, so
		// updateCities must set mCurrentProviceName first.
		int pCurrent = viewHolder.id_city.getCurrentItem();
		init.mCurrentCityName = init.mCitisDatasMap
				.get(init.mCurrentProviceName)[pCurrent];
		String[] areas = init.mDistrictDatasMap.get(init.mCurrentCityName);

		// With no districts the wheel is hidden and the name blanked, so showSelectedResult stops
		// at the city.
		if (areas == null || areas.length == 0) {
			init.mCurrentDistrictName = "";
			viewHolder.id_district.setVisibility(View.GONE);
		}else{
			viewHolder.id_district.setVisibility(View.VISIBLE);
			viewHolder.id_district.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), areas));
			// The wheel is reset to the first district and its name stored, so the saved value
			// matches what is shown.
			viewHolder.id_district.setCurrentItem(0);
			init.mCurrentDistrictName = areas[0];
		}

	}

	/**
	 * 更新城市的变化
	 */
	private void updateCities() {
		int pCurrent = viewHolder.id_province.getCurrentItem();
		init.mCurrentProviceName = init.mProvinceDatas[pCurrent];
		String[] cities = init.mCitisDatasMap.get(init.mCurrentProviceName);
		// A province with no cities hides the city wheel and blanks both the city and district
		// names.
		if (cities == null || cities.length == 0) {
			viewHolder.id_city.setVisibility(View.GONE);
			init.mCurrentCityName = "";
			init.mCurrentDistrictName = "";
		}else{
			viewHolder.id_city.setVisibility(View.VISIBLE);
			viewHolder.id_city.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
			viewHolder.id_city.setCurrentItem(0);
			// After the city resets to index 0, its districts are reloaded to match.
			updateAreas();
		}
	}
	
	
	/**
	 * 显示选择的省市区结果
	 */
	private String showSelectedResult(){
		// Blank names cut off the string. Province "P" with city "C" and no district gives "P,C",
		// and with no city it gives just "P".
		if("".equals(init.mCurrentCityName)){
			return init.mCurrentProviceName;
		}else if("".equals(init.mCurrentDistrictName)){
			return init.mCurrentProviceName+","+init.mCurrentCityName;
		}else{
			return init.mCurrentProviceName+","+init.mCurrentCityName+","+init.mCurrentDistrictName;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_cancel:
			getActivity().finish();
			break;
		case R.id.id_confirm:
			Intent intent = new Intent();
			intent.putExtra("address", showSelectedResult());
			ActivityUtils.pop(getActivity(), intent);
			break;
		default:
			break;
		}
		
	}
}
