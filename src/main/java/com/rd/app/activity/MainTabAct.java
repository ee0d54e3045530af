/*
 * Main screen with four bottom tabs (home, product list, account, more) that switch fragments
 * inside one FrameLayout. Each tab's fragment is created on its first selection and afterwards
 * hidden and shown rather than replaced. initBtm restores the previous tab's icon and text color
 * and highlights the new tab. The account and more tabs require MyApplication.isLand; without it,
 * a hint dialog offers to open LoginAct. While MyApplication.isFirst is true, onCreate registers
 * for update checks and clears the flag.
 */
package com.rd.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.rd.app.activity.fragment.AccountFrag;
import com.rd.app.activity.fragment.HomeFrag;
import com.rd.app.activity.fragment.MoreFrag;
import com.rd.app.activity.fragment.ProductListFrag;
import com.rd.app.custom.MyApplication;
import com.rd.app.lock.LockManager;
import com.rd.app.utils.BaseParam;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.hjs.R;
import com.umeng.update.UmengUpdateAgent;

public class MainTabAct extends BaseAct implements View.OnClickListener {

	/**
	 * 页面容器
	 */
	@ViewInject(R.id.main_fl_content)
	private FrameLayout fl_content;
	/**
	 * 记录前一个点击 的View
	 */
	private View previousV;
	/**
	 * 记录前一个tab 的ImageView
	 */
	private ImageView previousIv;
	/**
	 * 记录前一个tab 的textView
	 */
	private TextView previousTv;
	/**
	 * 记录前一个 imageView的背景
	 */
	private Integer previous_iv;
	/**
	 * 管理器
	 */
	private FragmentManager fragmentMgr;
	/**
	 * 事务
	 */
	private FragmentTransaction fragmentTs;
	/**
	 * 底部布局 LinearLayout
	 */

	@ViewInject(R.id.main_ll_home)
	private LinearLayout ll_home;

	/**
	 * 底部布局 LinearLayout
	 */

	@ViewInject(R.id.main_ll_list)
	private LinearLayout ll_list;

	/**
	 * 底部布局 LinearLayout
	 */
	@ViewInject(R.id.main_ll_account)
	private LinearLayout ll_account;

	/**
	 * 底部布局 LinearLayout
	 */
	@ViewInject(R.id.main_ll_more)
	private LinearLayout ll_more;

	/**
	 * 底部图标 ImageView
	 */

	@ViewInject(R.id.main_iv_home)
	private ImageView iv_home;

	/**
	 * 底部图标 ImageView
	 */

	@ViewInject(R.id.main_iv_list)
	private ImageView iv_list;

	/**
	 * 底部图标 ImageView
	 */
	@ViewInject(R.id.main_iv_account)
	private ImageView iv_account;

	/**
	 * 底部图标 ImageView
	 */
	@ViewInject(R.id.main_iv_more)
	private ImageView iv_more;

	/**
	 * 底部文字 TextView
	 */

	@ViewInject(R.id.main_tv_home)
	private TextView tv_home;

	/**
	 * 底部文字 TextView
	 */

	@ViewInject(R.id.main_tv_list)
	private TextView tv_list;

	/**
	 * 底部文字 TextView
	 */
	@ViewInject(R.id.main_tv_account)
	private TextView tv_account;

	/**
	 * 底部文字 TextView
	 */
	@ViewInject(R.id.main_tv_more)
	private TextView tv_more;
	/**
	 * Hides BaseAct.dia; this class assigns its own instance in onCreate and uses it for the
	 * update and login-hint dialogs.
	 */
	public GetDialog dia;
	/**
	 * The login-hint listeners dismiss whichever dialog this field holds when they are clicked.
	 */
	public Dialog dialog;
	/**
	 * The tab fragments stay null until their tab is first selected, except home, which
	 * initFragment creates. After that they are reused.
	 */
	private HomeFrag mHomeFrag;
	private ProductListFrag mProductListFrag;
	private AccountFrag mAccountFrag;
	private MoreFrag mMoreFrag;
	/**
	 * Activity context captured for the anonymous listeners, where this would refer to the
	 * listener.
	 */
	private Context context = this;

