/*
 * Looks up two fixed sets of numeric indices for one pair of a group number and a JiZhi value, one
 * set listed as good and one as bad, and attaches description text to each. The static method
 * folds both inputs into a single switch key and picks two hard-coded int arrays. It copies them
 * into ArrayLists, resolves them through UtilSelectGood.getDescLst and stores all four lists in a
 * new OutParmShenSha. Nothing is kept between calls, so each call builds fresh lists and calls
 * need no particular order.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

/**
 * Has no fields or instance methods; every table entry lives inside the one switch below.
 */
public class ShenShaBasedOnAprDay {


	/**
	 * The cases shown cover groups 0 to 9 and JiZhi 0 to 11. A pair with no case, such as group 0
	 * with JiZhi 1, leaves both arrays null and returns empty index lists instead of failing.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int parGroup, int parJiZhi) {
		OutParmShenSha outParm = new OutParmShenSha();
		// A fresh helper per call, used only for its description lookup and the DESC_TYPE_SHENSHA
		// constant.
		UtilSelectGood utilGood = new UtilSelectGood();
		ArrayList<Integer> lstGoodIdx = new ArrayList<Integer>();
		ArrayList<String> lstGoodDesc = new ArrayList<String>();

		ArrayList<Integer> lstBadIdx = new ArrayList<Integer>();
		ArrayList<String> lstBadDesc = new ArrayList<String>();
		// Both stay null unless a case assigns them; the null checks after the switch rely on this
		// default.
		int arrGoodShenSha[] = null;
		int arrBadShenSha[] = null;

		// The key is parJiZhi + parGroup * 100, so group 3 with JiZhi 5 gives 305; keys stay
		// distinct only while parJiZhi is 0 to 99. Even groups list only even JiZhi values 0 to 10
		// and odd groups only odd values 1 to 11, each case labelled with its branch name. There
		// is no default branch.
		switch	(parJiZhi + parGroup * 100) {
			case 0:
				//子
				arrGoodShenSha = new int[]{4, 5, 23, 50};
				arrBadShenSha = new int[]{101, 102, 115, 138};
				break;
			case 2:
				//寅
				arrGoodShenSha = new int[]{4, 7, 52, 61, 72};
				arrBadShenSha = new int[]{86, 92, 121, 132, 139};
				break;
			case 4:
				//辰
				arrGoodShenSha = new int[]{4, 11, 12, 55, 70};
				// Arrays need not be sorted: the order written here, such as 89, 90, 85, is the
				// order of the output index list.
				arrBadShenSha = new int[]{89, 90, 85, 115, 116};
				break;
			case 6:
				//午
				arrGoodShenSha = new int[]{4, 6, 15, 27, 56, 65, 71};
				arrBadShenSha = new int[]{97, 98, 99};
				break;
			case 8:
				//申
				arrGoodShenSha = new int[]{4, 17, 46, 48, 50, 58, 60, 71};
				arrBadShenSha = new int[]{82, 91, 100, 115, 116, 126, 131, 136};
				break;
			case 10:
				//戌
				arrGoodShenSha = new int[]{4, 50, 53, 59, 67};
				arrBadShenSha = new int[]{104, 105};
				break;
			case 101:
				//丑
				arrGoodShenSha = new int[]{3, 5, 19, 20, 38, 39, 47, 69};
				arrBadShenSha = new int[]{95, 96, 106, 125};
				break;
			case 103:
				//卯
				arrGoodShenSha = new int[]{3, 7, 13, 42, 43, 54, 61, 72};
				arrBadShenSha = new int[]{87, 88, 107, 140};
				break;
			case 105:
				//巳
				arrGoodShenSha = new int[]{3, 14};
				arrBadShenSha = new int[]{77, 78, 79, 130, 141};
				break;
			case 107:
				//未
				arrGoodShenSha = new int[]{3, 16, 30, 31, 57, 66};
				arrBadShenSha = new int[]{93, 94, 118, 119, 120, 124};
				break;
			case 109:
				//酉
				arrGoodShenSha = new int[]{3, 18, 19, 50, 51, 60, 71};
				arrBadShenSha = new int[]{103, 131, 137};
				break;
			case 111:
				//亥
				arrGoodShenSha = new int[]{3, 21, 22, 49, 50, 53, 68};
				arrBadShenSha = new int[]{80, 81, 127, 130};
				break;
			case 200:
				//子
				arrGoodShenSha = new int[]{2, 23, 50, 72};
				arrBadShenSha = new int[]{101, 102, 109, 112, 115, 129, 133, 138};
				break;
			case 202:
				//寅
				arrGoodShenSha = new int[]{2, 5, 7, 52, 61, 72};
				arrBadShenSha = new int[]{86, 92, 121, 129, 139};
				break;
			case 204:
				//辰
				arrGoodShenSha = new int[]{2, 11, 12, 55, 70};
				arrBadShenSha = new int[]{89, 90, 85, 115, 129};
				break;
			case 206:
				//午
				arrGoodShenSha = new int[]{2, 15, 27, 56, 65, 71};
				arrBadShenSha = new int[]{97, 98, 99, 129};
				break;
			case 208:
				//申
				arrGoodShenSha = new int[]{2, 8, 17, 46, 48, 50, 58, 60, 71};
				arrBadShenSha = new int[]{82, 91, 100, 115, 126, 129, 131, 136};
				break;
			case 210:
				//戌
				arrGoodShenSha = new int[]{2, 50, 53, 59, 67};
				arrBadShenSha = new int[]{104, 105, 117, 129};
				break;
			case 301:
				//丑
				arrGoodShenSha = new int[]{19, 20, 38, 39, 47, 69};
				arrBadShenSha = new int[]{95, 96, 106, 125};
				break;
			case 303:
				//卯
				arrGoodShenSha = new int[]{5, 7, 13, 42, 43, 54, 61, 72};
				arrBadShenSha = new int[]{87, 88, 140};
				break;
			case 305:
				//巳
				arrGoodShenSha = new int[]{14};
				arrBadShenSha = new int[]{77, 78, 79, 130, 141};
				break;
			case 307:
				//未
				arrGoodShenSha = new int[]{16, 30, 31, 57, 66};
				arrBadShenSha = new int[]{93, 94, 118, 119, 120, 124, 132};
				break;
			case 309:
				//酉
				arrGoodShenSha = new int[]{18, 19, 50, 51, 60, 71};
				arrBadShenSha = new int[]{103, 131, 137};
				break;
			case 311:
				//亥
				arrGoodShenSha = new int[]{21, 22, 49, 50, 53, 68};
				arrBadShenSha = new int[]{80, 81, 110, 112, 127, 130};
				break;
			case 400:
				//子
				arrGoodShenSha = new int[]{10, 23, 50};
				arrBadShenSha = new int[]{101, 102, 115, 138};
				break;
			case 402:
				//寅
				arrGoodShenSha = new int[]{7, 10, 52, 61};
				arrBadShenSha = new int[]{86, 92, 121, 139};
				break;
			case 404:
				//辰
				arrGoodShenSha = new int[]{5, 10, 11, 12, 55, 70};
				arrBadShenSha = new int[]{89, 90, 85, 115};
				break;
			case 406:
				//午
				arrGoodShenSha = new int[]{10, 15, 27, 56, 65};
				arrBadShenSha = new int[]{97, 98, 99};
				break;
			case 408:
				//申
				arrGoodShenSha = new int[]{10, 17, 46, 48, 50, 58, 60};
				arrBadShenSha = new int[]{82, 91, 100, 115, 126, 131, 136};
				break;
			case 410:
				//戌
				arrGoodShenSha = new int[]{10, 50, 53, 59, 67};
				arrBadShenSha = new int[]{104, 105};
				break;
			case 501:
				//丑
				arrGoodShenSha = new int[]{9, 10, 19, 20, 38, 39, 47, 69};
				arrBadShenSha = new int[]{95, 96, 106, 125};
				break;
			case 503:
				//卯
				arrGoodShenSha = new int[]{5, 7, 9, 10, 13, 42, 43, 54, 61};
				arrBadShenSha = new int[]{87, 88, 122, 140};
				break;
			case 505:
				//巳
				arrGoodShenSha = new int[]{9, 10, 14};
				arrBadShenSha = new int[]{77, 78, 79, 130, 141};
				break;
			case 507:
				//未
				arrGoodShenSha = new int[]{9, 10, 16, 30, 31, 57, 66};
				arrBadShenSha = new int[]{93, 94, 118, 119, 120, 124, 132};
				break;
			case 509:
				//酉
				arrGoodShenSha = new int[]{5, 9, 10, 18, 19, 51, 60, 71};
				arrBadShenSha = new int[]{103, 122, 131, 137};
				break;
			case 511:
				//亥
				arrGoodShenSha = new int[]{9, 10, 21, 22, 49, 53, 68};
				arrBadShenSha = new int[]{80, 81, 127, 130};
				break;
			case 600:
				//子
				arrGoodShenSha = new int[]{1, 23, 72};
				arrBadShenSha = new int[]{101, 102, 115, 138};
				break;
			case 602:
				//寅
				arrGoodShenSha = new int[]{1, 7, 52, 61, 72};
				arrBadShenSha = new int[]{86, 92, 121, 139};
				break;
			case 604:
				//辰
				arrGoodShenSha = new int[]{1, 5, 11, 12, 55, 70};
				arrBadShenSha = new int[]{89, 90, 85, 115};
				break;
			case 606:
				//午
				arrGoodShenSha = new int[]{1, 15, 27, 56, 65, 72};
				arrBadShenSha = new int[]{97, 98, 99};
				break;
			case 608:
				//申
				arrGoodShenSha = new int[]{1, 17, 46, 48, 58, 60, 71};
				arrBadShenSha = new int[]{82, 91, 100, 115, 126, 131, 132, 136};
				break;
			case 610:
				//戌
				arrGoodShenSha = new int[]{1, 5, 53, 59, 67};
				arrBadShenSha = new int[]{104, 105};
				break;
			case 701:
				//丑
				arrGoodShenSha = new int[6];
				arrGoodShenSha[0]=19;arrGoodShenSha[1]=20;arrGoodShenSha[2]=38;arrGoodShenSha[3]=39;arrGoodShenSha[4]=47;arrGoodShenSha[5]=69;
				arrBadShenSha = new int[]{95, 96, 106, 125};
				break;
			case 703:
				//卯
				arrGoodShenSha = new int[7];
				arrGoodShenSha[0]=7;arrGoodShenSha[1]=13;arrGoodShenSha[2]=42;arrGoodShenSha[3]=43;arrGoodShenSha[4]=54;arrGoodShenSha[5]=61;arrGoodShenSha[6]=72;
				arrBadShenSha = new int[]{87, 88, 140};
				break;
			case 705:
				//巳
				arrGoodShenSha = new int[2];
				arrGoodShenSha[0]=5;arrGoodShenSha[1]=14;
				arrBadShenSha = new int[]{77, 78, 79, 130, 141};
				break;
			case 707:
				//未
				arrGoodShenSha = new int[5];
				arrGoodShenSha[0]=16;arrGoodShenSha[1]=30;arrGoodShenSha[2]=31;arrGoodShenSha[3]=57;arrGoodShenSha[4]=66;
				arrBadShenSha = new int[]{93, 94, 118, 119, 120, 124};

				break;
			case 709:
				//酉
				arrGoodShenSha = new int[5];
				arrGoodShenSha[0]=18;arrGoodShenSha[1]=19;arrGoodShenSha[2]=51;arrGoodShenSha[3]=60;arrGoodShenSha[4]=71;
				arrBadShenSha = new int[]{103, 131, 137};
				break;
			case 711:
				//亥
				arrGoodShenSha = new int[6];
				arrGoodShenSha[0]=5;arrGoodShenSha[1]=21;arrGoodShenSha[2]=22;arrGoodShenSha[3]=49;arrGoodShenSha[4]=53;arrGoodShenSha[5]=68;
				arrBadShenSha = new int[]{80, 81, 127, 130};
				break;
			case 800:
				//子
				arrGoodShenSha = new int[]{5, 23, 72};
				arrBadShenSha = new int[]{101, 102, 108, 115, 138};
				break;
			case 802:
				//寅
				arrGoodShenSha = new int[]{7, 52, 61, 72};
				arrBadShenSha = new int[]{86, 92, 121, 139};
				break;
			case 804:
				//辰
				arrGoodShenSha = new int[]{11, 12, 55, 70};
				arrBadShenSha = new int[]{89, 90, 85, 115};
				break;
			case 806:
				//午
				arrGoodShenSha = new int[]{5, 15, 27, 56, 65, 71};
				arrBadShenSha = new int[]{97, 98, 99};
				break;
			case 808:
				//申
				arrGoodShenSha = new int[]{17, 46, 48, 58, 60, 71};
				arrBadShenSha = new int[]{82, 91, 100, 115, 126, 131, 136};
				break;
			case 810:
				//戌
				arrGoodShenSha = new int[]{53, 59, 67};
				arrBadShenSha = new int[]{104, 105};
				break;
			case 901:
				//丑
				arrGoodShenSha = new int[]{5, 19, 20, 38, 39, 47, 69};
				arrBadShenSha = new int[]{95, 96, 106, 125, 132, 133};
				break;
			case 903:
				//卯
				arrGoodShenSha = new int[]{7, 13, 42, 43, 54, 61, 72};
				arrBadShenSha = new int[]{87, 88, 140};
				break;
			case 905:
				//巳
				arrGoodShenSha = new int[]{14};
				arrBadShenSha = new int[]{77, 78, 79, 130, 141};
				break;
			case 907:
				//未
				arrGoodShenSha = new int[]{5, 16, 30, 31, 57, 66};
				arrBadShenSha = new int[]{93, 94, 118, 119, 120, 124, 133};
				break;
			case 909:
				//酉
				arrGoodShenSha = new int[]{18, 19, 51, 60, 71};
				arrBadShenSha = new int[]{103, 131, 137};
				break;
			case 911:
				//亥
				arrGoodShenSha = new int[]{21, 22, 49, 53, 68};
				arrBadShenSha = new int[]{80, 81, 108, 127, 130};
				break;

		}


		// False only when no case matched; the loops then add nothing and getDescLst receives an
		// empty list.
		if (null != arrGoodShenSha) {
			for	(int i=0; i < arrGoodShenSha.length; i++) {
				// Each array value is boxed and appended in array order, keeping any repeated
				// value.
				lstGoodIdx.add( new Integer(arrGoodShenSha[i]));
			}
		}

		if (null != arrBadShenSha) {
			for	(int i=0; i < arrBadShenSha.length; i++) {
				lstBadIdx.add( new Integer(arrBadShenSha[i]));
			}
		}

		// Good and bad indices are resolved with the same DESC_TYPE_SHENSHA type. The bad list is
		// looked up first, though neither lookup uses the other's result.
		lstBadDesc = utilGood.getDescLst(lstBadIdx, utilGood.DESC_TYPE_SHENSHA);
		lstGoodDesc = utilGood.getDescLst(lstGoodIdx, utilGood.DESC_TYPE_SHENSHA);


		// The index lists stored are the same ArrayList objects built above and passed to
		// getDescLst, not copies made here.
		outParm.setLst2BadDesc(lstBadDesc);
		outParm.setLst2BadInx(lstBadIdx);
		outParm.setLst2GoodDesc(lstGoodDesc);
		outParm.setLst2GoodInx(lstGoodIdx);

		// A new OutParmShenSha is returned on every path, including the unmatched one.
		return outParm;
	}

}
