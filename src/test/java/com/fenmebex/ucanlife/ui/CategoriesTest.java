/*
 * Checks the service category screen, the service introduction screen and the price page, reaching
 * each from the home tiles the way a user would. classify opens the category screen from a home
 * tile, and orderForm goes one step further into the order form for a grid cell. assertOrder
 * clicks a grid cell and checks the intent's servicetype and selectName extras, which is how every
 * path into the order form is verified. names builds each cell through the adapter, so it reads
 * all labels whether or not they are on screen.
 */
package com.fenmebex.ucanlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.R;

import org.junit.Test;

import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories, the service introduction and the price page. */
public class CategoriesTest extends AppTestCase {

	@Test
	public void classifyTabsShowServicesAndOpenOrderForm() throws Exception {
		// The health tile opens the category screen with the health tab already checked.
		final ClassifyAc c = classify(R.id.main_health_life);
		assertTrue(((RadioButton) c.findViewById(R.id.radio_health_service)).isChecked());
		GridView grid = (GridView) c.findViewById(R.id.classifyac_gridview);
		assertEquals("[陪医, 送药, 上门护理, 预约挂号]", names(grid, R.id.tv_name));
		// The header image arrives from the server later, so the test polls until the ImageView
		// holds a drawable.
		waitFor("header image from the server", new Condition() {
			public boolean met() {
				return ((ImageView) c.findViewById(R.id.function_txt_prompt)).getDrawable() != null;
			}
		});
		// For this cell the selected name is the same as the service type.
		assertOrder(c, grid, 1, "送药", "送药");

		((RadioGroup) c.findViewById(R.id.classify_rg)).check(R.id.radio_life_service);
		// Checking the life tab reloads the grid with 9 services; its first cell preselects 空调
		// under 家电维修, while the third passes its type as the selected name.
		assertEquals(9, grid.getAdapter().getCount());
		assertOrder(c, grid, 0, "家电维修", "空调");
		assertOrder(c, grid, 2, "家政服务", "家政服务");
	}

	@Test
	public void introductionOpensPricePageAndOrderFormWithChosenItem() throws Exception {
		// Item 0 of the life services is 家电维修, so the introduction opens with its seven appliances
		// and 空调 selected.
		SubmitServiceDemandActivity form = orderForm(R.id.main_life_service, 0);
		click(form, R.id.iv_submit_demand_show_introduce);
		ServiceExplanationActivity s = follow(form, ServiceExplanationActivity.class);
		assertEquals("家电维修", text(s, R.id.common_tv_title));
		assertEquals("[空调, 冰箱, 洗衣机, 电视机, 热水器, 电脑, 燃气灶具]",
				names((GridView) s.findViewById(R.id.service_explanation_gv), R.id.service_expalanation_tv_name));
		assertEquals("空调", text(s, R.id.service_expalanation_tv_select_name));

		// The price link passes the page's HTML file name as the fileName extra for
		// ServicePriceActivity.
		click(s, R.id.server_price);
		Intent price = shadowOf(s).getNextStartedActivity();
		assertEquals(ServicePriceActivity.class.getName(), price.getComponent().getClassName());
		assertEquals("service_price_jiadian.html", price.getStringExtra("fileName"));

		// 点选一项即下单; 提交按钮也带上选中的那一项
		assertOrder(s, (GridView) s.findViewById(R.id.service_explanation_gv), 1, "家电维修", "冰箱");
		// The submit button carries the cell clicked last, 冰箱, not the default 空调.
		click(s, R.id.service_expalanation_bt_submit);
		assertEquals("冰箱", shadowOf(s).getNextStartedActivity().getStringExtra("selectName"));

		// 价格含 "无" 时价格栏不打开价目表
		s = launch(ServiceExplanationActivity.class, new Intent().putExtra("servicetypes", "空调清洗"));
		// Launched directly for 空调清洗, the price click starts nothing, so getNextStartedActivity
		// returns null.
		click(s, R.id.server_price);
		assertNull(shadowOf(s).getNextStartedActivity());
	}

	@Test
	public void pricePageLoadsTheServiceAsset() throws Exception {
		SubmitServiceDemandActivity form = orderForm(R.id.main_health_life, 0);
		click(form, R.id.iv_submit_demand_show_price);
		ServicePriceActivity p = follow(form, ServicePriceActivity.class);
		assertEquals("服务价目表", text(p, R.id.common_tv_title));
		assertEquals("file:///android_asset/service_price_peitong.html",
				shadowOf((WebView) p.findViewById(R.id.wv_service_price)).getLastLoadedUrl());
		// The \A delimiter makes next() return the whole stream, so the asset is read in full as
		// UTF-8 and must mention 陪医.
		assertTrue(new Scanner(p.getAssets().open("service_price_peitong.html"), "UTF-8").useDelimiter("\\A").next()
				.contains("陪医"));
	}

	/** The categories screen opened from the home tile. */
	private static ClassifyAc classify(int tile) {
		MainActivity main = launch(MainActivity.class, new Intent());
		// The tile's click handler is called directly with the tile view, without dispatching
		// touch events.
		main.onTextViewClick(main.findViewById(tile));
		return follow(main, ClassifyAc.class);
	}

	/** The order form opened from a category's grid item. */
	private static SubmitServiceDemandActivity orderForm(int tile, int item) {
		ClassifyAc c = classify(tile);
		GridView grid = (GridView) c.findViewById(R.id.classifyac_gridview);
		// performItemClick with a null view still reaches the grid's item listener with the
		// position.
		grid.performItemClick(null, item, item);
		return follow(c, SubmitServiceDemandActivity.class);
	}

	private static void assertOrder(Activity a, GridView grid, int item, String type, String selectName) {
		grid.performItemClick(null, item, item);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SubmitServiceDemandActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(type, next.getStringExtra("servicetype"));
		assertEquals(selectName, next.getStringExtra("selectName"));
	}

	/** The labels of a grid's cells, as "[a, b]". */
	private static String names(GridView grid, int labelId) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a new cell for every position.
			View cell = grid.getAdapter().getView(i, null, grid);
			// The first label is preceded by "[" and the others by ", ", so labels a, b, c give
			// "[a, b, c]"; with no cells only "]" is returned.
			sb.append(i == 0 ? "[" : ", ").append(((TextView) cell.findViewById(labelId)).getText());
		}
		return sb.append("]").toString();
	}

	/**
	 * Reads a TextView's current text as a String.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
