/*
 * Launches the organisation map screen and checks it from start to finish. It expects one marker
 * per entry of XuhuiLocation.xuHuiAddress, the starting camera, a red boundary ring that is drawn
 * later, and the organisation list popup. Choosing an entry from that popup closes it, moves the
 * camera and fills the info panel. The assertCamera helper reads the AMap camera position after
 * each of these steps.
 */
package com.fenmebex.ucanlife;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.fenmebex.ucanlife.ui.XuhuiMapActivity;
import com.fenmebex.ucanlife.util.XuhuiLocation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The organisation map (XuhuiMapActivity on the map stand-in). */
public class MapTest extends AppTestCase {

	@Test
	public void organisationsMarkedBoundaryDrawnAndChosenOneShown() throws Exception {
		XuhuiMapActivity map = launch(XuhuiMapActivity.class, new Intent());
		final AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
		// Markers follow the order of xuHuiAddress, so the title check at index 23 depends on that
		// array's order.
		assertEquals(XuhuiLocation.xuHuiAddress.length, aMap.getMarkers().size());
		assertEquals("徐汇区民政局", aMap.getMarkers().get(23).getTitle());
		assertCamera(aMap, 31.1884, 121.4368, 12.5f);
		// The boundary polyline appears later than the markers, so the test polls until exactly
		// one polyline exists instead of reading the list right away.
		waitFor("boundary", new Condition() {
			public boolean met() {
				return aMap.getPolylines().size() == 1;
			}
		});
		PolylineOptions line = aMap.getPolylines().get(0);
		assertEquals(Color.RED, line.getColor());
		List<LatLng> ring = line.getPoints();
		// The ring has 18 points, and the first latitude and last longitude pin both ends of the
		// loaded coordinate list.
		assertEquals(18, ring.size());
		assertEquals(31.2280, ring.get(0).latitude, 1e-9);
		assertEquals(121.4450, ring.get(17).longitude, 1e-9);
		// 查看: 机构列表, 选一个
		click(map, R.id.message_tv);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView lv = (ListView) popup.getContentView().findViewById(R.id.lv_xuhuilocat);
		assertEquals(XuhuiLocation.xuHuiAddress.length, lv.getAdapter().getCount());
		// Choosing row 5 must dismiss the popup, leave the window alpha at full opacity 1, and
		// move the camera from zoom 12.5 to 16 on that organisation.
		lv.performItemClick(null, 5, 5);
		assertFalse(popup.isShowing());
		assertEquals(1f, map.getWindow().getAttributes().alpha, 0);
		assertCamera(aMap, 31.1448, 121.4463, 16f);
		assertEquals("长桥街道社区事务受理服务中心", ((TextView) map.findViewById(R.id.tv_locainfo_name)).getText().toString());
		assertEquals("徐汇区罗秀路820号", ((TextView) map.findViewById(R.id.tv_locainfo_address)).getText().toString());
	}

	/**
	 * Compares the camera target within 1e-9 degrees and the zoom exactly, so any change of zoom
	 * level, even a fractional one, fails.
	 */
	private static void assertCamera(AMap map, double lat, double lng, float zoom) {
		CameraPosition c = map.getCameraPosition();
		assertEquals(lat, c.target.latitude, 1e-9);
		assertEquals(lng, c.target.longitude, 1e-9);
		assertEquals(zoom, c.zoom, 0);
	}
}
