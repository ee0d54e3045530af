/*
 * Robolectric tests for the message centre, notices, help pages, about screen, invite sharing and
 * the test screen's stretching header. Message tests drive MyMsgAct through taps, row swipes and
 * its popup menu. They check both the list and the user's messages in server.state, waiting with
 * waitFor while server calls finish. drag sends a full touch sequence and then calls frames, which
 * advances the main looper's clock and draws the window so sliding rows and scrolls progress. rows
 * and titles read the list's adapter without its footer views.
 */
package com.rd.hjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rd.app.activity.AboutAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MsgContentAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.NewAct;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.activity.TestAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.customview.three.autoload.ZSwipeItem;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.State;

public class MsgTest extends AppTestBase {

	/** the more tab's rows, positions after the pull header */
	private static final int MORE_NEWS = 1, MORE_HELP = 2, MORE_INVITE = 3, MORE_ABOUT = 5;

	@Test
	public void messagesShowOpenMarksReadAndSelectedAreDeleted() throws Exception {
		final State.User u = loggedIn("13400000001", 0);
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_account));
		// the account tab's message icon shows there are unread ones
		final ImageView icon = (ImageView) main.findViewById(R.id.account_iv_msg);
		// The icon's drawable is set after loading, so the test waits until it comes from the
		// unread-messages resource.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.account_xxzxts;
			}
		});
		click(icon);
		final MyMsgAct act = follow(MyMsgAct.class);
		final ListView list = (ListView) act.findViewById(R.id.msg_list);
		// A new user starts with three messages.
		waitFor(rows(list, 3));
		assertEquals("账户安全提示|开通资金托管账户|注册成功|", titles(list));

		// opening one shows it and marks it read
		click(list.getChildAt(0));
		MsgContentAct content = follow(MsgContentAct.class);
		assertTrue(texts(content.getWindow().getDecorView()).startsWith("返回|账户安全提示|"));
		assertTrue(texts(content.getWindow().getDecorView()).contains("汇金所不会以任何方式向您索取登录密码和交易密码"));
		// Marking as read happens through a server call, so the test waits on the server's status
		// instead of the screen.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.state.messagesOf(u).get(0).status == 1;
			}
		});
		// The red dot is hidden only on the opened message, while the second one keeps it.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.msg_iv_red).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.msg_iv_red).getVisibility());

		// manage: select two and delete them
		menu(act, 1);
		click(list.getChildAt(1));
		click(list.getChildAt(2));
		// texts separates cells with "|", so the separators are removed before the count is
		// compared.
		assertEquals("已选择2条", texts(act.findViewById(R.id.msg_select_text)).replace("|", ""));
		click(act.findViewById(R.id.msg_button));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.state.messagesOf(u).size() == 1;
			}
		});
		waitFor(rows(list, 1));
		// The footer hides once the delete is done, which ends manage mode.
		assertEquals(View.GONE, act.findViewById(R.id.msg_footer).getVisibility());

		// they stay deleted
		MyMsgAct again = start(MyMsgAct.class, new Intent());
		ListView list2 = (ListView) again.findViewById(R.id.msg_list);
		waitFor(rows(list2, 1));
		assertEquals("账户安全提示|", titles(list2));

		// deleting the last one leaves the list empty
		menu(again, 1);
		click(list2.getChildAt(0));
		click(again.findViewById(R.id.msg_button));
		waitFor(rows(list2, 0));
		assertTrue(server.state.messagesOf(u).isEmpty());
	}

	@Test
	public void messageRowSwipesOpenToMarkUnreadAndDelete() throws Exception {
		final State.User u = loggedIn("13400000002", 0);
		MyMsgAct act = start(MyMsgAct.class, new Intent());
		final ListView list = (ListView) act.findViewById(R.id.msg_list);
		waitFor(rows(list, 3));
		ZSwipeItem row = (ZSwipeItem) list.getChildAt(1);
		// swipe left reveals the row's menu
		drag(list, 300, row.getTop() + 30, 100, row.getTop() + 30);
		assertEquals(ZSwipeItem.Status.Open, row.getOpenStatus());
		assertEquals("标为已读", texts(row.findViewById(R.id.item_mark)).replace("|", ""));
		click(row.findViewById(R.id.item_mark));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.state.messagesOf(u).get(1).status == 1;
			}
		});
		// the row slides closed again
		frames(list);
		assertEquals(ZSwipeItem.Status.Close, row.getOpenStatus());

		drag(list, 300, row.getTop() + 30, 100, row.getTop() + 30);
		// The same button now offers the opposite action, because the message is read.
		assertEquals("标为未读", texts(row.findViewById(R.id.item_mark)).replace("|", ""));
		click(row.findViewById(R.id.item_mark));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.state.messagesOf(u).get(1).status == 0;
			}
		});
		frames(list);

		drag(list, 300, row.getTop() + 30, 100, row.getTop() + 30);
		click(row.findViewById(R.id.item_delete));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除这条消息吗？"));
		click(confirm.findViewById(R.id.dialog_btn_ensure));
		waitFor(rows(list, 2));
		// The middle message is gone, and the server keeps the order of the rest.
		assertEquals("账户安全提示|注册成功|", titles(list));
		List<State.Message> left = server.state.messagesOf(u);
		assertEquals(2, left.size());
		assertEquals("注册成功", left.get(1).title);
	}

	@Test
	public void manageModeBackEmptyDeleteNextPageAndAllRead() throws Exception {
		final State.User u = loggedIn("13400000003", 0);
		// Ten more messages make 13, and the first page shows 10 of them.
		for (int i = 1; i <= 10; i++) {
			server.state.message(u, "投资成功" + i, "您投资的产品已成交。");
		}
		final MyMsgAct act = start(MyMsgAct.class, new Intent());
		final ListView list = (ListView) act.findViewById(R.id.msg_list);
		waitFor(rows(list, 10));

		// Back leaves the manage mode first
		menu(act, 1);
		assertEquals(View.VISIBLE, act.findViewById(R.id.msg_footer).getVisibility());
		// In manage mode, back first hides the footer and keeps the screen open.
		act.onBackPressed();
		assertEquals(View.GONE, act.findViewById(R.id.msg_footer).getVisibility());
		assertFalse(act.isFinishing());

		// deleting with nothing selected is refused
		menu(act, 1);
		click(act.findViewById(R.id.msg_button));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "请选择消息".equals(toast());
			}
		});
		// Nothing was removed: all 13 messages remain.
		assertEquals(13, server.state.messagesOf(u).size());
		act.onBackPressed();

		// scrolling to the end loads the next page
		for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
			drag(list, 100, 400, 100, 20);
		}
		waitFor(rows(list, 13));
		// The oldest message, from registration, comes last once all 13 are listed.
		assertTrue(titles(list).endsWith("注册成功|"));

		// all read marks every listed message read
		menu(act, 0);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (State.Message m : server.state.messagesOf(u)) {
					if (m.status != 1) {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Test
	public void noticesPageAndOpen() throws Exception {
		loggedIn("13400000004", 0);
		ListView more = moreTab();
		row(more, MORE_NEWS);
		NewAct news = follow(NewAct.class);
		final PullToRefreshListView list = (PullToRefreshListView) news.findViewById(R.id.pl_nodivider_listview);
		// Notices load ten a page, and the next page brings the total to 12.
		waitFor(pullRows(list, 10));
		String shown = texts(list);
		assertTrue(shown, shown.startsWith("安鑫宝系列产品上线|"));
		// pulled up at the end: the next page
		for (int i = 0; i < 5 && list.getRefreshableView().canScrollVertically(1); i++) {
			drag(list, 100, 400, 100, 20);
		}
		// One more drag after the end is reached pulls up past it, which triggers the next page.
		drag(list, 100, 400, 100, 20);
		waitFor(pullRows(list, 12));

		row(list.getRefreshableView(), 2);
		NoticeContentAct detail = follow(NoticeContentAct.class);
		final WebView web = (WebView) detail.findViewById(R.id.noticecontent_web);
		// The notice body is loaded with loadDataWithBaseURL in the background.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(web).getLastLoadDataWithBaseURL() != null;
			}
		});
		String top = texts(detail.getWindow().getDecorView());
		// The header shows the notice title followed by a date beginning with "20".
		assertTrue(top, top.startsWith("返回|公告详情|APP新版本发布|20"));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新增手势密码和消息中心"));
	}

	@Test
	public void helpCentreOpensItsFourPages() throws Exception {
		loggedIn("13400000005", 0);
		ListView more = moreTab();
		row(more, MORE_HELP);
		HelpCenterAct help = follow(HelpCenterAct.class);
		// items and titles are parallel arrays: the entry at index i is expected to open the page
		// titled titles[i].
		int[] items = {R.id.help_question_item, R.id.help_guide_item, R.id.help_law_item, R.id.help_money_item};
		String[] titles = {"常见问题", "新手指引", "法律声明", "资费说明"};
		for (int i = 0; i < items.length; i++) {
			click(help.findViewById(items[i]));
			WebViewMarkAct page = follow(WebViewMarkAct.class);
			assertTrue(texts(page.getWindow().getDecorView()).startsWith("返回|" + titles[i] + "|"));
			String html = webPage((WebView) page.findViewById(R.id.web_view));
			assertTrue(html, html.contains("<h3>" + titles[i] + "</h3>"));
		}
	}

	@Test
	public void aboutShowsVersionAndServicePhone() throws Exception {
		loggedIn("13400000006", 0);
		row(moreTab(), MORE_ABOUT);
		AboutAct about = follow(AboutAct.class);
		String shown = texts(about.getWindow().getDecorView());
		assertTrue(shown, shown.startsWith("返回|关于我们|"));
		assertTrue(shown, shown.contains("版本号：V1.0|"));
		assertTrue(shown, shown.contains("客服电话：|400-000-0000|"));
	}

	@Test
	public void inviteOpensShareDialogAndAPlatformCompletes() throws Exception {
		loggedIn("13400000007", 0);
		row(moreTab(), MORE_INVITE);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertEquals("分享到|微信|朋友圈|QQ|QQ空间|新浪微博|", texts(share.getWindow().getDecorView()));
		click(share.findViewById(R.id.share_wxcircle));
		// Tapping the moments button must record WEIXIN_CIRCLE as the last shared platform.
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialService.lastShared);
	}

	@Test
	public void testScreenDrawsTheSlimeAsItIsDragged() throws Exception {
		TestAct act = start(TestAct.class, new Intent());
		View slime = act.findViewById(R.id.slimeView);
		assertEquals(55, slime.getHeight());
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y 100 and moves to y 140, a 40 px drag.
		act.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		act.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 140, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// the header grows with the finger and the slime is drawn stretched to it
		assertEquals(60 + 40 + 5, slime.getHeight());
		Canvas canvas = new Canvas(Bitmap.createBitmap(slime.getWidth(), slime.getHeight(), Bitmap.Config.ARGB_8888));
		slime.draw(canvas);
		String drawn = shadowOf(canvas).getDescription();
		int middle = slime.getWidth() / 2;
		// The canvas description lists path points, and one line-to point is expected 28 px right
		// of the view's centre at y 68.
		assertTrue(drawn, drawn.contains("Point(" + (middle + 28) + ".0,68.0,LINE_TO)"));
		// let go: back to its rest size
		act.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 140, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Releasing the finger and giving the header 50 ms returns it to 55.
		assertEquals(55, slime.getHeight());
	}

	/** the main screen's more tab, as a logged-in user opens it */
	private static ListView moreTab() {
		MainTabAct main = start(MainTabAct.class, new Intent());
		click(main.findViewById(R.id.main_ll_more));
		return ((PullToRefreshListView) main.findViewById(R.id.pl_nodivider_listview)).getRefreshableView();
	}

	/** the message list's menu (the bar's right button): 0 all read, 1 manage */
	private static void menu(MyMsgAct act, int item) {
		// The right button shows a popup; its list's item at the given position is clicked, and
		// idle runs the work that click posts.
		click(act.findViewById(R.id.actionbar_ll_right));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.lv_listview);
		items.performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** a finger dragged across a view */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		// Sends a down event, ten moves 30 ms apart at evenly spaced points, and an up at 400 ms.
		// For example, x from 300 to 100 gives moves at 280, 260 … 100.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10,
					y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x1, y1, 0));
		frames(v);
	}

	/** half a second on the screen: the clock runs and the window is drawn frame by frame, which moves what slides */
	private static void frames(View v) {
		// Thirty steps of 16 ms make 480 ms. The whole root view is drawn after each step because
		// sliding views advance as they are drawn.
		View window = v.getRootView();
		Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			window.draw(screen);
		}
	}

	/** the message list holds that many messages */
	private static Callable<Boolean> rows(final ListView list, final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// When footers exist, the list's adapter counts them too, so they are subtracted
				// to leave the message count.
				return list.getAdapter().getCount() - list.getFooterViewsCount() == count;
			}
		};
	}

	/** the titles of the listed messages */
	private static String titles(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			// Each title is followed by "|", so an empty list gives an empty string.
			sb.append(((com.rd.app.bean.r.RMsgBean) list.getAdapter().getItem(i)).getTitle()).append('|');
		}
		return sb.toString();
	}
}
