package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rd.app.activity.Interface.BackHandledFragment;
import com.rd.app.activity.MsgContentAct;
import com.rd.app.bean.r.RMsgBean;
import com.rd.app.bean.s.SReadBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.customview.three.autoload.AutoLoadListView.OnLoadNextListener;
import com.rd.app.customview.three.autoload.LoadingFooter.State;
import com.rd.app.customview.three.autoload.ZSwipeItem;
import com.rd.app.customview.three.autoload.adapter.BaseSwipeAdapter;
import com.rd.app.customview.three.autoload.enums.DragEdge;
import com.rd.app.customview.three.autoload.enums.ShowMode;
import com.rd.app.customview.three.autoload.listener.SimpleSwipeListener;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.rd.hjs.viewholder.Frag_my_msg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 * 
 */
@SuppressLint("InlinedApi")
@SuppressWarnings({ "deprecation" })
public class MyMsgFrag extends BackHandledFragment<Frag_my_msg> implements
		OnRefreshListener {
	public static final String STATUS_0 = "0", STATUS_1 = "1", STATUS_2 = "2",
			STATUS_3 = "3", STATUS_4 = "4";
	private List<Map<String, Object>> listItems;
	private PopupWindow pwMyPopWindow;
	private ListView listView;
	private View layout;
	private ArrayAdapter<String> listViewAdapter;
	private int page = 1;
	private List<RMsgBean> beans = new ArrayList<RMsgBean>();
	private MyMsgAdapter adapter;
	private boolean isDel = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		onRefresh();
		iniPopupWindow();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void bindEvent() {
		setHeader(true, getString(R.string.my_msg_manager_title), "更多",
				R.drawable.msg_more, new OnClickListener() {

					@Override
					@SuppressLint("NewApi")
					public void onClick(View v) {
						listViewAdapter.notifyDataSetChanged();
						pwMyPopWindow.showAsDropDown(v);
					}
				}, false);
		// 删除已选择的消息
		viewHolder.msg_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuffer sb = new StringBuffer();
				for (String id : adapter.getSelected().keySet()) {
						sb.append(id+",");		
				}
				String ids = TextUtils.isEmpty(sb.toString())?null:(sb.toString().substring(0, sb.toString().length()-1));						
				del(ids, STATUS_1);

			}
		});
		adapter = new MyMsgAdapter(getActivity(), beans);
		viewHolder.msg_list.setAdapter(adapter);
		viewHolder.msg_refresh.setColorScheme(android.R.color.holo_green_light, android.R.color.holo_green_light,
				android.R.color.holo_green_light, android.R.color.holo_green_light);
		viewHolder.msg_refresh.setOnRefreshListener(this);
		viewHolder.msg_list.setOnLoadNextListener(new OnLoadNextListener() {

			@Override
			public void onLoadNext() {
				page++;
				init();
			}

		});

	}

	private void iniPopupWindow() {
		layout = ((LayoutInflater) getActivity().getSystemService(
				getActivity().LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.act_popup_record, null); // 获取自定义布局文件的视图
		listView = (ListView) layout.findViewById(R.id.lv_listview);
		listViewAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.textview, getResources().getStringArray(
						R.array.msg_title));
		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if(beans==null||adapter==null){
					return;
				}
				switch (position) {
				// 全部标为已读
				case 0:
					StringBuffer sb = new StringBuffer();
					for(int i=0;i<beans.size();i++){
						if(!beans.get(i).getStatus().equals(1)){
							sb.append(beans.get(i).getId()+",");
							beans.get(i).setStatus(1);
						}
					}
					adapter.notifyDataSetChanged();
					String ids = TextUtils.isEmpty(sb.toString())?null:(sb.toString().substring(0, sb.toString().length()-1));	
					if(!TextUtils.isEmpty(ids))
						read(ids,STATUS_4);
					break;
				// 消息管理
				case 1:
					if (!isDel) {
						isDel = true;
						adapter.restMap();
						viewHolder.msg_refresh.setEnabled(false);
						adapter.setDel(isDel);
						adapter.notifyDataSetChanged();
						viewHolder.msg_footer.setVisibility(View.VISIBLE);
						viewHolder.msg_footer.setAnimation(AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.slide_in_from_bottom));
						viewHolder.msg_select_text.setText(getString(
								R.string.msg_select_text, 0));
					}
					break;
				default:
					break;
				}
				pwMyPopWindow.dismiss();
			}
		});
		pwMyPopWindow = new PopupWindow(layout);
		pwMyPopWindow.setFocusable(true);

		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.xxzx_pop));
		pwMyPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pwMyPopWindow.setOutsideTouchable(true);
	}

	@Override
	public void onRefresh() {
		page = 1;
		init();
	}

	private void init() {
		SRecordBean bean = new SRecordBean();
		bean.setPage(page);
		NetUtils.send("extra/messageList.html", bean, new EasyRequset(
				getActivity(), viewHolder.msg_refresh) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("message_list");
				List<RMsgBean> beanList = new ArrayList<RMsgBean>();
				Gson gson = new Gson();
				RMsgBean bean;
				for (int i = 0; i < array.length(); i++) {
					bean = gson.fromJson(array.getString(i), RMsgBean.class);
					beanList.add(bean);
				}
				setMsgData(beanList);
				if (page == data.getInt("pages")) {
					viewHolder.msg_list.setState(State.TheEnd);
				} else {
					viewHolder.msg_list.setState(State.Idle);
				}
			}
		});
	}

	private void read(final int position, final String status) {
		SReadBean bean = new SReadBean();
		bean.setId(String.valueOf(beans.get(position).getId()));
		bean.setType(status);
		NetUtils.send("extra/messageSetting.html", bean, new EasyRequset(
				getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				if (status.equals(STATUS_1)) {
					beans.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	private void read(final String ids, final String status) {
		SReadBean bean = new SReadBean();
		bean.setId(ids);
		bean.setType(status);
		NetUtils.send("extra/messageSetting.html", bean, new EasyRequset(
				getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				
			}
		});

	}
	private void del(final String ids, final String status) {
		SReadBean bean = new SReadBean();
		bean.setId(ids);
		bean.setType(status);
		NetUtils.send("extra/messageSetting.html", bean, new EasyRequset(
				getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				viewHolder.msg_refresh.setEnabled(true);
				isDel = false;
				adapter.restMap();
				adapter.setDel(isDel);
				adapter.notifyDataSetChanged();
				viewHolder.msg_footer.setVisibility(View.GONE);
				viewHolder.msg_footer.setAnimation(AnimationUtils
						.loadAnimation(getActivity(),
								R.anim.slide_out_to_bottom));
				viewHolder.msg_select_text.setText(getString(
						R.string.msg_select_text));
				onRefresh();
			}
		});

	}

	private void setMsgData(List<RMsgBean> msgList) {
		if (page == 1)
			beans.clear();
		if (msgList.size() <= 0) {
			AppTools.toast(getString(R.string.no_data));
		} else {
			beans.addAll(msgList);
		}
		adapter.notifyDataSetChanged();
	}

	public void setSelectText(int num) {
		if (num > 0) {
			viewHolder.msg_button.setEnabled(true);
		} else {
			viewHolder.msg_button.setEnabled(false);
		}
		viewHolder.msg_select_text.setText(getString(R.string.msg_select_text,
				num));
	}

	@Override
	public boolean onBackPressed() {
		if (!isDel) {
			ActivityUtils.pop(getActivity());
		} else {
			isDel = false;
			viewHolder.msg_refresh.setEnabled(true);
			adapter.restMap();
			adapter.setDel(isDel);
			adapter.notifyDataSetChanged();
			viewHolder.msg_footer.setAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.slide_out_to_bottom));
			viewHolder.msg_footer.setVisibility(View.GONE);
		}
		return false;
	}

	class MyMsgAdapter extends BaseSwipeAdapter {
		private ViewHolder viewHolder;
		private boolean isDel = false;
		private HashMap<String, RMsgBean> hasSelected = new HashMap<String, RMsgBean>();// 已选择的Item，以消息id为键
		private List<RMsgBean> list;
		Dialog dialog;
		private Context context;

		public MyMsgAdapter(Context context, List<RMsgBean> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public RMsgBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public boolean isDel() {
			return isDel;
		}

		public void setDel(boolean isDel) {
			this.isDel = isDel;
		}

		/**
		 * 重置所有已选择的Item
		 * */
		public void restMap() {
			hasSelected = new HashMap<String, RMsgBean>();
		}

		public HashMap<String, RMsgBean> getSelected() {
			return hasSelected;
		}
		
		@Override
		public int getSwipeLayoutResourceId(int position) {
			return R.id.swipe_item;
		}

		@Override
		public View generateView(int position, ViewGroup parent) {
			return getActivity().getLayoutInflater().inflate(
					R.layout.item_my_msg, parent, false);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void fillValues(final int position, View convertView) {
			viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			final ZSwipeItem swipe_item = viewHolder.swipe_item;
			final TextView item_delete = viewHolder.item_delete;
			final TextView item_mark = viewHolder.item_mark;
			final RMsgBean bean = list.get(position);
			viewHolder.msg_tv_title.setText(bean.getTitle());
			viewHolder.msg_tv_content
					.setText(Html.fromHtml(bean.getContent()));
			viewHolder.msg_tv_time.setText(AppTools.timestampTotime(
					bean.getAddtime() * 1000L, "yyyy-MM-dd"));
			if (bean.getStatus() == 0) {
				viewHolder.msg_iv_red.setVisibility(View.VISIBLE);
				viewHolder.msg_tv_content.setTextColor(getResources().getColor(
						R.color.app_tv_black1));
				viewHolder.msg_tv_time.setTextColor(getResources().getColor(
						R.color.app_tv_black1));
				viewHolder.msg_tv_title.setTextColor(getResources().getColor(
						R.color.app_tv_black1));

			} else {
				viewHolder.msg_iv_red.setVisibility(View.GONE);
				viewHolder.msg_tv_content.setTextColor(getResources().getColor(
						R.color.app_tv_black3));
				viewHolder.msg_tv_time.setTextColor(getResources().getColor(
						R.color.app_tv_black3));
				viewHolder.msg_tv_title.setTextColor(getResources().getColor(
						R.color.app_tv_black3));
			}

			if (isDel)
				viewHolder.msg_iv_check.setVisibility(View.VISIBLE);
			else
				viewHolder.msg_iv_check.setVisibility(View.GONE);

			if (hasSelected.containsKey(String.valueOf(bean.getId()))) {
				viewHolder.msg_iv_check.setChecked(true);
			} else {
				viewHolder.msg_iv_check.setChecked(false);
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final RMsgBean bean = list.get(position);
					if (isDel) {
						if (hasSelected
								.containsKey(String.valueOf(bean.getId()))) {
							hasSelected.remove(String.valueOf(bean.getId()));
						} else {
							hasSelected.put(String.valueOf(bean.getId()),
									bean);
						}
						setSelectText(hasSelected.size());
						adapter.notifyDataSetChanged();
					} else {
						beans.get(position).setStatus(1);
						adapter.notifyDataSetChanged();
						read(position,STATUS_4);
						Intent intent = new Intent();
						intent.putExtra("title", bean.getTitle());
						intent.putExtra("time", bean.getAddtime());
						intent.putExtra("content", bean.getContent());
						ActivityUtils.push(getActivity(),
								MsgContentAct.class, intent);
					}
				}
			});
			viewHolder.msg_iv_check.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final RMsgBean bean = list.get(position);
					if (isDel) {
						if (hasSelected
								.containsKey(String.valueOf(bean.getId()))) {
							hasSelected.remove(String.valueOf(bean.getId()));
						} else {
							hasSelected.put(String.valueOf(bean.getId()),
									bean);
						}
						setSelectText(hasSelected.size());
						adapter.notifyDataSetChanged();
					} else {
						beans.get(position).setStatus(1);
						adapter.notifyDataSetChanged();
						read(position,STATUS_4);
						Intent intent = new Intent();
						intent.putExtra("title", bean.getTitle());
						intent.putExtra("time", bean.getAddtime());
						intent.putExtra("content", bean.getContent());
						ActivityUtils.push(getActivity(),
								MsgContentAct.class, intent);
					}
				}
			});

			viewHolder.swipe_item.setShowMode(ShowMode.PullOut);
			viewHolder.swipe_item.setDragEdge(DragEdge.Right);

			viewHolder.swipe_item
					.addSwipeListener(new SimpleSwipeListener() {
						@Override
						public void onOpen(ZSwipeItem layout) {
							Log.d("BaseSwipeAdapter",
									"打开:" + position);
						}

						@Override
						public void onClose(ZSwipeItem layout) {
							Log.d("BaseSwipeAdapter",
									"关闭:" + position);
						}

						@Override
						public void onStartOpen(ZSwipeItem layout) {
							Log.d("BaseSwipeAdapter",
									"准备打开:" + position);
							if (beans.get(position).getStatus().equals(1))
								item_mark.setText(getActivity().getString(
										R.string.msg_mark_unread));
							else
								item_mark.setText(getActivity().getString(
										R.string.msg_mark_read));
						}

						@Override
						public void onStartClose(ZSwipeItem layout) {
							Log.d("BaseSwipeAdapter",
									"准备关闭:" + position);
						}

						@Override
						public void onHandRelease(ZSwipeItem layout,
								float xvel, float yvel) {
							Log.d("BaseSwipeAdapter",
									"手势释放");
						}

						@Override
						public void onUpdate(ZSwipeItem layout,
								int leftOffset, int topOffset) {
							Log.d("BaseSwipeAdapter",
									"位置更新");
						}
					});

			viewHolder.item_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteDialog(swipe_item, position);
					swipe_item.close();
				}
			});
			viewHolder.item_mark.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String status=STATUS_4;
					if (beans.get(position).getStatus().equals(1)){
						status=STATUS_3;
						beans.get(position).setStatus(0);
					}
					else{
						status=STATUS_4;
						beans.get(position).setStatus(1);
					}
					read(position,status);
					adapter.notifyDataSetChanged();
					swipe_item.close();
				}
			});
		}

		private void showDeleteDialog(View view, final int position) {
			dialog = dia.getHintDialog(getActivity(),
					new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							read(position,STATUS_1);
							dialog.dismiss();
						}
					}, getActivity().getString(R.string.msg_delete), true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		class ViewHolder {
			public TextView msg_tv_title, msg_tv_content, msg_tv_appname,
					msg_tv_time, item_delete, item_mark;
			public ImageView msg_iv_red;
			public CheckBox msg_iv_check;
			public ZSwipeItem swipe_item;

			@SuppressLint("CutPasteId")
			ViewHolder(View v) {
				msg_tv_title = (TextView) v.findViewById(R.id.msg_tv_title);
				msg_iv_red = (ImageView) v.findViewById(R.id.msg_iv_red);
				msg_tv_content = (TextView) v
						.findViewById(R.id.msg_tv_content);
				msg_tv_appname = (TextView) v
						.findViewById(R.id.msg_tv_appname);
				msg_tv_time = (TextView) v.findViewById(R.id.msg_tv_time);
				msg_iv_check = (CheckBox) v.findViewById(R.id.msg_iv_check);
				swipe_item = (ZSwipeItem) v.findViewById(R.id.swipe_item);
				item_mark = (TextView) v.findViewById(R.id.item_mark);
				item_delete = (TextView) v.findViewById(R.id.item_delete);
			}
		}
	}
}
