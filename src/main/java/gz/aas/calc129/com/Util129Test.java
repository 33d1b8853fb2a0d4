/*
 * Checks the static helpers of Util129 against fixed expected values, with one JUnit 3 test method
 * per helper. Each test is a flat list of assertEquals calls, with no loops and no state shared
 * between tests. Most helpers take an int in 0..23 or an angle in degrees and return a small index
 * or value. Several expectations agree with each other: findValInPan reads a nine-slot array at
 * the index findInxInPan gives, findValInYuanDanPan's answers match those two tables, and
 * three_yuan_inx takes the 0..8 range that nine_yun_inx is asserted to return.
 */
package gz.aas.calc129.com;

import junit.framework.TestCase;

/**
 * JUnit 3 finds each public void method whose name starts with "test" by reflection and runs it on
 * a fresh instance. The method name's prefix, not an annotation, decides what runs, so a renamed
 * method without that prefix would silently stop being tested.
 */
public class Util129Test extends TestCase {

	/**
	 * setUp and tearDown run before and after every test method. Both only hand off to TestCase,
	 * so there is no fixture, and each test builds what it needs inline.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * All 24 inputs 0..23 are checked, and every expected result is (n + 12) mod 24. Inputs 0..11
	 * rise to 12..23 and inputs 12..23 wrap to 0..11, so face(5) is 17 and face(15) is 3.
	 */
	public void testFace() {
		assertEquals(12, Util129.face(0));
		assertEquals(13, Util129.face(1));
		assertEquals(14, Util129.face(2));
		assertEquals(15, Util129.face(3));
		assertEquals(16, Util129.face(4));
		assertEquals(17, Util129.face(5));
		assertEquals(18, Util129.face(6));
		assertEquals(19, Util129.face(7));
		assertEquals(20, Util129.face(8));
		assertEquals(21, Util129.face(9));
		assertEquals(22, Util129.face(10));
		assertEquals(23, Util129.face(11));
		assertEquals(0, Util129.face(12));
		assertEquals(1, Util129.face(13));
		assertEquals(2, Util129.face(14));
		assertEquals(3, Util129.face(15));
		assertEquals(4, Util129.face(16));
		assertEquals(5, Util129.face(17));
		assertEquals(6, Util129.face(18));
		assertEquals(7, Util129.face(19));
		assertEquals(8, Util129.face(20));
		assertEquals(9, Util129.face(21));
		assertEquals(10, Util129.face(22));
		assertEquals(11, Util129.face(23));
	}

	/**
	 * Inputs 0..23 fall into eight runs of three consecutive values, and each run maps to one
	 * index in 0..8. Taken from input 8 upward, the runs give 0, 1, 2, 5, 8, 7, 6, 3, and index 4
	 * is never produced. Read as a row-major 3-by-3 grid, this order circles the outer cells
	 * clockwise from the top-left; for example, 17..19 land on 5, the middle of the right column.
	 */
	public void testFindInxInPan() {
		assertEquals(0, Util129.findInxInPan(8));
		assertEquals(0, Util129.findInxInPan(9));
		assertEquals(0, Util129.findInxInPan(10));
		assertEquals(1, Util129.findInxInPan(11));
		assertEquals(1, Util129.findInxInPan(12));
		assertEquals(1, Util129.findInxInPan(13));
		assertEquals(2, Util129.findInxInPan(14));
		assertEquals(2, Util129.findInxInPan(15));
		assertEquals(2, Util129.findInxInPan(16));
		assertEquals(5, Util129.findInxInPan(17));
		assertEquals(5, Util129.findInxInPan(18));
		assertEquals(5, Util129.findInxInPan(19));
		assertEquals(8, Util129.findInxInPan(20));
		assertEquals(8, Util129.findInxInPan(21));
		assertEquals(8, Util129.findInxInPan(22));
		assertEquals(7, Util129.findInxInPan(23));
		// 23, 0 and 1 form the one run that crosses the end of the 0..23 range, so the mapping has
		// to wrap rather than divide the input by three.
		assertEquals(7, Util129.findInxInPan(0));
		assertEquals(7, Util129.findInxInPan(1));
		assertEquals(6, Util129.findInxInPan(2));
		assertEquals(6, Util129.findInxInPan(3));
		assertEquals(6, Util129.findInxInPan(4));
		assertEquals(3, Util129.findInxInPan(5));
		assertEquals(3, Util129.findInxInPan(6));
		assertEquals(3, Util129.findInxInPan(7));
	}

