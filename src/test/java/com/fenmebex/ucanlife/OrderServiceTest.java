/*
 * Drives the service order form SubmitServiceDemandActivity as a user would. The form is opened
 * from a category grid and given addresses, a sub-type, a supplier and a coupon. It is then
 * checked for its validations, its date and time wheels, the district rule for haircuts and the
 * registration order. Screens the form starts are launched by hand, and their results are fed back
 * with receiveResult. Server state such as addresses and coupons is set up by posting to the API
 * first. waitIdle and waitFor hold the test until each screen's requests have answered, and
 * submitted returns the newest order as the order list shows it.
 */
package com.fenmebex.ucanlife;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.ListView;

import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.ui.AddressManageActivity;
import com.fenmebex.ucanlife.ui.ClassifyAc;
import com.fenmebex.ucanlife.ui.LoginActivity;
import com.fenmebex.ucanlife.ui.MyCouponActivity;
import com.fenmebex.ucanlife.ui.MyOrderActivity;
import com.fenmebex.ucanlife.ui.ServiceExplanationActivity;
import com.fenmebex.ucanlife.ui.ServicePriceActivity;
import com.fenmebex.ucanlife.ui.SubmitServiceDemandActivity;
import com.fenmebex.ucanlife.ui.SubmitServiceSuccessActivity;
import com.fenmebex.ucanlife.widget.LrlfDialog;
import com.fenmebex.ucanlife.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order form (SubmitServiceDemandActivity), its checks, pickers and submit branches. */
public class OrderServiceTest extends AppTestCase {

	@Test
	public void orderWithSubTypeSupplierAndCouponReachesMyOrders() throws Exception {
		loginNewAccount();
		// This form opens before any address exists, so it starts with no address.
		SubmitServiceDemandActivity empty = open("life", 0);
		// The first address is not the default (flag 1) and the second is (flag 0). List row 0 is
		// the non-default one.
		addAddress("李四", "长宁区", "华阳路街道", "长宁路2号", "1");
		addAddress("张三", "徐汇区", "天平路街道", "漕溪北路1号", "0");
		// Gives the account the coupon that is picked later in the coupon list.
		post("https://api.app-server.example:8202/1/coupon/receiveCouPon", "account_id=" + pref("account_id") + "&type=&coupon_base_uuid=cb-201");
		// 表单还没有地址时, 点的一行 (不是默认的) 也要带回
		pickAddress(empty, 0);
		assertEquals("用户姓名：李四 13912345678", text(empty, R.id.service_user));
		// A newly opened form loads the default address, and picking row 0 then replaces it.
		SubmitServiceDemandActivity form = open("life", 0);
		assertEquals("用户姓名：张三 13912345678", text(form, R.id.service_user));
		assertEquals("服务地址：上海市徐汇区天平路街道漕溪北路1号", text(form, R.id.service_address));
		pickAddress(form, 0);
		assertEquals("用户姓名：李四 13912345678", text(form, R.id.service_user));

		click(form, R.id.rl_service_type);
		// Item 1 of the sub-type list sets the type text. The supplier list can only be used after
		// its request has answered, hence waitIdle before choosing.
		choose(1);
		assertEquals("冰箱", text(form, R.id.tv_service_type));
		click(form, R.id.service_supplier_layout);
		waitIdle(form);
		choose(1);
		assertEquals("优家家电服务中心", text(form, R.id.service_supplier_textview));

		click(form, R.id.service_coupon_rlly);
		// The coupon screen is started with from 1, and Robolectric records the start without
		// running it. The test therefore launches the screen itself, picks row 1 and hands the
		// result back to the form.
		Intent request = shadowOf(form).getNextStartedActivity();
		assertEquals("1", request.getStringExtra("from"));
		MyCouponActivity coupons = launch(MyCouponActivity.class, request);
		waitIdle(coupons);
		((ListView) coupons.findViewById(R.id.my_coupon_lv)).performItemClick(null, 1, 1);
		shadowOf(form).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("家电维修代金券10元", text(form, R.id.service_select_coupon));

		click(form, R.id.iv_submit_demand_show_price);
		// The price and explanation icons start their pages with the HTML file name and the
		// service type name of this category.
		assertEquals("service_price_jiadian.html", next(form, ServicePriceActivity.class).getStringExtra("fileName"));
		click(form, R.id.iv_submit_demand_show_introduce);
		assertEquals("家电维修", next(form, ServiceExplanationActivity.class).getStringExtra("servicetypes"));

		type(form, R.id.et_submit_service_demand_service, "不制冷");
		// The stored order joins sub-type and demand with a colon (冰箱:不制冷). Its address is city,
		// district, street and detail, without the province.
		ServiceInfo.Services order = submit(form);
		assertEquals("家电维修", order.getName());
		assertEquals("冰箱:不制冷", order.getDescription());
		assertEquals("101", order.getSupply_id());
		assertEquals("家电维修代金券", order.getCouponName());
		assertEquals("上海市长宁区华阳路街道长宁路2号", order.getAddress());
	}

