/*
 * Works directly on the app-wide MyApplication.db, adding AddressInfo rows and reading them back
 * as a short string in which * marks commonAdd 1. The tests check that making one address the
 * default clears the flag on the others, and that updating an unknown id changes 0 rows. They also
 * check that the store keeps working after close(), and that a failing batchUpdate is rolled back
 * as a whole.
 */
package com.fenmebex.ucanlife.db;

import com.fenmebex.ucanlife.AppTestCase;
import com.fenmebex.ucanlife.bean.AddressInfo;
import com.fenmebex.ucanlife.config.MyApplication;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's SQLite store (MyApplication.db): one default address, and use after close(). */
public class SqlDataBaseTest extends AppTestCase {

	private static AddressInfo address(String name, int common) {
		AddressInfo a = new AddressInfo();
		a.setName(name);
		a.setCity("上海市");
		a.setCommonAdd(common);
		return a;
	}

	/** Names of the rows, with * after the default ones, in id order. */
	private static String rows(SqlDataBase db) {
		StringBuilder sb = new StringBuilder();
		for (AddressInfo a : db.getAllAddressInfo()) {
			// Example: three rows where only the first has commonAdd 1 read as "甲* 乙 丙".
			sb.append(a.getName()).append(a.getCommonAdd() == 1 ? "* " : " ");
		}
		return sb.toString().trim();
	}

	@Test
	public void oneDefaultAddressAndUseAfterClose() {
		SqlDataBase db = MyApplication.db;
		db.addAddressInfo(address("甲", 1));
		db.addAddressInfo(address("乙", 0));
		db.addAddressInfo(address("丙", 0));
		assertEquals("甲* 乙 丙", rows(db));
		List<AddressInfo> all = db.getAllAddressInfo();
		AddressInfo b = all.get(1);
		// Making the second row the default also takes the star off the first, as the next
		// assertion shows.
		b.setCommonAdd(1);
		assertEquals(1, db.updateAddressInfo(b.getId(), b));
		assertEquals("甲 乙* 丙", rows(db));
		// An id that matches no row updates nothing and returns 0.
		assertEquals(0, db.updateAddressInfo(999, address("丁", 0)));

		db.close();
		// A delete after close() still removes one row, so the store reopens on use.
		assertEquals(1, db.deleteItemAddressInfo(all.get(0).getId()));
		assertEquals("乙* 丙", rows(db));
	}

	@Test
	public void failedBatchIsRolledBackAndLeavesTheStoreUsable() {
		SqlDataBase db = MyApplication.db;
		db.addAddressInfo(address("甲", 1));
		// The second statement fails, so the whole batch returns false and the rename done by the
		// first is undone.
		assertFalse(db.batchUpdate(Arrays.asList("UPDATE AddressInfo SET name='乙'", "INSERT INTO NoSuchTable VALUES(1)")));
		assertEquals("甲*", rows(db));
		db.addAddressInfo(address("丙", 0));
		assertEquals("甲* 丙", rows(db));
		// The WHERE limits the rename to the default row, leaving 丙 untouched.
		assertTrue(db.batchUpdate(Arrays.asList("UPDATE AddressInfo SET name='乙' WHERE commonAdd=1")));
		assertEquals("乙* 丙", rows(db));
	}
}
