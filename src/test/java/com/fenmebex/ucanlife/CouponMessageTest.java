/*
 * Checks the coupon and message screens against BackendServer. Coupons are claimed for the
 * logged-in account by posting straight to the server, then seen through MyCouponActivity, the
 * message-type centre, the message list of each type and the detail of one message. The XListView
 * lists carry a header row, so their first data row is at position 1, while the centre's type list
 * starts at 0. The claim states of coupon messages are also read back from the messagetwo.db
 * cache.
 */
package com.fenmebex.ucanlife;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmebex.ucanlife.bean.CouPonListObject;
import com.fenmebex.ucanlife.bean.CouponServiceTypeObjetct;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.messagetable.DbMsgTypeListTwoObject;
import com.fenmebex.ucanlife.receiver.MyPushReceiver;
import com.fenmebex.ucanlife.refresh.XListView;
import com.fenmebex.ucanlife.ui.AccountActivity;
import com.fenmebex.ucanlife.ui.MessageCenterActivity;
import com.fenmebex.ucanlife.ui.MessageCenterDetailActivity;
import com.fenmebex.ucanlife.ui.MessageOneDetailActivity;
import com.fenmebex.ucanlife.ui.MyCouponActivity;
import com.fenmebex.ucanlife.ui.SubmitServiceDemandActivity;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, the message centre, its message lists (with their cache) and the message detail. */
public class CouponMessageTest extends AppTestCase {

	@Before
	public void noPushYet() {
		// MyApplication.isInformation is static and outlives a test, so it is cleared before each
		// one; the cache test sets it and expects the list to clear it.
		MyApplication.isInformation = false;
	}

