package gz.aas.calc129.com;

import gz.aas.calc8words.com.LunarCalendar200;

/**
 * Seat (24 mountains), grid (洛書 3x3) and period (元運) lookups. Seats run 0..23, 15 degrees
 * each, seat 0 centred on 0 degrees; grid cells are 0..8 with 4 as the centre.
 */
public class Util129 {

	// 洛書 offsets from the centre value, cell by cell
	private static final int[] PAN_OFFSET = {-1, 4, -3, -2, 0, 2, 3, -4, 1};
	// first seat of the three seats owned by each cell (-1: the centre owns none)
	private static final int[] CELL_FIRST_SEAT = {8, 11, 14, 5, -1, 17, 2, 23, 20};

	/** The seat opposite. */
	public static int face(int seat) {
		return (seat + 12) % 24;
	}

	/** Seat of a direction in degrees; seat 0 covers (352.5, 7.5], a boundary goes to the lower seat. */
	public static int seat(double deg) {
		int s = (int) Math.ceil((deg - 7.5) / 15.0);
		return ((s % 24) + 24) % 24;
	}

	/** One of eight 45-degree sectors; sector 0 covers (337.5, 22.5]. */
	public static int orientation(double deg) {
		int o = (int) Math.ceil((deg - 22.5) / 45.0);
		return ((o % 8) + 8) % 8;
	}

	/** Grid cell that owns the seat. */
	public static int findInxInPan(int seat) {
		for (int c = 0; c < 9; c++) {
			int first = CELL_FIRST_SEAT[c];
			if (first < 0) continue;
			if (seat == first || seat == (first + 1) % 24 || seat == (first + 2) % 24) return c;
		}
		return -1;
	}

	public static int findValInPan(int[] pan, int seat) {
		return pan[findInxInPan(seat)];
	}

	/**
	 * Seat of a value of the base grid makePan(5,false): choice 0 the middle seat of its cell,
	 * 1 the seat after, 2 the seat before; -1 for the centre value.
	 */
	public static int findValInYuanDanPan(int val, int choice) {
		int[] pan = makePan(5, false);
		int c = 0;
		while (pan[c] != val) c++;
		if (CELL_FIRST_SEAT[c] < 0) return -1;
		int mid = (CELL_FIRST_SEAT[c] + 1) % 24;
		if (choice == 1) return (mid + 1) % 24;
		if (choice == 2) return (mid + 23) % 24;
		return mid;
	}

	/** 1 for seats in blocks 0-2, 6-8, ..., 0 for the others. */
	public static int findYYTypeBySF(int seat) {
		return (seat / 3) % 2 == 0 ? 1 : 0;
	}

	public static int findYuanTypeBySF(int seat) {
		return seat % 3;
	}

	/** 3x3 grid with n in the centre; reverse runs the offsets the other way. Values wrap into 1..9. */
	public static int[] makePan(int n, boolean reverse) {
		int[] pan = new int[9];
		for (int i = 0; i < 9; i++) {
			int v = reverse ? n - PAN_OFFSET[i] : n + PAN_OFFSET[i];
			pan[i] = ((v - 1) % 9 + 9) % 9 + 1;
		}
		return pan;
	}

	/** 九運 index 0..8: 20-year periods from 1864, the year counted from 立春. */
	public static int nine_yun_inx(InParm129 in) {
		int y = in.getI_year();
		int m = in.getI_month();
		if (m < 2 || (m == 2 && in.getI_day() < LunarCalendar200.sectionalTerm(y, 2))) y--;
		return (Math.floorDiv(y - 1864, 20) % 9 + 9) % 9;
	}

	/** 三元 index of a 九運 index. */
	public static int three_yuan_inx(int yun) {
		return yun / 3;
	}
}