	/**
	 * The first argument is 1..9 and the second is 0..2. For every first argument except 5, second
	 * argument 0 gives a base value, 1 gives the base plus one, and 2 gives the base minus one.
	 * The bases are the middle inputs of findInxInPan's runs. For example, base 12 is the middle
	 * of the run 11..13, which maps to index 1, and index 1 holds 9 in the array makePan(5, false)
	 * returns, matching first argument 9.
	 */
	public void testFindVaInYuanDanPan() {
		assertEquals(12, Util129.findValInYuanDanPan(9, 0));
		assertEquals(13, Util129.findValInYuanDanPan(9, 1));
		assertEquals(11, Util129.findValInYuanDanPan(9, 2));

		assertEquals(3, Util129.findValInYuanDanPan(8, 0));
		assertEquals(4, Util129.findValInYuanDanPan(8, 1));
		assertEquals(2, Util129.findValInYuanDanPan(8, 2));

		assertEquals(18, Util129.findValInYuanDanPan(7, 0));
		assertEquals(19, Util129.findValInYuanDanPan(7, 1));
		assertEquals(17, Util129.findValInYuanDanPan(7, 2));

		assertEquals(21, Util129.findValInYuanDanPan(6, 0));
		assertEquals(22, Util129.findValInYuanDanPan(6, 1));
		assertEquals(20, Util129.findValInYuanDanPan(6, 2));

		// 5 is the value at index 4 of that array, the one slot findInxInPan never returns. Every
		// second argument here therefore expects -1.
		assertEquals(-1, Util129.findValInYuanDanPan(5, 0));
		assertEquals(-1, Util129.findValInYuanDanPan(5, 1));
		assertEquals(-1, Util129.findValInYuanDanPan(5, 2));

		assertEquals(9, Util129.findValInYuanDanPan(4, 0));
		assertEquals(10, Util129.findValInYuanDanPan(4, 1));
		assertEquals(8, Util129.findValInYuanDanPan(4, 2));

		assertEquals(6, Util129.findValInYuanDanPan(3, 0));
		assertEquals(7, Util129.findValInYuanDanPan(3, 1));
		assertEquals(5, Util129.findValInYuanDanPan(3, 2));

		assertEquals(15, Util129.findValInYuanDanPan(2, 0));
		assertEquals(16, Util129.findValInYuanDanPan(2, 1));
		assertEquals(14, Util129.findValInYuanDanPan(2, 2));

		// Base 0 sits in the run that wraps past 23, so the minus-one case expects 23 rather than
		// -1.
		assertEquals(0, Util129.findValInYuanDanPan(1, 0));
		assertEquals(1, Util129.findValInYuanDanPan(1, 1));
		assertEquals(23, Util129.findValInYuanDanPan(1, 2));
	}

	public void testFindValInPan() {
		// This array holds the same sequence testMakePan expects from makePan(5, false).
		int[] xingxin = { 4, 9, 2, 3, 5, 7, 8, 1, 6 };
		// Every expected value below equals xingxin[findInxInPan(h)] for the same argument h. For
		// example, h = 17 lies in the run 17..19, whose index is 5, and xingxin[5] is 7.
		assertEquals(4, Util129.findValInPan(xingxin, 8));
		assertEquals(4, Util129.findValInPan(xingxin, 9));
		assertEquals(4, Util129.findValInPan(xingxin, 10));
		assertEquals(9, Util129.findValInPan(xingxin, 11));
		assertEquals(9, Util129.findValInPan(xingxin, 12));
		assertEquals(9, Util129.findValInPan(xingxin, 13));
		assertEquals(2, Util129.findValInPan(xingxin, 14));
		assertEquals(2, Util129.findValInPan(xingxin, 15));
		assertEquals(2, Util129.findValInPan(xingxin, 16));
		assertEquals(7, Util129.findValInPan(xingxin, 17));
		assertEquals(7, Util129.findValInPan(xingxin, 18));
		assertEquals(7, Util129.findValInPan(xingxin, 19));
		assertEquals(6, Util129.findValInPan(xingxin, 20));
		assertEquals(6, Util129.findValInPan(xingxin, 21));
		assertEquals(6, Util129.findValInPan(xingxin, 22));
		assertEquals(1, Util129.findValInPan(xingxin, 23));
		assertEquals(1, Util129.findValInPan(xingxin, 0));
		assertEquals(1, Util129.findValInPan(xingxin, 1));
		assertEquals(8, Util129.findValInPan(xingxin, 2));
		assertEquals(8, Util129.findValInPan(xingxin, 3));
		assertEquals(8, Util129.findValInPan(xingxin, 4));
		assertEquals(3, Util129.findValInPan(xingxin, 5));
		assertEquals(3, Util129.findValInPan(xingxin, 6));
		assertEquals(3, Util129.findValInPan(xingxin, 7));
	}

