/*
 * Drives the address screens against BackendServer the way a user does: the list opened from the
 * account screen, the new and edit form with its district wheel and street popup, and the
 * nearby-place picker. Each test logs in a fresh account, so its list starts empty, and seeds rows
 * by posting straight to the server with addAddress. A list screen reads the server only when it
 * is created or resumed, so tests reopen it, or pause and resume it, to see changes.
 */
package com.fenmebex.ucanlife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmebex.ucanlife.bean.Address;
import com.fenmebex.ucanlife.ui.AccountActivity;
import com.fenmebex.ucanlife.ui.AddressManageActivity;
import com.fenmebex.ucanlife.ui.LocationTheAc;
import com.fenmebex.ucanlife.ui.NewAddressActivity;
import com.fenmebex.ucanlife.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list, the new/edit address form, the nearby places. */
public class AddressTest extends AppTestCase {

	@Test
	public void listShowsAddressesOrEmptyStateAndOpensEdit() throws Exception {
		loginNewAccount();
		AccountActivity account = launch(AccountActivity.class, new Intent());
		AddressManageActivity list = openList(account).get();
		// A new account has no addresses, and the title layout is visible; once rows exist it is
		// gone.
		assertEquals(View.VISIBLE, list.findViewById(R.id.rl_address_title).getVisibility());

		addAddress("张三", "徐汇区", "天平路街道", "漕溪北路1号", "0");
		addAddress("李四", "长宁区", "华阳路街道", "长宁路2号", "1");
		// The list was open before seeding, so it is opened again to load the two rows.
		list = openList(account).get();
		ListView lv = (ListView) list.findViewById(R.id.lv_address_list);
		assertEquals(View.GONE, list.findViewById(R.id.rl_address_title).getVisibility());
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		// The region text is the city followed by district and street; the default row reads 默认地址,
		// and the other row offers 设为默认.
		assertEquals("上海市徐汇区天平路街道", text(row, R.id.add_manager_content));
		assertEquals("默认地址", text(row, R.id.add_manager_defult));
		assertEquals("设为默认", text(lv.getAdapter().getView(1, null, lv), R.id.add_manager_defult));

		row.findViewById(R.id.add_manager_edit).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(NewAddressActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("edit", edit.getStringExtra("type"));
		assertEquals("张三", ((Address.Data) edit.getSerializableExtra("address")).getName());
	}

	@Test
	public void exactlyOneDefaultIsSavedAndDeleteNeedsConfirm() throws Exception {
		loginNewAccount();
		addAddress("张三", "徐汇区", "天平路街道", "漕溪北路1号", "0");
		addAddress("李四", "长宁区", "华阳路街道", "长宁路2号", "1");
		addAddress("王五", "闵行区", "古美街道", "古美路3号", "1");
		AccountActivity account = launch(AccountActivity.class, new Intent());
		AddressManageActivity list = openList(account).get();
		final ListView lv = (ListView) list.findViewById(R.id.lv_address_list);
		// Ticking the third row's box makes it the only default: each character of defaults is one
		// row's flag, with 0 for default, so 110 means the first two rows are no longer default.
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.cb_defult_add).performClick();
		assertEquals("110", defaults(lv));
		// The local list has already changed; the success toast comes only after the server
		// answers.
		waitFor("set default", toast("设置成功！"));
		// 重新打开: 服务器上也只有第三个是默认
		list = openList(account).get();
		final ListView lv2 = (ListView) list.findViewById(R.id.lv_address_list);
		assertEquals("110", defaults(lv2));

		// 删除要确认; 取消则不删
		lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.add_manager_del).performClick();
		// Cancel closes the dialog without deleting, which the second press and the final count of
		// two rows bear out.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.add_manager_del).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您确定要将该常用地址删除？", text(confirm.getWindow().getDecorView(), R.id.content_tv));
		confirm.findViewById(R.id.confirm_btn).performClick();
		// The row leaves only after the server replies, so the count is polled.
		waitFor("row gone", new Condition() {
			public boolean met() {
				return lv2.getAdapter().getCount() == 2;
			}
		});
		// With the first row deleted, the second seeded address moves to the top, both locally and
		// after reopening.
		assertEquals("李四", name(lv2, 0));
		list = openList(account).get();
		ListView lv3 = (ListView) list.findViewById(R.id.lv_address_list);
		assertEquals("李四", name(lv3, 0));
		assertEquals(2, lv3.getAdapter().getCount());
	}

	@Test
	public void newAddressIsSavedAndEditedThroughTheForm() throws Exception {
		loginNewAccount();
		ActivityController<AddressManageActivity> c = openList(launch(AccountActivity.class, new Intent()));
		click(c.get(), R.id.ll_add_new_address);
		NewAddressActivity form = follow(c.get(), NewAddressActivity.class);
		type(form, R.id.et_new_name, "赵六");
		type(form, R.id.et_new_phone, "13912345678");
		// The district must be picked before the street row can be used, since the street list is
		// loaded for it.
		pickDistrict(form, "徐汇区");
		click(form, R.id.rl_street_address);
		// The street popup's list is clicked at position 1, its second street.
		View streets = popup().getContentView();
		((ListView) streets.findViewById(R.id.lvStreet)).performItemClick(null, 1, 1);
		assertEquals("湖南路街道", text(form.getWindow().getDecorView(), R.id.tv_street));
		type(form, R.id.et_new_address, "衡山路5号");
		assertTrue(save(form, "添加成功！").isFinishing());

		// Pausing and resuming the list makes it fetch again and pick up the new address.
		c.pause().resume();
		waitIdle(c.get());
		ListView lv = (ListView) c.get().findViewById(R.id.lv_address_list);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("上海市徐汇区湖南路街道", text(row, R.id.add_manager_content));
		assertEquals("衡山路5号", text(row, R.id.address_manager));

		row.findViewById(R.id.add_manager_edit).performClick();
		form = follow(c.get(), NewAddressActivity.class);
		waitIdle(form);
		// An edited address shows its region as province-city-district, filled in from the
		// Address.Data extra.
		assertEquals("上海-上海市-徐汇区", text(form.getWindow().getDecorView(), R.id.tv_new_city));
		type(form, R.id.et_new_address, "衡山路6号");
		save(form, "修改成功！");
		c.pause().resume();
		waitIdle(c.get());
		// The same ListView object is checked, since resume reloads it in place; the edit replaced
		// the row rather than adding one.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("衡山路6号", text(lv.getAdapter().getView(0, null, lv), R.id.address_manager));
	}

	@Test
	public void newAddressChecksRunInOrder() throws Exception {
		loginNewAccount();
		NewAddressActivity form = launch(NewAddressActivity.class, new Intent());
		// Before a district is chosen, the street row only shows a toast.
		click(form, R.id.rl_street_address);
		assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());
		// Each save shows the message of the first failing check only, so filling one field at a
		// time walks the chain: name, empty phone, three bad phones each with its own message,
		// region, detail address, then street.
		save(form, "姓名不能为空！");
		type(form, R.id.et_new_name, "赵六");
		save(form, "手机号码不能为空！");
		type(form, R.id.et_new_phone, "2391234567");
		save(form, "电话号码无效");
		type(form, R.id.et_new_phone, "1391234567-");
		save(form, "电话号码里包含特殊字符！");
		type(form, R.id.et_new_phone, "1391234567a");
		save(form, "请输入正确的手机号码！");
		type(form, R.id.et_new_phone, "13912345678");
		save(form, "请选择省市区！");
		pickDistrict(form, "闵行区");
		save(form, "详细地址不能为空！");
		type(form, R.id.et_new_address, "古美路3号");
		save(form, "街道/镇不能为空！！");
		assertFalse(form.isFinishing());
	}

	@Test
	public void nearbyPlaceFillsTheForm() throws Exception {
		loginNewAccount();
		// The standin.location property carries a position and the province, city and district for
		// the location lookup; finally always clears it so other tests never see it.
		System.setProperty("standin.location", "31.1889,121.4371,上海市,上海市,徐汇区");
		try {
			pickNearbyPlace();
			// 逆地理编码失败 (如断网): 显示重新加载
			LocationTheAc failed = launch(LocationTheAc.class, new Intent());
			// Calls the geocode callback directly with a null result and code 1804 to reach the
			// failure case without the network.
			failed.onRegeocodeSearched(null, 1804);
			assertEquals(View.GONE, failed.findViewById(R.id.progress_bar_layout).getVisibility());
			assertEquals(View.VISIBLE, failed.findViewById(R.id.reload_layout).getVisibility());
		} finally {
			System.clearProperty("standin.location");
		}
	}

	private static void pickNearbyPlace() throws Exception {
		NewAddressActivity form = launch(NewAddressActivity.class, new Intent());
		click(form, R.id.rl_location);
		// The form starts the picker for a result; the same intent is launched here by hand, and
		// its result is fed back with receiveResult because nothing delivers it otherwise.
		Intent request = shadowOf(form).getNextStartedActivity();
		final LocationTheAc places = launch(LocationTheAc.class, request);
		final ListView lv = (ListView) places.findViewById(R.id.location_lv);
		waitFor("places", new Condition() {
			public boolean met() {
				return lv.getAdapter() != null;
			}
		});
		assertEquals("上海市徐汇区徐家汇街道华亭宾馆", text(lv.getAdapter().getView(0, null, lv), R.id.text_context));
		// The region then uses the place's own province and city, so it reads 上海市-上海市-徐汇区, not the
		// 上海-上海市- form that the wheel gives.
		lv.performItemClick(null, 1, 1);
		shadowOf(form).receiveResult(request, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		View v = form.getWindow().getDecorView();
		assertEquals("上海市-上海市-徐汇区", text(v, R.id.tv_new_city));
		assertEquals("徐家汇街道", text(v, R.id.tv_street));
		assertEquals("东亚大厦", text(v, R.id.et_new_address));
	}

	/** 区域滚轮弹窗里选上海的一个区并确定, 等街道列表加载。 */
	private static void pickDistrict(NewAddressActivity form, String district) throws Exception {
		click(form, R.id.rl_city_address);
		View wheels = popup().getContentView();
		// The third wheel is set to the district's index in shanghai_item; a district missing from
		// the array gives -1, which WheelView clamps to 0, so the tv_new_city assertion is what
		// catches a wrong name.
		String[] all = form.getResources().getStringArray(R.array.shanghai_item);
		((WheelView) wheels.findViewById(R.id.wheel_3_3)).setCurrentItem(java.util.Arrays.asList(all).indexOf(district));
		wheels.findViewById(R.id.wheel_3_confirm_btn).performClick();
		assertEquals("上海-上海市-" + district, text(form.getWindow().getDecorView(), R.id.tv_new_city));
		waitIdle(form);
	}

	private static PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		return p;
	}

	/** 点标题栏的"保存"; 校验失败的提示同步出现, 成功的在服务器答复后。 */
	private static NewAddressActivity save(NewAddressActivity form, String toast) throws Exception {
		click(form, R.id.message_tv);
		// A latest toast with the same text left from an earlier step would end the wait at once.
		waitFor(toast, toast(toast));
		return form;
	}

	/** 打开 AccountActivity 的"常用地址管理"行所开的列表, 等 onCreate 和 onPostResume 的两次加载都回来。 */
	private static ActivityController<AddressManageActivity> openList(AccountActivity account) throws Exception {
		((ListView) account.findViewById(R.id.lv_account_main)).performItemClick(null, 3, 3);
		// The controller is built by hand so create and resume can each be waited on, and it is
		// returned so tests can pause and resume the same screen.
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(AddressManageActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class, next);
		waitIdle(c.create().get());
		c.start().postCreate(null).resume().visible();
		waitIdle(c.get());
		return c;
	}

	/** 等页面的进度条消失 (它的请求已答复)。 */
	static void waitIdle(final Activity a) throws Exception {
		waitFor("progress of " + a.getClass().getSimpleName(), new Condition() {
			public boolean met() {
				// The activity's layout must contain progress_bar_layout; the wait ends as soon as
				// it is GONE.
				return a.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE;
			}
		});
	}

	static Condition toast(final String text) {
		return new Condition() {
			public boolean met() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String defaults(ListView lv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// e.g. flags 1, 1 and 0 give 110.
			sb.append(((Address.Data) lv.getAdapter().getItem(i)).getIsDefault());
		}
		return sb.toString();
	}

	private static String name(ListView lv, int i) {
		return ((Address.Data) lv.getAdapter().getItem(i)).getName();
	}

	/** 给当前登录的账号存一个上海的地址 (flag "0" 为默认)。 */
	static void addAddress(String name, String town, String street, String address, String flag) throws Exception {
		// account_id is read from the preferences that login wrote, so a login must come first;
		// the texts are URL-encoded as UTF-8 because they are Chinese in a form body.
		SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("xuhuiyun", 0);
		post("https://api.app-server.example:8202/1/address/addressServlet", "meid=" + p.getString("account_id", "")
				+ "&name=" + enc(name) + "&phone=13912345678&province=" + enc("上海") + "&city=" + enc("上海市")
				+ "&town=" + enc(town) + "&street=" + enc(street) + "&address=" + enc(address) + "&flag=" + flag);
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}
}
