/*
 * Looks up, for the fifth lunar month, the good and bad shensha indices tied to one pair of
 * indices. It folds the pair into a single switch key and picks two fixed int tables. Sixty keys
 * are listed, each pairing a first index 0–9 with a second index 0–11 of the same parity; any
 * other pair leaves both tables null and yields empty index lists. The chosen indices are boxed
 * into lists, handed to UtilSelectGood.getDescLst with the shensha description type, and returned
 * together in one OutParmShenSha. The class keeps no state, so calls may come in any order.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

/*
 * 农历五月份的日期相关的神煞
 * 
 * */

public class ShenShaBasedOnMayDay
{
	/**
	 * The two indices are used only as parts of the switch key and their ranges are not checked,
	 * so a dayInx of 100 or more lands on another monthInx's keys: monthInx 0 with dayInx 103
	 * reads as key 103.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int monthInx, int dayInx)
	{
		OutParmShenSha outParamMonthY = new OutParmShenSha();
		// Null marks an unmatched key; both copy loops below test for it, so a key with no row
		// simply gives empty lists.
		int goodMonth[] = null;
		int badMonth[] = null;
		// A new helper is made on each call and used only for the two description lookups at the
		// end.
		UtilSelectGood utl = new UtilSelectGood();
		// The index lists receive the boxed table values; the description lists are replaced by
		// whatever getDescLst returns.
		ArrayList<Integer> goodRst = new ArrayList<Integer>();
		ArrayList<String> goodDesc = new ArrayList<String>();
		ArrayList<Integer> badRst = new ArrayList<Integer>();
		ArrayList<String> badDesc = new ArrayList<String>();
		
		// Key = monthInx * 100 + dayInx, so monthInx 3 with dayInx 7 gives 307. Rows with the same
		// dayInx share most of their sets, and each monthInx can add its own marker: every 2xx row
		// lists good 1, every 3xx row lists bad 129, every 4xx row lists good 9 and 10, every 5xx
		// row good 10, every 7xx row good 3 and every 8xx row good 4.
		switch(monthInx * 100 + dayInx)
		{
		case 0:
			badMonth = new int[]{80, 81, 87, 88, 95, 96, 115};
				
			goodMonth = new int[]{5, 47, 59, 67};
			break;
		case 2:
			goodMonth = new int[]{7, 19, 23, 38, 39, 57, 61, 72};
			badMonth = new int[]{124, 125, 132, 138};
			break;
		case 4:
			goodMonth = new int[]{11, 42, 43, 51};
			badMonth = new int[]{115, 116, 118, 122, 139};
			break;
		case 6:
			goodMonth = new int[]{6, 12, 15, 53, 70, 71};
			badMonth = new int[]{77, 78, 79, 91, 93, 94, 121};
			break;
		case 8:
			goodMonth = new int[]{17, 21, 22, 30, 31, 50, 60, 65, 71};
			badMonth = new int[]{115, 116, 131};
			break;
		case 10:
			goodMonth = new int[]{19, 20, 49, 50, 54};
			badMonth = new int[]{103, 136};
			break;
		case 101:
			goodMonth = new int[]{5, 13, 56, 68};
			badMonth = new int[]{89, 90, 92, 106};
			break;
		case 103:
			goodMonth = new int[]{7, 58, 61, 69, 72};
			badMonth = new int[]{97, 98, 99, 107, 119, 120, 126, 127};
			break;
		// Keys 105 and 905 fall through to one shared row, so monthInx 1 or 9 with dayInx 5 give
		// identical lists.
		case 105:
		case 905:
			goodMonth = new int[]{14, 53};
			badMonth = new int[]{100, 85, 130, 140};
			break;
		case 107:
			goodMonth = new int[]{16, 27, 48, 50};
			badMonth = new int[]{141};
			break;
		// Keys 109 and 909 share one row in the same way.
		case 109:
		case 909:
			goodMonth = new int[]{18, 50, 52, 60, 66, 71};
			badMonth = new int[]{103, 101, 102, 105, 131};
			break;
		case 111:
			goodMonth = new int[]{48, 50, 55};
			badMonth = new int[]{86, 104, 130, 137};
			break;
		case 200:
			goodMonth = new int[]{1, 47, 59, 67, 72};
			badMonth = new int[]{80, 81, 87, 98, 95, 96, 109, 112, 115, 133};
			break;
		case 202:
			goodMonth = new int[]{1, 5, 7, 19, 23, 38, 39, 57, 61, 72};			
			badMonth = new int[]{124, 125, 115};
			break;
		case 204:
			goodMonth = new int[]{1, 11, 42, 43, 51};
			badMonth = new int[]{115, 118, 139};			
			break;
		case 206:
			goodMonth = new int[]{1, 12, 15, 53, 70, 71};
			badMonth = new int[]{77, 78, 79, 91, 93, 94, 121};
			break;
		case 208:
			goodMonth = new int[]{1, 17, 21, 22, 30, 31, 50, 60, 65, 71};
			badMonth = new int[]{115, 131};
			break;
		case 210:
			goodMonth = new int[]{1, 19, 20, 49, 50, 54};
			badMonth = new int[]{103, 117, 136};
			break;
		case 301:
			goodMonth = new int[]{13, 56, 68};
			badMonth = new int[]{89, 90, 92, 106, 129};
			break;
		case 303:
			goodMonth = new int[]{5, 7, 58, 61, 69, 72};
			badMonth = new int[]{97, 98, 99, 119, 120, 126, 127, 129};
			break;
		case 305:
			goodMonth = new int[]{14, 53};
			badMonth = new int[]{100, 85, 129, 130, 140};
			break;
		case 307:
			goodMonth = new int[]{8, 16, 27, 48};
			badMonth = new int[]{129, 132, 141};
			break;
		case 309:
			goodMonth = new int[]{18, 52, 60, 66, 71};
			badMonth = new int[]{103, 101, 102, 105, 129, 131};
			break;
		case 311:
			goodMonth = new int[]{48, 55};
			badMonth = new int[]{86, 104, 110, 112, 129, 130, 137};
			break;
		case 400:
			goodMonth = new int[]{9, 10, 47, 59, 67};

			badMonth = new int[]{80, 81, 87, 88, 95, 96, 115};

			break;
		case 402:
			goodMonth = new int[]{7, 9, 10, 19, 23, 38, 39, 57, 61};
			badMonth = new int[]{124, 125, 138};
			break;
		case 404:
			goodMonth = new int[]{5, 9, 10, 11, 42, 43, 51};
			badMonth = new int[]{115, 118, 139};
			break;
		case 406:
			goodMonth = new int[]{9, 10, 12, 15, 53, 70};
			badMonth = new int[]{77, 78, 79, 91, 93, 94, 121};
			break;
		case 408:
			goodMonth = new int[]{9, 10, 17, 21, 22, 30, 31, 50, 60, 65};
			badMonth = new int[]{115, 131};
			break;
		case 410:
			goodMonth = new int[]{9, 10, 19, 20, 49, 50, 54};
			badMonth = new int[]{103, 136};
			
			break;
		case 501:
			goodMonth = new int[]{10, 13, 56, 68};
			badMonth = new int[]{89, 90, 92, 106};
			break;
		case 503:
			goodMonth = new int[]{5, 7, 10, 58, 61, 69};
			badMonth = new int[]{97, 98, 99, 119, 120, 126, 127};
			break;
		case 505:
			goodMonth = new int[]{10, 14, 53};
			badMonth = new int[]{100, 85, 130, 140};
			break;
		case 507:
			goodMonth = new int[]{10, 16, 27, 48};
			badMonth = new int[]{132, 141};
			break;
		case 509:
			goodMonth = new int[]{5, 10, 18, 52, 60, 66, 71};
			badMonth = new int[]{103, 101, 102, 105, 130};
			break;
		case 511:
			goodMonth = new int[]{10, 48, 55};
			badMonth = new int[]{86, 104, 130, 137};
			break;
		case 600:
			goodMonth = new int[]{47, 59, 67, 72};
			badMonth = new int[]{80, 81, 87, 98, 95, 96, 115};
			break;
		case 602:
			goodMonth = new int[]{7, 19, 23, 38, 39, 57, 61, 72};
			badMonth = new int[]{124, 125, 138};
			break;
		case 604:
			goodMonth = new int[]{5, 11, 42, 43, 51};
			badMonth = new int[]{115, 118, 139};
			break;
		case 606:
			goodMonth = new int[]{12, 15, 53, 70, 71};
			badMonth = new int[]{77, 78, 79, 91, 93, 94, 121};
			break;
		case 608:
			goodMonth = new int[]{17, 21, 22, 30, 31, 60, 65, 71};
			badMonth = new int[]{115, 131, 132};
			break;
		case 610:
			goodMonth = new int[]{5, 19, 20, 49, 54};
			badMonth = new int[]{103, 136};
			
			break;
		case 701:
			goodMonth = new int[]{3, 13, 56, 68};
			badMonth = new int[]{89, 90, 92, 106};
			break;
		case 703:
			goodMonth = new int[]{3, 7, 58, 61, 69, 72};
			badMonth = new int[]{97, 98, 99, 119, 120, 126, 127};
			break;
		case 705:
			goodMonth = new int[]{3, 5, 14, 53};
			badMonth = new int[]{100, 85, 130, 140};
			break;
		case 707:
			goodMonth = new int[]{3, 16, 27, 48};
			badMonth = new int[]{141};
			break;
		case 709:
			goodMonth = new int[]{3, 18, 52, 60, 66, 71};
			badMonth = new int[]{103, 101, 102, 105, 130};
			break;
		case 711:
			goodMonth = new int[]{3, 5, 48, 55};
			badMonth = new int[]{86, 104, 130, 137};
			break;
		case 800:
			goodMonth = new int[]{4, 5, 47, 59, 67, 72};
			
			badMonth = new int[]{80, 81, 87, 98, 95, 96, 108, 115};
			
			break;
		case 802:
			goodMonth = new int[]{4, 7, 19, 23, 38, 39, 57, 61, 72};
			badMonth = new int[]{124, 125, 138};
			break;
		case 804:
			goodMonth = new int[]{4, 11, 42, 43, 51};
			badMonth = new int[]{115, 118, 139};
			break;
		case 806:
			goodMonth = new int[]{4, 5, 12, 15, 53, 70, 71};
			badMonth = new int[]{77, 78, 79, 91, 93, 94, 121};
			break;
		case 808:
			goodMonth = new int[]{4, 17, 21, 22, 30, 31, 60, 65, 71};
			badMonth = new int[]{115, 131};
			break;
		case 810:
			goodMonth = new int[]{4, 19, 20, 49, 54};
			badMonth = new int[]{103, 122, 136};
			break;
		case 901:
			goodMonth = new int[]{5, 13, 56, 68};
			badMonth = new int[]{89, 90, 92, 106, 132, 133};
			break;
		case 903:
			goodMonth = new int[]{7, 58, 61, 69, 72};
			badMonth = new int[]{97, 98, 99, 119, 120, 126, 127};
			break;
		case 907:
			goodMonth = new int[]{5, 16, 27, 48, 50};
			badMonth = new int[]{133, 141};
			break;
		case 911:
			goodMonth = new int[]{48, 50, 55};
			badMonth = new int[]{86, 104, 108, 130, 137};
			break;
		}
		
		// The table is copied in its written order, so the index list keeps entries such as 100
		// before 85 exactly as typed.
		if(goodMonth != null)
		{
			for(int i=0;i<goodMonth.length;i++)
			{
				goodRst.add(new Integer(goodMonth[i]));
			}
			
		}
		
		if(badMonth != null)
		{
			for(int i=0;i<badMonth.length;i++)
			{
				badRst.add(new Integer(badMonth[i]));
			}
			
		}
		

		// Each description list is built from its matching index list, bad first, then good; the
		// empty lists created at the top are discarded.
		badDesc = utl.getDescLst(badRst, UtilSelectGood.DESC_TYPE_SHENSHA);
		goodDesc = utl.getDescLst(goodRst, UtilSelectGood.DESC_TYPE_SHENSHA);
		
		// Good and bad results travel as two pairs of lists, an index list and a description list
		// each, set from the same badRst and goodRst used for the lookups.
		outParamMonthY.setLst2BadDesc(badDesc);
		outParamMonthY.setLst2BadInx(badRst);
		outParamMonthY.setLst2GoodDesc(goodDesc);
		outParamMonthY.setLst2GoodInx(goodRst);		
		
		// A new OutParmShenSha is returned on every call, even for an unmatched key, so this
		// method never returns null.
		return outParamMonthY;		
	}
}