	/**
	 * Twelve inputs expect 0 and twelve expect 1, listed in groups whose members are 6 apart. The
	 * results fit n mod 6: remainders 0, 1 and 2 give 1, and remainders 3, 4 and 5 give 0. So 21
	 * (remainder 3) gives 0 and 20 (remainder 2) gives 1.
	 */
	public void testFindYYTypeBySF() {
		assertEquals(0, Util129.findYYTypeBySF(21));
		assertEquals(0, Util129.findYYTypeBySF(3));
		assertEquals(0, Util129.findYYTypeBySF(9));
		assertEquals(0, Util129.findYYTypeBySF(15));
		assertEquals(0, Util129.findYYTypeBySF(23));
		assertEquals(0, Util129.findYYTypeBySF(11));
		assertEquals(0, Util129.findYYTypeBySF(5));
		assertEquals(0, Util129.findYYTypeBySF(17));
		assertEquals(0, Util129.findYYTypeBySF(4));
		assertEquals(0, Util129.findYYTypeBySF(16));
		assertEquals(0, Util129.findYYTypeBySF(10));
		assertEquals(0, Util129.findYYTypeBySF(22));

		assertEquals(1, Util129.findYYTypeBySF(0));
		assertEquals(1, Util129.findYYTypeBySF(12));
		assertEquals(1, Util129.findYYTypeBySF(6));
		assertEquals(1, Util129.findYYTypeBySF(18));
		assertEquals(1, Util129.findYYTypeBySF(2));
		assertEquals(1, Util129.findYYTypeBySF(14));
		assertEquals(1, Util129.findYYTypeBySF(8));
		assertEquals(1, Util129.findYYTypeBySF(20));
		assertEquals(1, Util129.findYYTypeBySF(1));
		assertEquals(1, Util129.findYYTypeBySF(13));
		assertEquals(1, Util129.findYYTypeBySF(7));
		assertEquals(1, Util129.findYYTypeBySF(19));
	}

	/**
	 * All 24 inputs are covered, and each expectation equals n mod 3. The first block leaves
	 * remainder 2, the second block holds the multiples of 3, and the third block leaves remainder
	 * 1; for example, 22 gives 1.
	 */
	public void testFindYuanTypeBySF() {
		assertEquals(2, Util129.findYuanTypeBySF(23));
		assertEquals(2, Util129.findYuanTypeBySF(11));
		assertEquals(2, Util129.findYuanTypeBySF(5));
		assertEquals(2, Util129.findYuanTypeBySF(17));
		assertEquals(2, Util129.findYuanTypeBySF(2));
		assertEquals(2, Util129.findYuanTypeBySF(14));
		assertEquals(2, Util129.findYuanTypeBySF(8));
		assertEquals(2, Util129.findYuanTypeBySF(20));

		assertEquals(0, Util129.findYuanTypeBySF(0));
		assertEquals(0, Util129.findYuanTypeBySF(12));
		assertEquals(0, Util129.findYuanTypeBySF(6));
		assertEquals(0, Util129.findYuanTypeBySF(18));
		assertEquals(0, Util129.findYuanTypeBySF(21));
		assertEquals(0, Util129.findYuanTypeBySF(3));
		assertEquals(0, Util129.findYuanTypeBySF(9));
		assertEquals(0, Util129.findYuanTypeBySF(15));

		assertEquals(1, Util129.findYuanTypeBySF(4));
		assertEquals(1, Util129.findYuanTypeBySF(16));
		assertEquals(1, Util129.findYuanTypeBySF(10));
		assertEquals(1, Util129.findYuanTypeBySF(22));
		assertEquals(1, Util129.findYuanTypeBySF(1));
		assertEquals(1, Util129.findYuanTypeBySF(13));
		assertEquals(1, Util129.findYuanTypeBySF(7));
		assertEquals(1, Util129.findYuanTypeBySF(19));
	}

