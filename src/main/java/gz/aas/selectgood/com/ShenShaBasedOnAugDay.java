/*
 * Maps a group number and a JiZhi value to fixed good and bad index arrays, copies them into
 * ArrayLists, resolves them to description strings through UtilSelectGood.getDescLst and returns
 * indices and texts together in a new OutParmShenSha. It follows the same steps as
 * ShenShaBasedOnAprDay with a different table. Unlike that table, several keys here share one case
 * block through switch fall-through, so one pair of arrays answers for two group/JiZhi pairs. No
 * state survives a call.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

/**
 * Stateless holder for one static lookup; its table lives only inside the switch.
 */
public class ShenShaBasedOnAugDay {

	/**
	 * Returns a result even for an unmatched pair: group 0 with JiZhi 3 gives key 3, which hits no
	 * case, so both index lists come back empty.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int parGroup, int parJiZhi) {
		OutParmShenSha outParm = new OutParmShenSha();
		UtilSelectGood utilGood = new UtilSelectGood();
		ArrayList<Integer> lstGoodIdx = new ArrayList<Integer>();
		ArrayList<String> lstGoodDesc = new ArrayList<String>();

		ArrayList<Integer> lstBadIdx = new ArrayList<Integer>();
		ArrayList<String> lstBadDesc = new ArrayList<String>();
		// Null until a case assigns them, which is how an unmatched key is told apart after the
		// switch.
		int arrGoodShenSha[] = null;
		int arrBadShenSha[] = null;

		// The key is parJiZhi + parGroup * 100, so group 7 with JiZhi 11 gives 711. Cases cover
		// even JiZhi for even groups and odd JiZhi for odd groups across groups 0 to 9, with no
		// default branch.
		switch	(parJiZhi + parGroup * 100) {
			case 0:
				//子
				arrGoodShenSha = new int[]{4, 5, 11, 12, 18, 53, 70};
				arrBadShenSha = new int[]{82, 101, 102, 127};
				break;
			case 2:
				//寅
				arrGoodShenSha = new int[]{4, 59, 61, 65, 72};
				arrBadShenSha = new int[]{86, 104, 108, 125, 132};
				break;
			case 4:
				//辰
				arrGoodShenSha = new int[]{4, 7, 46, 50, 52};
				arrBadShenSha = new int[]{89, 90, 106, 136};
				break;
			case 6:
				//午
				arrGoodShenSha = new int[]{4, 50, 55, 67, 71};
				arrBadShenSha = new int[]{97, 98, 99, 105, 119, 120};
				break;
			case 8:
				//申
				arrGoodShenSha = new int[]{4, 14, 23, 48, 50, 56, 60, 71};
				// The bad array order, 100 before 85 here, is kept as is in the output list.
				arrBadShenSha = new int[]{100, 85, 131, 138};
				break;
			case 10:
				//戌
				arrGoodShenSha = new int[]{4, 7, 16, 27, 58};
				arrBadShenSha = new int[]{92, 126, 139};
				break;
			case 101:
				//丑
				arrGoodShenSha = new int[]{3, 5, 7, 19, 53};
				arrBadShenSha = new int[]{103, 141};
				break;
			case 103:
				//卯
				arrGoodShenSha = new int[]{3, 61, 66, 72};
				arrBadShenSha = new int[]{80, 81, 87, 88, 93, 94, 108, 115};
				break;
			case 105:
				//巳
				arrGoodShenSha = new int[]{3, 19, 20, 38, 39, 54};
				arrBadShenSha = new int[]{130, 137};
				break;
			case 107:
				//未
				arrGoodShenSha = new int[]{3, 7, 13, 42, 43, 49, 68};
				arrBadShenSha = new int[]{115, 118, 121};
				break;
			case 109:
				//酉
				arrGoodShenSha = new int[]{3, 15, 47, 57, 60, 69, 71};
				arrBadShenSha = new int[]{77, 78, 79, 91, 95, 96, 131};
				break;
			case 111:
				//亥
				arrGoodShenSha = new int[]{3, 17, 21, 22, 30, 31, 51};
				arrBadShenSha = new int[]{115, 124, 130, 140};
				break;
			case 200:
				//子
				arrGoodShenSha = new int[]{11, 12, 18, 53, 70, 72};
				arrBadShenSha = new int[]{82, 101, 102, 127, 133};
				break;
			case 202:
				//寅
				arrGoodShenSha = new int[]{5, 59, 61, 65, 72};
				arrBadShenSha = new int[]{86, 104, 122, 125};
				break;
			case 204:
				//辰
				arrGoodShenSha = new int[]{7, 46, 52};
				arrBadShenSha = new int[]{89, 90, 106, 136};
				break;
			case 206:
				//午
				arrGoodShenSha = new int[]{55, 67, 71};
				arrBadShenSha = new int[]{97, 98, 99, 105, 119, 120};
				break;
			case 208:
				//申
				arrGoodShenSha = new int[]{14, 23, 48, 56, 60, 71};
				arrBadShenSha = new int[]{100, 85, 122, 131, 138};
				break;
			// Case 210 has no statements and falls through to case 410, so both keys return the
			// arrays below, and changing them changes both.
			case 210:
				//戌
			case 410:
				arrGoodShenSha = new int[]{7, 16, 27, 58};
				arrBadShenSha = new int[]{92, 126, 139};
				break;
			// Keys 301 and 501 share this block in the same way.
			case 301:
				//丑
			case 501:
				arrGoodShenSha = new int[]{7, 19, 53};
				arrBadShenSha = new int[]{103, 141};
				break;
			case 303:
				//卯
				arrGoodShenSha = new int[]{5, 61, 66, 72};
				arrBadShenSha = new int[]{80, 81, 87, 88, 93, 94, 115};
				break;
			// Keys 305 and 505 share this block in the same way, while 503, 507, 509 and 511 have
			// their own cases further down.
			case 305:
				//巳
			case 505:
				arrGoodShenSha = new int[]{19, 20, 38, 39, 54};
				arrBadShenSha = new int[]{130, 137};
				break;
			case 307:
				//未
				arrGoodShenSha = new int[]{7, 13, 42, 43, 49, 54};
				arrBadShenSha = new int[]{115, 116, 118, 121, 132};
				break;
			case 309:
				//酉
				arrGoodShenSha = new int[]{15, 47, 57, 60, 69, 71};
				arrBadShenSha = new int[]{77, 78, 79, 91, 95, 96, 131};
				break;
			case 311:
				//亥
				arrGoodShenSha = new int[]{17, 21, 22, 30, 31, 51};
				arrBadShenSha = new int[]{115, 116, 124, 130, 140};
				break;
			case 400:
				//子
				arrGoodShenSha = new int[]{11, 12, 18, 53, 70};
				arrBadShenSha = new int[]{82, 101, 102, 127};
				break;
			case 402:
				//寅
				arrGoodShenSha = new int[]{59, 61, 65};
				arrBadShenSha = new int[]{86, 104, 125};
				break;
			case 404:
				//辰
				arrGoodShenSha = new int[]{5, 7, 46, 50, 52};
				arrBadShenSha = new int[]{89, 90, 106, 136};
				break;
			case 406:
				//午
				arrGoodShenSha = new int[]{50, 55, 67};
				arrBadShenSha = new int[]{97, 98, 99, 105, 107, 119, 120};
				break;
			case 408:
				//申
				arrGoodShenSha = new int[]{6, 14, 23, 48, 50, 56, 60};
				arrBadShenSha = new int[]{100, 85, 131, 138};
				break;
			case 503:
				//卯
				arrGoodShenSha = new int[]{5, 61, 66};
				arrBadShenSha = new int[]{80, 81, 87, 88, 93, 94, 115};
				break;
			case 507:
				//未
				arrGoodShenSha = new int[]{7, 13, 42, 43, 49, 54};
				arrBadShenSha = new int[]{115, 118, 121, 132};
				break;
			case 509:
				//酉
				arrGoodShenSha = new int[]{5, 15, 47, 57, 60, 69, 71};
				arrBadShenSha = new int[]{77, 78, 79, 91, 95, 96, 131};
				break;
			case 511:
				//亥
				arrGoodShenSha = new int[]{17, 21, 22, 30, 31, 51};
				arrBadShenSha = new int[]{115, 124, 130, 140};
				break;
			// Every group 6 good list includes 1 and every group 7 bad list includes 129; groups
			// 0, 1 and 8 likewise repeat 4, 3 and 10 in their good lists, and group 9 repeats both
			// 9 and 10.
			case 600:
				//子
				arrGoodShenSha = new int[]{1, 11, 12, 18, 53, 70, 72};
				arrBadShenSha = new int[]{82, 101, 102, 109, 127};
				break;
			case 602:
				//寅
				arrGoodShenSha = new int[]{1, 59, 61, 65, 72};
				arrBadShenSha = new int[]{86, 104, 125};
				break;
			case 604:
				//辰
				arrGoodShenSha = new int[]{1, 5, 7, 8, 46, 52};
				arrBadShenSha = new int[]{89, 90, 106, 136};
				break;
			case 606:
				//午
				arrGoodShenSha = new int[]{1, 55, 67, 71};
				arrBadShenSha = new int[]{97, 98, 99, 105, 119, 120};
				break;
			case 608:
				//申
				arrGoodShenSha = new int[]{1, 14, 23, 48, 56, 60, 71};
				arrBadShenSha = new int[]{100, 85, 131, 132, 138};
				break;
			case 610:
				//戌
				arrGoodShenSha = new int[]{1, 5, 7, 16, 27, 58};
				arrBadShenSha = new int[]{92, 126, 139};
				break;
			case 701:
				//丑
				arrGoodShenSha = new int[]{7, 19, 53};
				arrBadShenSha = new int[]{103, 117, 129, 141};
				break;
			case 703:
				//卯
				arrGoodShenSha = new int[]{61, 66, 72};
				arrBadShenSha = new int[]{80, 81, 87, 88, 93, 94, 115, 129};
				break;
			case 705:
				//巳
				arrGoodShenSha = new int[]{5, 19, 20, 38, 39, 50, 54};
				arrBadShenSha = new int[]{129, 130, 137};

				break;
			case 707:
				//未
				arrGoodShenSha = new int[]{7, 13, 42, 43, 49, 50, 68};
				arrBadShenSha = new int[]{115, 118, 79, 129};
				break;
			case 709:
				//酉
				arrGoodShenSha = new int[]{15, 47, 57, 60, 69, 71};
				arrBadShenSha = new int[]{77, 78, 79, 91, 95, 96, 129, 131};
				break;
			case 711:
				//亥
				arrGoodShenSha = new int[]{5, 17, 21, 22, 30, 31, 51};
				arrBadShenSha = new int[]{110, 138, 115, 124, 129, 130, 140};
				break;
			case 800:
				//子
				arrGoodShenSha = new int[]{5, 10, 11, 12, 18, 53, 70, 72};
				arrBadShenSha = new int[]{82, 101, 102, 127};
				break;
			case 802:
				//寅
				arrGoodShenSha = new int[]{10, 59, 61, 65, 72};
				arrBadShenSha = new int[]{86, 104, 125};
				break;
			case 804:
				//辰
				arrGoodShenSha = new int[]{7, 10, 46, 50, 52};
				arrBadShenSha = new int[]{89, 90, 106, 136};
				break;
			case 806:
				//午
				arrGoodShenSha = new int[]{5, 10, 50, 55, 67, 71};
				arrBadShenSha = new int[]{97, 98, 99, 105, 119, 120};
				break;
			case 808:
				//申
				arrGoodShenSha = new int[]{10, 14, 23, 48, 50, 56, 60, 71};
				arrBadShenSha = new int[]{100, 85, 131, 138};
				break;
			case 810:
				//戌
				arrGoodShenSha = new int[]{7, 10, 16, 27, 58};
				arrBadShenSha = new int[]{92, 126, 139};
				break;
			case 901:
				//丑
				arrGoodShenSha = new int[]{5, 7, 9, 10, 19, 53};
				arrBadShenSha = new int[]{103, 132, 133, 141};
				break;
			case 903:
				//卯
				arrGoodShenSha = new int[]{9, 10, 61, 66, 72};
				arrBadShenSha = new int[]{80, 81, 87, 88, 93, 94, 115};
				break;
			case 905:
				//巳
				arrGoodShenSha = new int[]{9, 10, 19, 20, 38, 39, 50, 54};
				arrBadShenSha = new int[]{130, 137};
				break;
			case 907:
				//未
				arrGoodShenSha = new int[]{5, 7, 9, 10, 13, 42, 43, 49, 50, 54};
				arrBadShenSha = new int[]{115, 118, 121, 133};
				break;
			case 909:
				//酉
				arrGoodShenSha = new int[]{9, 10, 15, 47, 57, 60, 69, 71};
				arrBadShenSha = new int[]{77, 78, 79, 91, 95, 96, 130};
				break;
			case 911:
				//亥
				arrGoodShenSha = new int[]{9, 10, 17, 21, 22, 30, 31, 51};
				arrBadShenSha = new int[]{115, 124, 130, 140};
				break;

		}


		// Skipped when no case matched, leaving the index list empty for getDescLst.
		if (null != arrGoodShenSha) {
			for	(int i=0; i < arrGoodShenSha.length; i++) {
				// Values are appended in array order, and any repeated value would be kept.
				lstGoodIdx.add( new Integer(arrGoodShenSha[i]));
			}
		}

		if (null != arrBadShenSha) {
			for	(int i=0; i < arrBadShenSha.length; i++) {
				lstBadIdx.add( new Integer(arrBadShenSha[i]));
			}
		}

		// The bad list is resolved before the good one, and neither lookup depends on the other.
		lstBadDesc = utilGood.getDescLst(lstBadIdx, utilGood.DESC_TYPE_SHENSHA);
		lstGoodDesc = utilGood.getDescLst(lstGoodIdx, utilGood.DESC_TYPE_SHENSHA);


		// Stores the same ArrayList objects that were built and passed to getDescLst above.
		outParm.setLst2BadDesc(lstBadDesc);
		outParm.setLst2BadInx(lstBadIdx);
		outParm.setLst2GoodDesc(lstGoodDesc);
		outParm.setLst2GoodInx(lstGoodIdx);

		return outParm;
	}

}
