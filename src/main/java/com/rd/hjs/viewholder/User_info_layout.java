/*
 * View holder for the user_info_layout layout: nine public TextViews, each tied by ViewInject to
 * the id of the same name, with a comment above each naming what it shows; getRId is final and
 * returns that layout, so subclasses keep it.
 */
package com.rd.hjs.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.hjs.R;

/**
 * 借款人信息
 */
public class User_info_layout extends AbstractViewHolder {

	// 姓名
	@ViewInject(rid = R.id.user_name)
	public TextView user_name;
	// 出生日期
	@ViewInject(rid = R.id.age)
	public TextView age;
	// 学历
	@ViewInject(rid = R.id.education)
	public TextView education;
	// 婚姻
	@ViewInject(rid = R.id.marriage)
	public TextView marriage;
	// 所在地
	@ViewInject(rid = R.id.city)
	public TextView city;
	// 工作年限
	@ViewInject(rid = R.id.work_experience)
	public TextView work_experience;
	// 月收入
	@ViewInject(rid = R.id.income_range)
	public TextView income_range;
	// 车产
	@ViewInject(rid = R.id.car_status)
	public TextView car_status;
	// 房产
	@ViewInject(rid = R.id.house_status)
	public TextView house_status;

	@Override
	public final int getRId() {
		return R.layout.user_info_layout;
	}
}