	/**
	 * For each first argument 1..9 and both flags, the whole nine-slot array is checked, and p[4]
	 * always equals the first argument. With false, the slots 4, 8, 5, 6, 1, 7, 2, 3, 0 receive n,
	 * n+1, n+2 and so on, wrapping from 9 back to 1. So makePan(1, false) puts 1 at p[4], 2 at
	 * p[8], 3 at p[5] and 9 at p[0].
	 */
	public void testMakePan() {
		int[] p = Util129.makePan(5, false);
		assertEquals(4, p[0]);
		assertEquals(9, p[1]);
		assertEquals(2, p[2]);
		assertEquals(3, p[3]);
		assertEquals(5, p[4]);
		assertEquals(7, p[5]);
		assertEquals(8, p[6]);
		assertEquals(1, p[7]);
		assertEquals(6, p[8]);

		p = Util129.makePan(1, false);
		assertEquals(9, p[0]);
		assertEquals(5, p[1]);
		assertEquals(7, p[2]);
		assertEquals(8, p[3]);
		assertEquals(1, p[4]);
		assertEquals(3, p[5]);
		assertEquals(4, p[6]);
		assertEquals(6, p[7]);
		assertEquals(2, p[8]);

		p = Util129.makePan(2, false);
		assertEquals(1, p[0]);
		assertEquals(6, p[1]);
		assertEquals(8, p[2]);
		assertEquals(9, p[3]);
		assertEquals(2, p[4]);
		assertEquals(4, p[5]);
		assertEquals(5, p[6]);
		assertEquals(7, p[7]);
		assertEquals(3, p[8]);

		p = Util129.makePan(3, false);
		assertEquals(2, p[0]);
		assertEquals(7, p[1]);
		assertEquals(9, p[2]);
		assertEquals(1, p[3]);
		assertEquals(3, p[4]);
		assertEquals(5, p[5]);
		assertEquals(6, p[6]);
		assertEquals(8, p[7]);
		assertEquals(4, p[8]);

		p = Util129.makePan(4, false);
		assertEquals(3, p[0]);
		assertEquals(8, p[1]);
		assertEquals(1, p[2]);
		assertEquals(2, p[3]);
		assertEquals(4, p[4]);
		assertEquals(6, p[5]);
		assertEquals(7, p[6]);
		assertEquals(9, p[7]);
		assertEquals(5, p[8]);

		p = Util129.makePan(5, false);
		assertEquals(4, p[0]);
		assertEquals(9, p[1]);
		assertEquals(2, p[2]);
		assertEquals(3, p[3]);
		assertEquals(5, p[4]);
		assertEquals(7, p[5]);
		assertEquals(8, p[6]);
		assertEquals(1, p[7]);
		assertEquals(6, p[8]);

		p = Util129.makePan(6, false);
		assertEquals(5, p[0]);
		assertEquals(1, p[1]);
		assertEquals(3, p[2]);
		assertEquals(4, p[3]);
		assertEquals(6, p[4]);
		assertEquals(8, p[5]);
		assertEquals(9, p[6]);
		assertEquals(2, p[7]);
		assertEquals(7, p[8]);

		p = Util129.makePan(7, false);
		assertEquals(6, p[0]);
		assertEquals(2, p[1]);
		assertEquals(4, p[2]);
		assertEquals(5, p[3]);
		assertEquals(7, p[4]);
		assertEquals(9, p[5]);
		assertEquals(1, p[6]);
		assertEquals(3, p[7]);
		assertEquals(8, p[8]);

		p = Util129.makePan(8, false);
		assertEquals(7, p[0]);
		assertEquals(3, p[1]);
		assertEquals(5, p[2]);
		assertEquals(6, p[3]);
		assertEquals(8, p[4]);
		assertEquals(1, p[5]);
		assertEquals(2, p[6]);
		assertEquals(4, p[7]);
		assertEquals(9, p[8]);

		p = Util129.makePan(9, false);
		assertEquals(8, p[0]);
		assertEquals(4, p[1]);
		assertEquals(6, p[2]);
		assertEquals(7, p[3]);
		assertEquals(9, p[4]);
		assertEquals(2, p[5]);
		assertEquals(3, p[6]);
		assertEquals(5, p[7]);
		assertEquals(1, p[8]);

		// With true, the same slot order counts downward, wrapping from 1 to 9: makePan(1, true)
		// puts 1 at p[4], 9 at p[8], 8 at p[5] and 2 at p[0]. Each true array is also 10 minus the
		// false array for 10 - n; for example, makePan(1, true) is 10 minus each value of
		// makePan(9, false).
		p = Util129.makePan(1, true);
		assertEquals(2, p[0]);
		assertEquals(6, p[1]);
		assertEquals(4, p[2]);
		assertEquals(3, p[3]);
		assertEquals(1, p[4]);
		assertEquals(8, p[5]);
		assertEquals(7, p[6]);
		assertEquals(5, p[7]);
		assertEquals(9, p[8]);

		p = Util129.makePan(2, true);
		assertEquals(3, p[0]);
		assertEquals(7, p[1]);
		assertEquals(5, p[2]);
		assertEquals(4, p[3]);
		assertEquals(2, p[4]);
		assertEquals(9, p[5]);
		assertEquals(8, p[6]);
		assertEquals(6, p[7]);
		assertEquals(1, p[8]);

		p = Util129.makePan(3, true);
		assertEquals(4, p[0]);
		assertEquals(8, p[1]);
		assertEquals(6, p[2]);
		assertEquals(5, p[3]);
		assertEquals(3, p[4]);
		assertEquals(1, p[5]);
		assertEquals(9, p[6]);
		assertEquals(7, p[7]);
		assertEquals(2, p[8]);

		p = Util129.makePan(4, true);
		assertEquals(5, p[0]);
		assertEquals(9, p[1]);
		assertEquals(7, p[2]);
		assertEquals(6, p[3]);
		assertEquals(4, p[4]);
		assertEquals(2, p[5]);
		assertEquals(1, p[6]);
		assertEquals(8, p[7]);
		assertEquals(3, p[8]);

		p = Util129.makePan(5, true);
		assertEquals(6, p[0]);
		assertEquals(1, p[1]);
		assertEquals(8, p[2]);
		assertEquals(7, p[3]);
		assertEquals(5, p[4]);
		assertEquals(3, p[5]);
		assertEquals(2, p[6]);
		assertEquals(9, p[7]);
		assertEquals(4, p[8]);

		p = Util129.makePan(6, true);
		assertEquals(7, p[0]);
		assertEquals(2, p[1]);
		assertEquals(9, p[2]);
		assertEquals(8, p[3]);
		assertEquals(6, p[4]);
		assertEquals(4, p[5]);
		assertEquals(3, p[6]);
		assertEquals(1, p[7]);
		assertEquals(5, p[8]);

		p = Util129.makePan(7, true);
		assertEquals(8, p[0]);
		assertEquals(3, p[1]);
		assertEquals(1, p[2]);
		assertEquals(9, p[3]);
		assertEquals(7, p[4]);
		assertEquals(5, p[5]);
		assertEquals(4, p[6]);
		assertEquals(2, p[7]);
		assertEquals(6, p[8]);

		p = Util129.makePan(8, true);
		assertEquals(9, p[0]);
		assertEquals(4, p[1]);
		assertEquals(2, p[2]);
		assertEquals(1, p[3]);
		assertEquals(8, p[4]);
		assertEquals(6, p[5]);
		assertEquals(5, p[6]);
		assertEquals(3, p[7]);
		assertEquals(7, p[8]);

		p = Util129.makePan(9, true);
		assertEquals(1, p[0]);
		assertEquals(5, p[1]);
		assertEquals(3, p[2]);
		assertEquals(2, p[3]);
		assertEquals(9, p[4]);
		assertEquals(7, p[5]);
		assertEquals(6, p[6]);
		assertEquals(4, p[7]);
		assertEquals(8, p[8]);
	}