	@Test
	public void formChecksRunInOrderAndLoggedOutGoesToLogin() throws Exception {
		// Without a login, submitting goes to the login screen with serviceprocess as the
		// fromType.
		SubmitServiceDemandActivity form = open("life", 2);
		click(form, R.id.bt_submit_service);
		Intent login = next(form, LoginActivity.class);
		assertEquals("serviceprocess", login.getStringExtra("fromType"));

		loginNewAccount();
		form = open("life", 2);
		assertEquals("点击增加服务地址", text(form, R.id.service_user));
		// The checks run demand first, then address, so the empty demand is reported even though
		// the address is missing too.
		submitExpect(form, "服务需求为空");
		type(form, R.id.et_submit_service_demand_service, "擦窗");
		submitExpect(form, "服务地址为空");

		StringBuilder longAddress = new StringBuilder();
		// Thirteen copies of a seven-character text make a 91-character detail address, which the
		// form refuses without starting any activity.
		for (int i = 0; i < 13; i++) {
			longAddress.append("漕溪北路一千号");
		}
		addAddress("张三", "徐汇区", "天平路街道", longAddress.toString(), "0");
		form = open("life", 2);
		type(form, R.id.et_submit_service_demand_service, "擦窗");
		submitExpect(form, "服务地址过长，请修改");
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void dateAndTimePickersRefuseAPastMoment() throws Exception {
		// 取一个此刻约为中午的时区, 当天 00:00 总在过去, 次日 00:00 总在将来
		TimeZone saved = TimeZone.getDefault();
		// With the current UTC hour h, the zone GMT(12 - h) puts local time near noon. At 03 UTC
		// it is GMT+09:00, and at 20 UTC it is GMT-08:00. The format %+03d always gives a sign and
		// two digits, and h from 0 to 23 keeps the offset within -11 to +12.
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
		try {
			SubmitServiceDemandActivity form = open("life", 2);
			String today = text(form, R.id.service_show_tv_date);
			String now = text(form, R.id.service_show_tv_time);
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DAY_OF_MONTH, 1);
			// Tomorrow is accepted, and on that date 00:00 lies in the future.
			pickDate(form, tomorrow);
			assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), text(form, R.id.service_show_tv_date));
			pickTime(form);
			assertEquals("00:00", text(form, R.id.service_show_tv_time));

