/*
 * Looks up, for the eleventh lunar month, the good and bad shensha indices for one pair of
 * indices. It combines the pair into one switch key and takes a good and a bad int table from the
 * matching row. Sixty keys are covered, each a first index 0–9 with a second index 0–11 of equal
 * parity; keys 501 and 701 share one row. Some rows give only good indices, and keys outside the
 * table give neither. The selected indices are boxed, given descriptions through
 * UtilSelectGood.getDescLst with the shensha type, and packed into a new OutParmShenSha.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

/*
 * 农历十一月份的日期相关的神煞
 * 
 * */

public class ShenShaBasedOnNovDay
{
	/**
	 * Both arguments only build the switch key, with no range check: dayInx 103 with monthInx 0
	 * would be read as key 103.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int monthInx, int dayInx)
	{
		OutParmShenSha outParamMonthY = new OutParmShenSha();
		// A table left null here means no entries of that kind; the loops further down skip a null
		// table rather than read it.
		int goodMonth[] = null;
		int badMonth[] = null;
		UtilSelectGood utl = new UtilSelectGood();
		ArrayList<Integer> goodRst = new ArrayList<Integer>();
		ArrayList<String> goodDesc = new ArrayList<String>();
		ArrayList<Integer> badRst = new ArrayList<Integer>();
		ArrayList<String> badDesc = new ArrayList<String>();
		
		
		// Key = monthInx * 100 + dayInx, e.g. 8 and 4 give 804. Rows sharing a dayInx repeat most
		// of one set, and the monthInx adds a marker: every 0xx row lists good 9 and 10, every 1xx
		// row good 10, every 2xx row good 4, every 3xx row good 3, every 8xx row good 1, and every
		// 9xx row bad 129.
		switch(monthInx * 100 + dayInx)
		{
		case 0:
			goodMonth = new int[]{5, 6, 9, 10, 15, 52, 67};
			badMonth = new int[]{77, 78, 79, 93, 94};
			break;
		case 2:
			goodMonth = new int[]{9, 10, 11, 17, 21, 22, 23, 30, 31, 55, 61, 72};
			badMonth = new int[]{115, 116, 125, 132, 138};
			break;
		case 4:
			goodMonth = new int[]{9, 10, 19, 20, 49, 56};
			badMonth = new int[]{103, 139};
			break;
		case 6:
			goodMonth = new int[]{9, 10, 12, 47, 58, 59, 70, 71};
			badMonth = new int[]{80, 81, 87, 88, 95, 96, 115, 126};
			break;
		case 8:
			goodMonth = new int[]{7, 9, 10, 19, 38, 39, 53, 60, 65, 71};
			badMonth = new int[]{119, 120, 121, 124, 131};
			break;
		case 10:
			goodMonth = new int[]{9, 10, 42, 43};
			badMonth = new int[]{115, 116, 118, 127, 136};
			break;
		// This row sets only the good table, so badMonth stays null and the bad index list comes
		// back empty; rows 301, 501 and 701 behave the same.
		case 101:
			goodMonth = new int[]{5, 10, 13, 16, 27, 46, 54, 68};
			break;
		case 103:
			goodMonth = new int[]{10, 18, 61, 69, 72};
			badMonth = new int[]{82, 91, 101, 102, 105};
			break;
		case 105:
			goodMonth = new int[]{10, 48, 57};
			badMonth = new int[]{86, 104, 130, 140};
			break;
		case 107:
			goodMonth = new int[]{10, 51};
			badMonth = new int[]{89, 90, 92, 106, 141};
			break;
		case 109:
			goodMonth = new int[]{7, 10, 53, 60, 66, 71};			
			badMonth = new int[]{97, 98, 99, 131};
			break;
		case 111:
			goodMonth = new int[]{10, 14};
			badMonth = new int[]{100, 85, 130, 137};
			break;
		case 200:
			goodMonth = new int[]{4, 15, 52, 67, 72};
			badMonth = new int[]{77, 78, 79, 93, 94, 133};
			break;
		case 202:
			goodMonth = new int[]{4, 5, 11, 17, 21, 22, 23, 30, 31, 55, 61, 72};
			badMonth = new int[]{115, 125, 138};
			break;
		case 204:
			goodMonth = new int[]{4, 19, 20, 49, 56};
			badMonth = new int[]{103, 139};
			break;
		case 206:
			goodMonth = new int[]{4, 12, 47, 58, 59, 70, 71};
			badMonth = new int[]{80, 81, 87, 88, 95, 96, 108, 115, 126};
			break;
		case 208:
			goodMonth = new int[]{4, 7, 19, 38, 53, 60, 65, 71};
			badMonth = new int[]{119, 120, 121, 124, 131};
			break;
		case 210:
			goodMonth = new int[]{4, 42, 43};
			badMonth = new int[]{115, 118, 127, 136};
			break;
		case 301:
			goodMonth = new int[]{3, 13, 16, 27, 46, 50, 54, 68};
			break;
		case 303:
			goodMonth = new int[]{3, 5, 18, 50, 61, 69, 72};
			badMonth = new int[]{82, 91, 101, 105};
			break;
		case 305:
			goodMonth = new int[]{3, 48, 50, 57};
			badMonth = new int[]{86, 104, 108, 130, 140};
			break;
		case 307:
			goodMonth = new int[]{3, 51};
			badMonth = new int[]{89, 90, 92, 106, 132, 141};
			break;
		case 309:
			goodMonth = new int[]{3, 7, 53, 60, 66, 71};			
			badMonth = new int[]{97, 98, 99, 131};
			break;
		case 311:
			goodMonth = new int[]{3, 14};
			badMonth = new int[]{100, 85, 130, 137};
			break;
		case 400:
			goodMonth = new int[]{15, 52, 67};
			badMonth = new int[]{77, 78, 79, 93, 94};
			break;
		case 402:
			goodMonth = new int[]{11, 17, 21, 22, 23, 30, 31, 55, 61};
			badMonth = new int[]{115, 125, 138};
			break;
		case 404:
			goodMonth = new int[]{5, 19, 20, 49, 56};
			badMonth = new int[]{103, 139};
			break;
		case 406:
			goodMonth = new int[]{12, 47, 58, 59, 70};
			badMonth = new int[]{80, 81, 87, 88, 95, 96, 115, 126};
			break;
		case 408:
			goodMonth = new int[]{7, 19, 38, 39, 53, 60, 65};
			badMonth = new int[]{119, 120, 121, 124, 131};
			break;
		case 410:
			goodMonth = new int[]{42, 43};
			badMonth = new int[]{115, 118, 127, 136};
			break;
		// Keys 501 and 701 fall through to one row, so monthInx 5 or 7 with dayInx 1 return
		// identical good lists and no bad ones.
		case 501:
		case 701:
			goodMonth = new int[]{13, 16, 27, 46, 50, 54, 68};
			break;
		case 503:
			goodMonth = new int[]{5, 18, 50, 61, 69};
			badMonth = new int[]{82, 91, 101, 105};
			break;
		case 505:
			goodMonth = new int[]{48, 50, 57};
			badMonth = new int[]{86, 104, 130, 140};
			break;
		case 507:
			goodMonth = new int[]{51};
			badMonth = new int[]{89, 90, 92, 106, 132, 141};
			break;
		case 509:
			goodMonth = new int[]{5, 7, 53, 60, 66, 71};			
			badMonth = new int[]{97, 98, 99, 131};
			break;
		case 511:
			goodMonth = new int[]{14};
			badMonth = new int[]{100, 85, 130, 137};
			break;
		case 600:
			goodMonth = new int[]{15, 52, 67, 72};
			badMonth = new int[]{77, 78, 79, 93, 94};
			break;
		case 602:
			goodMonth = new int[]{11, 17, 21, 22, 23, 30, 31, 50, 55, 61, 72};
			badMonth = new int[]{115, 125, 138};
			break;
		case 604:
			goodMonth = new int[]{5, 19, 20, 49, 50, 56};
			badMonth = new int[]{103, 139};
			break;
		case 606:
			goodMonth = new int[]{12, 47, 58, 59, 70, 71};
			badMonth = new int[]{80, 81, 87, 88, 95, 96, 115, 126};
			break;
		case 608:
			goodMonth = new int[]{7, 19, 38, 39, 53, 60, 65, 71};
			badMonth = new int[]{119, 120, 121, 124, 131, 132};
			break;
		case 610:
			goodMonth = new int[]{5, 42, 43};
			badMonth = new int[]{115, 118, 127, 136};
			break;
		case 703:
			goodMonth = new int[]{18, 50, 61, 69, 72};
			badMonth = new int[]{82, 91, 101, 105, 122};
			break;
		case 705:
			goodMonth = new int[]{5, 48, 50, 57};
			badMonth = new int[]{86, 104, 130, 140};
			break;
		case 707:
			goodMonth = new int[]{51};
			badMonth = new int[]{89, 90, 92, 106, 141};
			break;
		case 709:
			goodMonth = new int[]{7, 53, 60, 66, 71};			
			badMonth = new int[]{97, 98, 99, 107, 122, 131};
			break;
		case 711:
			goodMonth = new int[]{5, 14};
			badMonth = new int[]{100, 85, 130, 137};
			break;
		case 800:
			goodMonth = new int[]{1, 5, 15, 52, 67, 72};
			badMonth = new int[]{77, 78, 79, 93, 94, 109, 114};
			break;
		case 802:
			goodMonth = new int[]{1, 11, 17, 21, 22, 23, 30, 31, 50, 55, 61, 72};
			badMonth = new int[]{115, 125, 138};
			break;
		case 804:
			goodMonth = new int[]{1, 19, 20, 49, 50, 56};
			badMonth = new int[]{103, 117, 139};
			break;
		case 806:
			goodMonth = new int[]{1, 5, 12, 47, 58, 59, 70, 71};
			badMonth = new int[]{80, 81, 87, 88, 95, 96, 115, 126};
			break;
		case 808:
			goodMonth = new int[]{1, 7, 19, 38, 39, 53, 60, 65, 71};
			badMonth = new int[]{119, 120, 121, 124, 131};
			break;		
		case 810:
			goodMonth = new int[]{1, 42, 43};
			badMonth = new int[]{115, 118, 127, 136};
			break;
		case 901:
			goodMonth = new int[]{5, 8, 13, 16, 27, 46, 54, 68};
			badMonth = new int[]{129, 132, 133};
			break;
		case 903:
			goodMonth = new int[]{18, 61, 69, 72};
			badMonth = new int[]{82, 91, 101, 102, 105, 129};
			break;		
		case 905:
			goodMonth = new int[]{48, 57};
			badMonth = new int[]{86, 104, 129, 130, 140};
			break;
		case 907:
			goodMonth = new int[]{5, 51};
			badMonth = new int[]{89, 90, 92, 106, 129, 133, 141};
			break;
		case 909:
			goodMonth = new int[]{7, 53, 60, 66, 71};			
			badMonth = new int[]{97, 98, 99, 129, 131};
			break;
		case 911:
			goodMonth = new int[]{14};
			badMonth = new int[]{100, 85, 110, 114, 129, 130, 137};
			break;
		}
			
		// Values are copied in table order, so an entry such as 100 stays ahead of 85 in the bad
		// list.
		if(goodMonth != null)
		{
			for(int i=0;i<goodMonth.length;i++)
			{
				goodRst.add(new Integer(goodMonth[i]));
			}
			
		}
		
		// Runs only when a row set a bad table; for rows 101, 301, 501 and 701, and for any
		// unmatched key, badRst stays empty.
		if(badMonth != null)
		{
			for(int i=0;i<badMonth.length;i++)
			{
				badRst.add(new Integer(badMonth[i]));
			}
			
		}
		

		// Descriptions are fetched separately for each index list, and the lists returned here
		// replace the empty ones made at the start.
		badDesc = utl.getDescLst(badRst, UtilSelectGood.DESC_TYPE_SHENSHA);
		goodDesc = utl.getDescLst(goodRst, UtilSelectGood.DESC_TYPE_SHENSHA);
		
		// The index list and the description list for each kind are stored side by side, both
		// taken from the same badRst or goodRst.
		outParamMonthY.setLst2BadDesc(badDesc);
		outParamMonthY.setLst2BadInx(badRst);
		outParamMonthY.setLst2GoodDesc(goodDesc);
		outParamMonthY.setLst2GoodInx(goodRst);
		
		// A new OutParmShenSha is returned on every path, including unmatched keys, so callers get
		// lists rather than null.
		return outParamMonthY;		
	}
	
	
}