	// 求元运
	public void testNine_yun_inx() {
		// One InParm129 is reused across all cases. Each case sets year, month and day before the
		// call, so no date field carries over from the previous case.
		InParm129 i = new InParm129();

		// The expected index stays constant over twenty-year blocks and then rises by one, running
		// 2 through 8, wrapping to 0 and 1, and returning to 2, so results stay within 0..8. Each
		// block is probed at its start, on 31 December of a later year, and just before the next
		// change. Changes are probed between late January and early March, never on 1 January:
		// 1924-02-04 still gives 2, while 1924-02-05 already gives 3.
		i.setI_year(1911);
		i.setI_month(1);
		i.setI_day(1);
		assertEquals(2, Util129.nine_yun_inx(i));

		i.setI_year(1923);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(2, Util129.nine_yun_inx(i));

		i.setI_year(1924);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(2, Util129.nine_yun_inx(i));

		i.setI_year(1924);
		i.setI_month(2);
		i.setI_day(4);
		assertEquals(2, Util129.nine_yun_inx(i));

		i.setI_year(1924);
		i.setI_month(2);
		i.setI_day(5);
		assertEquals(3, Util129.nine_yun_inx(i));

		i.setI_year(1943);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(3, Util129.nine_yun_inx(i));

		i.setI_year(1944);
		i.setI_month(1);
		i.setI_day(20);
		// A January date in a change year still expects the old value, so the switch cannot be
		// keyed on the calendar year alone.
		assertEquals(3, Util129.nine_yun_inx(i));

		i.setI_year(1944);
		i.setI_month(2);
		i.setI_day(5);
		assertEquals(4, Util129.nine_yun_inx(i));

		i.setI_year(1963);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(4, Util129.nine_yun_inx(i));

		i.setI_year(1964);
		i.setI_month(1);
		i.setI_day(25);
		assertEquals(4, Util129.nine_yun_inx(i));

		i.setI_year(1964);
		i.setI_month(2);
		i.setI_day(5);
		assertEquals(5, Util129.nine_yun_inx(i));

		i.setI_year(1983);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(5, Util129.nine_yun_inx(i));

		i.setI_year(1984);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(5, Util129.nine_yun_inx(i));

		i.setI_year(1984);
		i.setI_month(2);
		i.setI_day(6);
		assertEquals(6, Util129.nine_yun_inx(i));

		i.setI_year(2003);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(6, Util129.nine_yun_inx(i));

		i.setI_year(2004);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(6, Util129.nine_yun_inx(i));

		i.setI_year(2004);
		i.setI_month(3);
		i.setI_day(5);
		assertEquals(7, Util129.nine_yun_inx(i));

		i.setI_year(2023);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(7, Util129.nine_yun_inx(i));

		i.setI_year(2024);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(7, Util129.nine_yun_inx(i));

		i.setI_year(2024);
		i.setI_month(2);
		i.setI_day(6);
		assertEquals(8, Util129.nine_yun_inx(i));

		i.setI_year(2043);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(8, Util129.nine_yun_inx(i));

		i.setI_year(2044);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(8, Util129.nine_yun_inx(i));

		i.setI_year(2044);
		i.setI_month(2);
		i.setI_day(6);
		// After 8, the expected index wraps to 0 for the 2044 block instead of reaching 9.
		assertEquals(0, Util129.nine_yun_inx(i));

		i.setI_year(2063);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(0, Util129.nine_yun_inx(i));

		i.setI_year(2064);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(0, Util129.nine_yun_inx(i));

		i.setI_year(2064);
		i.setI_month(2);
		i.setI_day(6);
		assertEquals(1, Util129.nine_yun_inx(i));

		i.setI_year(2064);
		i.setI_month(2);
		i.setI_day(6);
		assertEquals(1, Util129.nine_yun_inx(i));

		i.setI_year(2083);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(1, Util129.nine_yun_inx(i));

		i.setI_year(2084);
		i.setI_month(2);
		i.setI_day(3);
		assertEquals(1, Util129.nine_yun_inx(i));

		i.setI_year(2084);
		i.setI_month(2);
		i.setI_day(6);
		assertEquals(2, Util129.nine_yun_inx(i));

		i.setI_year(2100);
		i.setI_month(12);
		i.setI_day(31);
		assertEquals(2, Util129.nine_yun_inx(i));
	}