	/**
	 * 页面初始化
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs the BaseAct setup, including the static myApp that onResume reads.
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);
		ActivityUtils.registerActivityOnCreate(this);
		setContentView(R.layout.act_main);
		// Must follow setContentView so the @ViewInject fields resolve to the inflated views and
		// the @OnClick ids bind to onClick.
		ViewUtils.inject(this);
		dia = new GetDialog();
		// The manager must exist before initFragment begins the first transaction.
		fragmentMgr = getSupportFragmentManager();
		initFragment();

		// The flag is cleared right after registering, so a later MainTabAct creation skips the
		// update check.
		if (MyApplication.getInstance().isFirst) {
			pgy();
			MyApplication.getInstance().isFirst = false;
		}

	}

	/**
	 * Registers an update listener. When an update is reported, the result string is parsed into
	 * an AppBean, and the update dialog's button starts downloading its URL. When no update is
	 * available, nothing happens.
	 */
	private void pgy() {
		
		PgyUpdateManager.register(this, new UpdateManagerListener() {

			@Override
			public void onUpdateAvailable(final String result) {
				final AppBean appBean = getAppBeanFromString(result);
				dia.getUpdateDialog(context, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startDownloadTask(MainTabAct.this, appBean.getDownloadURL());
					}
				}).show();
			}

			@Override
			public void onNoUpdateAvailable() {
			}
		});

	}

	/**
	 * Adds HomeFrag under BaseParam.FRAGMENT_NAME and highlights the home tab, which also sets
	 * previousV so onClick has a tab to compare against. commitAllowingStateLoss does not throw if
	 * state was already saved.
	 */
	public void initFragment() {

		mHomeFrag = new HomeFrag();
		fragmentTs = fragmentMgr.beginTransaction();
		fragmentTs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTs.add(R.id.main_fl_content, mHomeFrag, BaseParam.FRAGMENT_NAME);
		initBtm(ll_home, R.id.main_iv_home, R.id.main_tv_home, R.drawable.bottom_home_style, R.drawable.tab_home_click);
		fragmentTs.commitAllowingStateLoss();
	}

	/**
	 * 改变底部状态
	 * 
	 * @param v
	 * @param ivId
	 * @param tvId
	 * @param ivImg
	 * @param ivSelImg
	 */
	private void initBtm(View v, int ivId, int tvId, int ivImg, int ivSelImg) {
		// previousIv is null only on the first call, which is also the only time previous_iv is
		// still null, so the Integer is unboxed in the != 0 check only after it was set. Example:
		// initFragment sets the home icon to tab_home_click and stores bottom_home_style. Tapping
		// the list tab then restores home to bottom_home_style with tab_tv_normal text and
		// highlights the list tab.
		previousV = v;
		if (previousIv != null) {
			if (previous_iv != 0) {
				previousIv.setBackgroundResource(previous_iv);
			}

		}
		if (previousTv != null) {
			previousTv.setTextColor(getResources()
					.getColor(R.color.tab_tv_normal));
		}
		// Views are looked up by the given ids, not taken from v, so the ids must belong to the
		// tapped tab.
		previousIv = (ImageView) findViewById(ivId);
		previousTv = (TextView) findViewById(tvId);
		previous_iv = ivImg;
		previousIv.setBackgroundResource(ivSelImg);
		previousTv.setTextColor(getResources()
				.getColor(R.color.app_btn_red));
	}

	@SuppressWarnings("deprecation")
	@Override
	@OnClick({ R.id.main_ll_home, R.id.main_ll_list, R.id.main_ll_account,
			R.id.main_ll_more })
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing. Otherwise hides for all created
		// fragments are queued, then the tab's fragment is added on first use or shown. The hides
		// take effect only in branches that commit.
		if (previousV.getId() != v.getId()) {
			fragmentTs = fragmentMgr.beginTransaction();
			hideAllFragment(fragmentTs);
			switch (v.getId()) {
			case R.id.main_ll_home:
				if (mHomeFrag == null) {
					mHomeFrag = new HomeFrag();
					fragmentTs.add(R.id.main_fl_content, mAccountFrag);

				} else {
					fragmentTs.show(mHomeFrag);
				}
				initBtm(v, R.id.main_iv_home, R.id.main_tv_home,
						R.drawable.bottom_home_style, R.drawable.tab_home_click);
				fragmentTs.commit();

				break;
			case R.id.main_ll_list:
				if (mProductListFrag == null) {
					mProductListFrag = new ProductListFrag();
					fragmentTs.add(R.id.main_fl_content, mProductListFrag);
				} else {
					fragmentTs.show(mProductListFrag);
				}
				initBtm(v, R.id.main_iv_list, R.id.main_tv_list,
						R.drawable.bottom_list_style,
						R.drawable.tab_product_click);

				fragmentTs.commit();
				break;
			case R.id.main_ll_account:
				System.out.println("APP  MAIN Login in =====>"
						+ MyApplication.getInstance().isLand);
				// Without login, the transaction is never committed, so the current fragment stays
				// visible and previousV is unchanged, and the hint dialog offers login instead.
				if (MyApplication.getInstance().isLand) {

					if (mAccountFrag == null) {
						mAccountFrag = new AccountFrag();
						fragmentTs.add(R.id.main_fl_content, mAccountFrag);
					} else {
						fragmentTs.show(mAccountFrag);
					}
					initBtm(v, R.id.main_iv_account, R.id.main_tv_account,
							R.drawable.bottom_account_style,
							R.drawable.tab_account_click);

					fragmentTs.commit();
					

				} else {
					dialog = dia.getHintDialog(context, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens LoginAct and then dismisses the hint; the tab selection stays
							// where it was.
							ActivityUtils.push(MainTabAct.this, LoginAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.login_frist1), true);
					dialog.show();
					
				}
				break;
			case R.id.main_ll_more:

				// Same login gate as the account tab.
				if (MyApplication.getInstance().isLand) {

					if (mMoreFrag == null) {
						mMoreFrag = new MoreFrag();
						fragmentTs.add(R.id.main_fl_content, mMoreFrag);
					} else {
						fragmentTs.show(mMoreFrag);
					}
					initBtm(v, R.id.main_iv_more, R.id.main_tv_more,
							R.drawable.bottom_more_style,
							R.drawable.tab_more_click);

					fragmentTs.commit();
				
				} else {
					
					dialog = dia.getHintDialog(context, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ActivityUtils.push(MainTabAct.this, LoginAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.login_frist1), true);
					dialog.show();			
									
				}
				break;
			}
		}
	}

	/**
	 * Queues a hide only for fragments created so far; null ones were never added to the
	 * container.
	 */
	private void hideAllFragment(FragmentTransaction fragmentTransaction) {
		if (mHomeFrag != null)
			fragmentTransaction.hide(mHomeFrag);
		if (mProductListFrag != null)
			fragmentTransaction.hide(mProductListFrag);
		if (mAccountFrag != null)
			fragmentTransaction.hide(mAccountFrag);
		if (mMoreFrag != null)
			fragmentTransaction.hide(mMoreFrag);

	}

	/**
	 * Back on key down goes to ActivityUtils.onExit and is consumed. Other keys, and all key-up
	 * events, use the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean falg = false;
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();
		if (action == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				ActivityUtils.onExit();
				falg = true;

			} else {

				falg = super.dispatchKeyEvent(event);
			}

		} else {
			falg = super.dispatchKeyEvent(event);
		}

		return falg;
	}

	/**
	 * The LockManager check runs on every resume. If myApp.isHome is set, the flag is cleared and
	 * the home tab is selected through onClick, which does nothing when home is already selected.
	 */
	@Override
	public void onResume() {
		super.onResume();
		 LockManager.getInstance().checkLock(this);
		if (myApp.isHome) {
			myApp.isHome = false;
			onClick(ll_home);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