			// Picking today while the time is still 00:00 gives a past moment, so a toast appears
			// and both date and time return to the values they had on opening.
			pickDate(form, Calendar.getInstance());
			assertEquals("所选的时间小于当前时间", ShadowToast.getTextOfLatestToast());
			assertEquals(today, text(form, R.id.service_show_tv_date));
			assertEquals(now, text(form, R.id.service_show_tv_time));
			// The toast is cleared so the next assertion sees only the time pick's toast, since
			// 00:00 today is again in the past.
			ShadowToast.reset();
			pickTime(form);
			assertEquals("所选的时间小于当前时间", ShadowToast.getTextOfLatestToast());
			assertEquals(now, text(form, R.id.service_show_tv_time));
		} finally {
			// The default zone is restored even when an assertion fails, so later tests run in the
			// usual zone.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void haircutOnlyInXuhuiOrMinhangAfterConfirm() throws Exception {
		loginNewAccount();
		addAddress("李四", "长宁区", "华阳路街道", "长宁路2号", "0");
		// Grid position 7 is the haircut service. With a Changning default address, submitting
		// shows an LrlfDialog and starts nothing.
		SubmitServiceDemandActivity form = open("life", 7);
		type(form, R.id.et_submit_service_demand_service, "剪短");
		click(form, R.id.bt_submit_service);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LrlfDialog);
		assertNull(shadowOf(form).getNextStartedActivity());

		addAddress("王五", "闵行区", "古美街道", "古美路3号", "0");
		// With a Minhang default address, a tip dialog appears instead, and only its confirm
		// button submits the order.
		form = open("life", 7);
		type(form, R.id.et_submit_service_demand_service, "剪短");
		click(form, R.id.bt_submit_service);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) tip.findViewById(R.id.content_tv)).getText().toString().startsWith("该服务仅针对住在徐汇区及闵行的"));
		tip.findViewById(R.id.confirm_btn).performClick();
		ServiceInfo.Services order = submitted(form);
		assertEquals("上门理发", order.getName());
		assertEquals("上海市闵行区古美街道古美路3号", order.getAddress());
	}

	@Test
	public void registrationOrderSendsDistrictAndStreetInTheirPlaces() throws Exception {
		loginNewAccount();
		addAddress("张三", "徐汇区", "天平路街道", "漕溪北路1号", "0");
		// Health position 3 is registration, and its stored address must still hold district
		// before street.
		SubmitServiceDemandActivity form = open("health", 3);
		type(form, R.id.et_submit_service_demand_service, "眼科");
		ServiceInfo.Services order = submit(form);
		assertEquals("预约挂号", order.getName());
		assertEquals("上海市徐汇区天平路街道漕溪北路1号", order.getAddress());
	}

	/** 分类页 (生活/健康) 点第 position 个服务所开的订单表单, 地址已加载。 */
	private static SubmitServiceDemandActivity open(String intoType, int position) throws Exception {
		ClassifyAc classify = launch(ClassifyAc.class, new Intent().putExtra("intoType", intoType));
		((GridView) classify.findViewById(R.id.classifyac_gridview)).performItemClick(null, position, position);
		SubmitServiceDemandActivity form = follow(classify, SubmitServiceDemandActivity.class);
		// Waiting here means the default address is already in the form when the caller reads it.
		waitIdle(form);
		return form;
	}

	/** 地址列表的选择模式: 点第 position 行即带回该地址。 */
	private static void pickAddress(SubmitServiceDemandActivity form, int position) throws Exception {
		click(form, R.id.service_address_layout);
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertTrue(pick.getBooleanExtra("isSkip", false));
		AddressManageActivity list = launch(AddressManageActivity.class, pick);
		waitIdle(list);
		((ListView) list.findViewById(R.id.lv_address_list)).performItemClick(null, position, position);
		// The launched list's result is handed to the form as if the form had received it on
		// return from that screen.
		shadowOf(form).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	/** 点最近弹出的选择列表的第 i 项。 */
	private static void choose(int i) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((ListView) d.findViewById(R.id.address_popupwindow_lv)).performItemClick(null, i, i);
	}

	/**
	 * Sets the three date wheels by index. The year is an offset from the current year, the month
	 * is Calendar.MONTH (already zero-based) and the day is day minus one. Tomorrow on 1 January
	 * of next year gives 1, 0, 0.
	 */
	private static void pickDate(SubmitServiceDemandActivity form, Calendar day) {
		click(form, R.id.service_show_tv_date);
		((WheelView) form.findViewById(R.id.wheel_3_1)).setCurrentItem(day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
		((WheelView) form.findViewById(R.id.wheel_3_2)).setCurrentItem(day.get(Calendar.MONTH));
		((WheelView) form.findViewById(R.id.wheel_3_3)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
		click(form, R.id.wheel_3_confirm_btn);
	}

	/** 时间滚轮选 00:00 并确定。 */
	private static void pickTime(SubmitServiceDemandActivity form) {
		click(form, R.id.service_show_tv_time);
		((WheelView) form.findViewById(R.id.wheel_two_1)).setCurrentItem(0);
		((WheelView) form.findViewById(R.id.wheel_two_2)).setCurrentItem(0);
		click(form, R.id.wheel_two_confirm_btn);
	}

	private static void submitExpect(SubmitServiceDemandActivity form, String toast) {
		// Clearing toasts first means a click that shows no toast fails, instead of passing on an
		// older one.
		ShadowToast.reset();
		click(form, R.id.bt_submit_service);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static ServiceInfo.Services submit(SubmitServiceDemandActivity form) throws Exception {
		click(form, R.id.bt_submit_service);
		return submitted(form);
	}

	/** 提交成功页 → "我的订单", 返回最新的订单。 */
	private static ServiceInfo.Services submitted(final SubmitServiceDemandActivity form) throws Exception {
		waitFor("submitted", new Condition() {
			public boolean met() {
				return shadowOf(form).peekNextStartedActivity() != null;
			}
		});
		SubmitServiceSuccessActivity done = follow(form, SubmitServiceSuccessActivity.class);
		click(done, R.id.service_success_submit);
		MyOrderActivity orders = follow(done, MyOrderActivity.class);
		waitIdle(orders);
		ListView lv = (ListView) orders.findViewById(R.id.service_process_lv_all);
		// The first data row comes after any header views, and it holds the newest order.
		return (ServiceInfo.Services) lv.getItemAtPosition(lv.getHeaderViewsCount());
	}

	private static Intent next(Activity from, Class<?> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String pref(String name) {
		// Reads the app's xuhuiyun preferences. A missing key gives an empty string, which then
		// goes into requests as is.
		return RuntimeEnvironment.getApplication().getSharedPreferences("xuhuiyun", 0).getString(name, "");
	}

	/** 等页面的进度条消失 (它的请求已答复)。 */
	private static void waitIdle(final Activity a) throws Exception {
		waitFor("progress of " + a.getClass().getSimpleName(), new Condition() {
			public boolean met() {
				return a.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE;
			}
		});
	}

	/** 给登录的账号存一个上海的地址 (flag "0" 为默认)。 */
	private static void addAddress(String name, String town, String street, String address, String flag) throws Exception {
		// Every address gets the same phone and Shanghai as province and city, so form texts
		// differ only in name, district, street and detail.
		post("https://api.app-server.example:8202/1/address/addressServlet", "meid=" + pref("account_id") + "&name=" + enc(name)
				+ "&phone=13912345678&province=" + enc("上海") + "&city=" + enc("上海市") + "&town=" + enc(town)
				+ "&street=" + enc(street) + "&address=" + enc(address) + "&flag=" + flag);
	}

	private static String enc(String s) throws Exception {
		// UTF-8 URL encoding keeps the Chinese values intact in the form body.
		return URLEncoder.encode(s, "UTF-8");
	}
}