	/**
	 * Angles in degrees fall into eight 45-degree sectors numbered 0..7. Each sector is centred on
	 * a multiple of 45 and includes its upper edge: 22.5 still gives 0 but 22.6 gives 1, and 337.6
	 * wraps back to 0 like 352.6. Each probe is a sector centre, an edge, or 0.1 past an edge.
	 * Arguments written as x % 360 are already below 360, so the remainder leaves them unchanged.
	 */
	public void testOrientation() {
		assertEquals(0, Util129.orientation(0.0));
		assertEquals(0, Util129.orientation(352.6));
		assertEquals(0, Util129.orientation(7.5 % 360));
		assertEquals(0, Util129.orientation(15.0 % 360));
		assertEquals(0, Util129.orientation(7.6));
		assertEquals(0, Util129.orientation(22.5 % 360));

		assertEquals(1, Util129.orientation(30.0 % 360));
		assertEquals(1, Util129.orientation(22.6));
		assertEquals(1, Util129.orientation(37.5 % 360));
		assertEquals(1, Util129.orientation(45.0 % 360));
		assertEquals(1, Util129.orientation(37.6));
		assertEquals(1, Util129.orientation(52.5 % 360));

		assertEquals(1, Util129.orientation(60.0 % 360));
		assertEquals(1, Util129.orientation(52.6));
		assertEquals(1, Util129.orientation(67.5 % 360));

		assertEquals(2, Util129.orientation(75.0 % 360));
		assertEquals(2, Util129.orientation(67.6));
		assertEquals(2, Util129.orientation(82.5 % 360));
		assertEquals(2, Util129.orientation(90.0 % 360));
		assertEquals(2, Util129.orientation(82.6));
		assertEquals(2, Util129.orientation(97.5 % 360));

		assertEquals(2, Util129.orientation(105.0 % 360));
		assertEquals(2, Util129.orientation(97.6));
		assertEquals(2, Util129.orientation(112.5 % 360));

		assertEquals(3, Util129.orientation(120.0 % 360));
		assertEquals(3, Util129.orientation(112.6));
		assertEquals(3, Util129.orientation(127.5 % 360));
		assertEquals(3, Util129.orientation(135.0 % 360));
		assertEquals(3, Util129.orientation(127.6));
		assertEquals(3, Util129.orientation(142.5 % 360));

		assertEquals(3, Util129.orientation(150.0 % 360));
		assertEquals(3, Util129.orientation(142.6));
		assertEquals(3, Util129.orientation(157.5 % 360));

		assertEquals(4, Util129.orientation(165.0 % 360));
		assertEquals(4, Util129.orientation(157.6));
		assertEquals(4, Util129.orientation(172.5 % 360));
		assertEquals(4, Util129.orientation(180.0 % 360));
		assertEquals(4, Util129.orientation(172.6));
		assertEquals(4, Util129.orientation(187.5 % 360));

		assertEquals(4, Util129.orientation(195.0 % 360));
		assertEquals(4, Util129.orientation(187.6));
		assertEquals(4, Util129.orientation(202.5 % 360));

		assertEquals(5, Util129.orientation(210.0 % 360));
		assertEquals(5, Util129.orientation(202.6));
		assertEquals(5, Util129.orientation(217.5 % 360));
		assertEquals(5, Util129.orientation(225.0 % 360));
		assertEquals(5, Util129.orientation(217.6));
		assertEquals(5, Util129.orientation(232.5 % 360));

		assertEquals(5, Util129.orientation(240.0 % 360));
		assertEquals(5, Util129.orientation(232.6));
		assertEquals(5, Util129.orientation(247.5 % 360));

		assertEquals(6, Util129.orientation(255.0 % 360));
		assertEquals(6, Util129.orientation(247.6));
		assertEquals(6, Util129.orientation(262.5 % 360));
		assertEquals(6, Util129.orientation(270.0 % 360));
		assertEquals(6, Util129.orientation(262.6));
		assertEquals(6, Util129.orientation(277.5 % 360));

		assertEquals(6, Util129.orientation(285.0 % 360));
		assertEquals(6, Util129.orientation(277.6));
		assertEquals(6, Util129.orientation(292.5 % 360));

		assertEquals(7, Util129.orientation(300.0 % 360));
		assertEquals(7, Util129.orientation(292.6));
		assertEquals(7, Util129.orientation(307.5 % 360));
		assertEquals(7, Util129.orientation(315.0 % 360));
		assertEquals(7, Util129.orientation(307.6));
		assertEquals(7, Util129.orientation(322.5 % 360));

		assertEquals(7, Util129.orientation(330.0 % 360));
		assertEquals(7, Util129.orientation(322.6));
		assertEquals(7, Util129.orientation(337.5 % 360));

		assertEquals(0, Util129.orientation(345.0 % 360));
		assertEquals(0, Util129.orientation(337.6));
		assertEquals(0, Util129.orientation(352.5 % 360));
	}