	@Test
	public void myCouponOpensDetailWhoseUseOpensOrderFormForChosenService() throws Exception {
		loginNewAccount();
		claim("cb-202");
		AccountActivity account = launch(AccountActivity.class, new Intent());
		((ListView) account.findViewById(R.id.lv_account_main)).performItemClick(null, 2, 2);
		// Row 2 of the account menu opens MyCouponActivity.
		MyCouponActivity coupons = follow(account, MyCouponActivity.class);
		XListView lv = loaded(coupons, R.id.my_coupon_lv, 1);
		// Position 1 is the first coupon, just below the list header.
		assertEquals("保洁服务代金券 未使用", row(lv, 1, R.id.coupon_item_tv_name) + " " + row(lv, 1, R.id.coupon_item_tv_state));
		lv.performItemClick(null, 1, 0);
		MessageOneDetailActivity detail = follow(coupons, MessageOneDetailActivity.class);
		assertEquals("家庭保洁", text(detail, R.id.message_one_detail_select_name));
		click(detail, R.id.message_one_detail_select);
		// With nothing chosen, the select button starts the order form for the service the detail
		// names.
		assertEquals("267", service(shadowOf(detail).getNextStartedActivity()).getServiceId());
		// 换成弹出列表里的第二个服务
		click(detail, R.id.message_one_detail_select_name);
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.address_popupwindow_lv)).performItemClick(null, 1, 1);
		// Choosing row 1 of the service popup, the second service, changes what the form receives,
		// and the form's coupon field is filled from the chosen coupon.
		click(detail, R.id.message_one_detail_select);
		SubmitServiceDemandActivity form = follow(detail, SubmitServiceDemandActivity.class);
		assertEquals("家政服务", service(form.getIntent()).getServiceName());
		assertEquals("保洁服务代金券20元", text(form, R.id.service_select_coupon));
	}

	@Test
	public void couponListFilteredAndReturnedPerFrom() throws Exception {
		loginNewAccount();
		claim("cb-201");
		claim("cb-202");
		claim("cb-203");
		// 完成服务页 (from 2): 该服务商、该支付方式可用的未用券; 选中以 24 返回
		MyCouponActivity pick = coupons("2", "103", "1");
		// Only two of the three claimed coupons pass the filter for supplier 103 and pay way 1.
		XListView lv = loaded(pick, R.id.my_coupon_lv, 2);
		assertEquals("保洁服务代金券", row(lv, 1, R.id.coupon_item_tv_name));
		assertEquals("家电维修代金券", row(lv, 2, R.id.coupon_item_tv_name));
		// Position 2 with id 1 is the second data row.
		lv.performItemClick(null, 2, 1);
		assertEquals(24, shadowOf(pick).getResultCode());
		assertEquals("家电维修代金券",
				((CouPonListObject.CouponOne) shadowOf(pick).getResultIntent().getSerializableExtra("couponOne")).getName());
		// With pay way 2 one coupon is left; cancel still answers with 24, marked by isCancel.
		MyCouponActivity cash = coupons("2", "103", "2");
		loaded(cash, R.id.my_coupon_lv, 1);
		click(cash, R.id.cancel_tv_coupon);
		assertEquals(24, shadowOf(cash).getResultCode());
		assertTrue(shadowOf(cash).getResultIntent().getBooleanExtra("isCancel", false));
		// 提交订单页 (from 1): 全部的券, 选中以 RESULT_OK 返回
		MyCouponActivity form = coupons("1", null, null);
		// With from 1 no filter applies, so all three show and the cancel button is hidden.
		lv = loaded(form, R.id.my_coupon_lv, 3);
		assertEquals(View.GONE, form.findViewById(R.id.cancel_tv_coupon).getVisibility());
		lv.performItemClick(null, 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("上门理发免单券",
				((CouPonListObject.CouponOne) shadowOf(form).getResultIntent().getSerializableExtra("couponOne")).getName());
	}

	@Test
	public void messageCentreListsTypesFromTitleButton() throws Exception {
		// No login is needed to reach the message centre through the title button.
		AccountActivity account = launch(AccountActivity.class, new Intent());
		click(account, R.id.message_tv);
		MessageCenterActivity centre = typesLoaded(follow(account, MessageCenterActivity.class));
		ListView types = (ListView) centre.findViewById(R.id.message_center_lv);
		// The type list has no header, so row 1 is the second type; its title and id go out as
		// extras.
		assertEquals(2, types.getAdapter().getCount());
		assertEquals("公告", row(types, 0, R.id.message_center_item_tv));
		types.performItemClick(null, 1, 1);
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(MessageCenterDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("优惠 2", next.getStringExtra("title") + " " + next.getStringExtra("id"));
	}

	@Test
	public void couponMessageListClaimsCouponAndOpensRows() throws Exception {
		loginNewAccount();
		final MessageCenterDetailActivity list = messages("优惠", "2");
		final XListView lv = loaded(list, R.id.message_center_detail_lv, 3);
		assertEquals("上门理发免单券", row(lv, 1, R.id.message_center_detail_changed_tv_title));
		// Loading the list stores a last-record time that MyPushReceiver.getSysLastRecordTime
		// reads back for key 5.
		assertEquals("2024-07-08 12:00:00", MyPushReceiver.getSysLastRecordTime(5, list));
		// 领取第一条的优惠券, 列表重新取回后该条为已领取, 点它进我的优惠券
		couponLink(lv, 1).performClick();
		// The claim is posted and the list fetched again, so the label change is polled.
		waitFor("claimed", new Condition() {
			public boolean met() {
				return "去我的优惠券中查看".equals(row(lv, 1, R.id.message_center_detail_changed_tv_coupon));
			}
		});
		assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
		// A claimed row's link opens MyCouponActivity, where that coupon is the only one.
		couponLink(lv, 1).performClick();
		MyCouponActivity mine = follow(list, MyCouponActivity.class);
		assertEquals("上门理发免单券", row(loaded(mine, R.id.my_coupon_lv, 1), 1, R.id.coupon_item_tv_name));
		// 上拉加载 (没有更早的消息) 之后仍能打开一条
		click(list, R.id.xlistview_footer_content);
		idleFor(2000);
		waitFor("older page", new Condition() {
			public boolean met() throws Exception {
				Field f = MessageCenterDetailActivity.class.getDeclaredField("msgTypeListList");
				f.setAccessible(true);
				return ((List<?>) f.get(list)).isEmpty();
			}
		});
		// The empty page adds no rows, and rows still open: position 2 with id 1 is the second
		// message.
		assertEquals(3, dataRows(lv));
		lv.performItemClick(null, 2, 1);
		MessageOneDetailActivity detail = follow(list, MessageOneDetailActivity.class);
		assertEquals("保洁服务代金券", text(detail, R.id.message_one_detail_tv_title));
		assertEquals("2024-06-18 12:00:00", text(detail, R.id.message_one_detail_tv_time));
		assertEquals(View.GONE, detail.findViewById(R.id.message_one_detail_lly_coupon).getVisibility());
		// 消息没带服务: 点服务名没有可选的
		click(detail, R.id.message_one_detail_select_name);
		// No popup was shown earlier in this test, so null means tapping the name opened none.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void noticeDetailLoadedFromServer() throws Exception {
		MessageCenterDetailActivity list = messages("公告", "1");
		XListView lv = loaded(list, R.id.message_center_detail_lv, 3);
		// 有图的一条用过的行给了没图的一条: 不再显示别人的图
		View reused = lv.getAdapter().getView(1, null, lv);
		ImageView picture = (ImageView) reused.findViewById(R.id.message_center_detail_changed_iv_picture);
		picture.setImageResource(R.drawable.ic_launcher);
		// getView is called with the used view as convertView to force the reuse that scrolling
		// would cause.
		lv.getAdapter().getView(2, reused, lv);
		assertNull(picture.getDrawable());
		// Position 3 is the third notice; its detail fills in after a request of its own, so the
		// title is polled.
		lv.performItemClick(null, 3, 2);
		final MessageOneDetailActivity detail = follow(list, MessageOneDetailActivity.class);
		waitFor("detail", new Condition() {
			public boolean met() {
				return text(detail, R.id.message_one_detail_tv_title).length() > 0;
			}
		});
		assertEquals("生活服务平台上线", text(detail, R.id.message_one_detail_tv_title));
		assertEquals("2024-05-06 09:00:00", text(detail, R.id.message_one_detail_tv_time));
		assertTrue(text(detail, R.id.message_one_detail_tv_conetxt).startsWith("社区生活服务平台正式上线"));
		assertEquals(View.GONE, detail.findViewById(R.id.message_one_detail_lly_coupon).getVisibility());
	}

	@Test
	public void loadMoreAfterAFailedFirstPageStopsItsFooter() throws Exception {
		MessageCenterActivity centre = centre();
		// The centre's types load while online; only the message list's first page then fails.
		offline(true);
		MessageCenterDetailActivity list = open(centre, "公告", "1");
		// idleFor(0) runs the tasks already due, so the failed first request is finished before
		// the footer is clicked.
		idleFor(0);
		click(list, R.id.xlistview_footer_content);
		assertEquals(View.VISIBLE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
		// After two seconds of looper time the footer progress must be hidden again.
		idleFor(2000);
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
	}

	@Test
	public void messageCacheShownOfflineAndReplacedOnReload() throws Exception {
		loginNewAccount();
		// The first online load fills the messagetwo.db cache.
		loaded(messages("优惠", "2"), R.id.message_center_detail_lv, 3);
		// 离线再打开: 缓存的消息
		MessageCenterActivity centre = centre();
		offline(true);
		final MessageCenterDetailActivity offline = open(centre, "优惠", "2");
		final XListView lv = (XListView) offline.findViewById(R.id.message_center_detail_lv);
		assertEquals(3, dataRows(lv));
		assertEquals("上门理发免单券", row(lv, 1, R.id.message_center_detail_changed_tv_title));
		// One claim state per cached row, 0 for all three before any claim.
		assertEquals("0 0 0", cachedStates());
		// 别处领了券, 下拉刷新: 缓存按新的一页替换
		offline(false);
		// The coupon is claimed by a direct post, so only a refresh can show it.
		claim("cb-203");
		// Pulling down refreshes the first page and rewrites the cache from it, so 1 0 0 has the
		// claimed coupon first.
		pull(lv);
		waitFor("refreshed", new Condition() {
			public boolean met() {
				return "去我的优惠券中查看".equals(row(lv, 1, R.id.message_center_detail_changed_tv_coupon));
			}
		});
		assertEquals("1 0 0", cachedStates());
		// 收到推送后再打开: 从服务器重取, 标志清掉
		MyApplication.isInformation = true;
		final MessageCenterDetailActivity fresh = messages("优惠", "2");
		// The flag is already cleared when the list opens, before its request returns.
		assertEquals(false, MyApplication.isInformation);
		waitFor("reloaded", new Condition() {
			public boolean met() {
				return fresh.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE;
			}
		});
		// The refetch leaves the cache matching the server.
		assertEquals("1 0 0", cachedStates());
	}

	// ---------------------------------------------------------------- helpers

	/** The list of that type, opened from the message centre as the user does. */
	private MessageCenterDetailActivity messages(String title, String id) throws Exception {
		// A new centre is launched for each call.
		return open(centre(), title, id);
	}

	private static MessageCenterActivity centre() throws Exception {
		return typesLoaded(launch(MessageCenterActivity.class, new Intent()));
	}

	private static MessageCenterActivity typesLoaded(MessageCenterActivity centre) throws Exception {
		final ListView types = (ListView) centre.findViewById(R.id.message_center_lv);
		waitFor("types", new Condition() {
			public boolean met() {
				return types.getAdapter() != null;
			}
		});
		return centre;
	}

	private static MessageCenterDetailActivity open(MessageCenterActivity centre, String title, String id) {
		((ListView) centre.findViewById(R.id.message_center_lv)).performItemClick(null, Integer.parseInt(id) - 1, 0);
		// The type's row is its id minus 1, e.g. id 2 is row 1 of the header-less type list; the
		// title check confirms the right type opened.
		MessageCenterDetailActivity list = follow(centre, MessageCenterDetailActivity.class);
		assertEquals(title, text(list, R.id.common_tv_title));
		return list;
	}

	/** MyCouponActivity with the extras ServerCompleteAcitvity / SubmitServiceDemandActivity send. */
	private MyCouponActivity coupons(String from, String supplierId, String payWay) {
		// With no supplierId only from is passed; otherwise a fixed service type, the pay way, the
		// supplier and an empty order id are added.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class);
		i.putExtra("from", from);
		if (supplierId != null) {
			i.putExtra("serviceTypeId", "262");
			i.putExtra("payWay", payWay);
			i.putExtra("supplierId", supplierId);
			i.putExtra("order_id", "");
		}
		return launch(MyCouponActivity.class, i);
	}

	private static void claim(String base) throws Exception {
		// Claims for the account_id that login stored, with type=0 and the coupon base id in the
		// form.
		String account = RuntimeEnvironment.getApplication().getSharedPreferences("xuhuiyun", 0).getString("account_id", "");
		post("https://api.app-server.example:8202/1/coupon/receiveCouPon", "account_id=" + account + "&type=0&coupon_base_uuid=" + base);
	}

	private static View couponLink(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv).findViewById(R.id.message_center_detail_changed_tv_coupon);
	}

	/** The claim states of the cached coupon messages. */
	private static String cachedStates() {
		StringBuilder b = new StringBuilder();
		// Rows are joined by spaces in the order findAll returns them, e.g. states 1, 0 and 0 give
		// 1 0 0; an empty cache gives an empty string.
		for (DbMsgTypeListTwoObject o : FinalDb.create(RuntimeEnvironment.getApplication(), "messagetwo.db")
				.findAll(DbMsgTypeListTwoObject.class)) {
			b.append(b.length() > 0 ? " " : "").append(o.getState());
		}
		return b.toString();
	}

	/** Pulls the list down past its header, then lets XListView's 2 s refresh delay pass. */
	private static void pull(ListView lv) {
		long t = SystemClock.uptimeMillis();
		// The move from y 10 to y 400 drags 390 pixels in one step, and the up event releases it.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
		idleFor(2000);
	}

	private static XListView loaded(Activity a, int id, int rows) throws Exception {
		final XListView lv = (XListView) a.findViewById(id);
		waitFor("list", new Condition() {
			public boolean met() {
				// Waits for any data row, then asserts the exact count.
				return lv.getAdapter() != null && dataRows(lv) > 0;
			}
		});
		assertEquals(rows, dataRows(lv));
		return lv;
	}

	private static int dataRows(ListView lv) {
		// e.g. an adapter count of 5 with one header and one footer leaves 3 data rows; no adapter
		// counts as 0.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static String row(ListView lv, int position, int id) {
		// Binds a fresh row with no convertView, so no reused view mixes into the checks.
		View v = lv.getAdapter().getView(position, null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static CouponServiceTypeObjetct service(Intent i) {
		return (CouponServiceTypeObjetct) i.getSerializableExtra("couponServiceTypeObjetct");
	}
}