	/**
	 * seat follows the same scheme as orientation, with 24 sectors of 15 degrees numbered 0..23.
	 * Sector k is centred on 15k and covers (15k - 7.5, 15k + 7.5], so 7.5 gives 0, 7.6 gives 1,
	 * and 352.6 wraps to 0. For example, 187.6 lies in (187.5, 202.5] and gives 13.
	 */
	public void testSeat() {
		assertEquals(0, Util129.seat(0.0));
		assertEquals(0, Util129.seat(352.6));
		assertEquals(0, Util129.seat(7.5 % 360));
		assertEquals(1, Util129.seat(15.0 % 360));
		assertEquals(1, Util129.seat(7.6));
		assertEquals(1, Util129.seat(22.5 % 360));

		assertEquals(2, Util129.seat(30.0 % 360));
		assertEquals(2, Util129.seat(22.6));
		assertEquals(2, Util129.seat(37.5 % 360));

		assertEquals(3, Util129.seat(45.0 % 360));
		assertEquals(3, Util129.seat(37.6));
		assertEquals(3, Util129.seat(52.5 % 360));

		assertEquals(4, Util129.seat(60.0 % 360));
		assertEquals(4, Util129.seat(52.6));
		assertEquals(4, Util129.seat(67.5 % 360));

		assertEquals(5, Util129.seat(75.0 % 360));
		assertEquals(5, Util129.seat(67.6));
		assertEquals(5, Util129.seat(82.5 % 360));

		assertEquals(6, Util129.seat(90.0 % 360));
		assertEquals(6, Util129.seat(82.6));
		assertEquals(6, Util129.seat(97.5 % 360));

		assertEquals(7, Util129.seat(105.0 % 360));
		assertEquals(7, Util129.seat(97.6));
		assertEquals(7, Util129.seat(112.5 % 360));

		assertEquals(8, Util129.seat(120.0 % 360));
		assertEquals(8, Util129.seat(112.6));
		assertEquals(8, Util129.seat(127.5 % 360));

		assertEquals(9, Util129.seat(135.0 % 360));
		assertEquals(9, Util129.seat(127.6));
		assertEquals(9, Util129.seat(142.5 % 360));

		assertEquals(10, Util129.seat(150.0 % 360));
		assertEquals(10, Util129.seat(142.6));
		assertEquals(10, Util129.seat(157.5 % 360));

		assertEquals(11, Util129.seat(165.0 % 360));
		assertEquals(11, Util129.seat(157.6));
		assertEquals(11, Util129.seat(172.5 % 360));

		assertEquals(12, Util129.seat(180.0 % 360));
		assertEquals(12, Util129.seat(172.6));
		assertEquals(12, Util129.seat(187.5 % 360));

		assertEquals(13, Util129.seat(195.0 % 360));
		assertEquals(13, Util129.seat(187.6));
		assertEquals(13, Util129.seat(202.5 % 360));

		assertEquals(14, Util129.seat(210.0 % 360));
		assertEquals(14, Util129.seat(202.6));
		assertEquals(14, Util129.seat(217.5 % 360));

		assertEquals(15, Util129.seat(225.0 % 360));
		assertEquals(15, Util129.seat(217.6));
		assertEquals(15, Util129.seat(232.5 % 360));

		assertEquals(16, Util129.seat(240.0 % 360));
		assertEquals(16, Util129.seat(232.6));
		assertEquals(16, Util129.seat(247.5 % 360));

		assertEquals(17, Util129.seat(255.0 % 360));
		assertEquals(17, Util129.seat(247.6));
		assertEquals(17, Util129.seat(262.5 % 360));

		assertEquals(18, Util129.seat(270.0 % 360));
		assertEquals(18, Util129.seat(262.6));
		assertEquals(18, Util129.seat(277.5 % 360));

		assertEquals(19, Util129.seat(285.0 % 360));
		assertEquals(19, Util129.seat(277.6));
		assertEquals(19, Util129.seat(292.5 % 360));

		assertEquals(20, Util129.seat(300.0 % 360));
		assertEquals(20, Util129.seat(292.6));
		assertEquals(20, Util129.seat(307.5 % 360));

		assertEquals(21, Util129.seat(315.0 % 360));
		assertEquals(21, Util129.seat(307.6));
		assertEquals(21, Util129.seat(322.5 % 360));

		assertEquals(22, Util129.seat(330.0 % 360));
		assertEquals(22, Util129.seat(322.6));
		assertEquals(22, Util129.seat(337.5 % 360));

		assertEquals(23, Util129.seat(345.0 % 360));
		assertEquals(23, Util129.seat(337.6));
		assertEquals(23, Util129.seat(352.5 % 360));
	}

	// 求三元
	public void testTree_yuan_inx() {
		assertEquals(0, Util129.three_yuan_inx(0));
		assertEquals(0, Util129.three_yuan_inx(1));
		assertEquals(0, Util129.three_yuan_inx(2));

		assertEquals(1, Util129.three_yuan_inx(3));
		assertEquals(1, Util129.three_yuan_inx(4));
		assertEquals(1, Util129.three_yuan_inx(5));

		assertEquals(2, Util129.three_yuan_inx(6));
		assertEquals(2, Util129.three_yuan_inx(7));
		assertEquals(2, Util129.three_yuan_inx(8));
	}
}
