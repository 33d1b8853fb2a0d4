/*
 * Looks up two hard-coded sets of integer indices, labelled good and bad, for a mon and day pair,
 * and returns them with a description list produced for each. It runs the same steps as
 * ShenShaBasedOnJunDay but with its own tables. First it builds the key day+mon*100 and chooses
 * arrays in a switch. Then it copies them into ArrayLists, asks UtilSelectGood.getDescLst for
 * descriptions of each list, and fills an OutParmShenSha. The method is static, uses only local
 * variables and keeps nothing between calls.
 */
package gz.aas.selectgood.com;

/**
 * Has no fields; the empty constructor is never needed to call the static method.
 */
public class ShenShaBasedOnMarDay {

	public ShenShaBasedOnMarDay() {
	
	}
	/**
	 * Keys appear only where mon (0 to 9) and day (0 to 11) share parity; any other pair leaves
	 * both arrays null and returns empty index lists. For example, mon 2 with day 8 gives key 208,
	 * with good 4, 10, 19, 20, 52, 60, 67, 71 and bad 93, 94, 103, 127, 131. A day of 100 or more
	 * can reach another mon's key, because the key only adds day to mon*100.
	 */
	public static OutParmShenSha getShenShaBasedInMonth( int mon,  int day){
		OutParmShenSha outret=new OutParmShenSha();
		UtilSelectGood utilret=new UtilSelectGood();
 java.util.ArrayList<Integer> goodlst=new java.util.ArrayList<Integer>();
 java.util.ArrayList<String> gooddescret;
 java.util.ArrayList<Integer> badlst=new java.util.ArrayList<Integer>();
 java.util.ArrayList<String> baddescret;
 // Both arrays stay null unless a case assigns them.
 int[] goodarray=null;
 int[] badarray=null;
		// key: first argument * 100 + second argument
		switch(day+mon*100){
		// Key 0 is mon 0 with day 0.
		case 0:
			goodarray=new int[]{5,7,19,38,39,49,50,56};
			 badarray=new int[]{109,111,122,125,139};
			break;
		case 2:
			goodarray=new int[]{12,14,21,22,42,43,47,58,61,70,72};
			 badarray=new int[]{95,96,126,132};
			break;
		case 4:
			goodarray=new int[]{16,53,65};
			 badarray=new int[]{77,78,79,91};
			break;
		case 6:
			goodarray=new int[]{11,18,30,31,71};
			 badarray=new int[]{87,88,124,136};
			break;
		case 8:
			goodarray=new int[]{19,20,52,60,67,71};
			 badarray=new int[]{93,94,103,127,130};
			break;
		case 10:
			goodarray=new int[]{23,50,55,59};
			 badarray=new int[]{80,81,106,118,119,120,138};
			break;
		case 101:
			goodarray=new int[]{5,50,57};
			 badarray=new int[]{115,140};
			break;
		// Keys 103, 703 and 903 fall through to one shared pair, so mon 1, 7 and 9 with day 3 give
		// the same lists.
		case 103:
		case 703:
		case 903:
			goodarray=new int[]{15,51,61,72};
			 // The written order is kept when copying, so this list comes out as 92, 101, 102, 85,
			 // 141.
			 badarray=new int[]{92,101,102,85,141};
			break;
		// Keys 105, 505 and 905 share the next pair of arrays the same way; mon 5 with day 5 gives
		// 505 and lands here.
		case 105:
		case 505:
		case 905:
			goodarray=new int[]{13,17,27,48,53,66};
			 badarray=new int[]{86,115,130};
			break;
		// Mon 1 and mon 7 with day 7 share a case with no good array, so each yields an empty good
		// list and only the bad entries 82, 89, 90, 137.
		case 107:
		case 707:
			goodarray=null;
			 badarray=new int[]{82,89,90,137};
			break;
		case 109:
			goodarray=new int[]{8,46,50,54,60,68,71};
			 badarray=new int[]{97,98,99,104,115,121,130};
			break;
		case 111:
			goodarray=new int[]{7,50,69};
			 badarray=new int[]{100,105,111,130};
			break;
		case 200:
			goodarray=new int[]{4,7,10,19,38,39,49,50,56,72};
			 badarray=new int[]{125,133,139};
			break;
		case 202:
			goodarray=new int[]{4,5,10,12,14,21,22,42,43,47,58,61,70,72};
			 badarray=new int[]{95,96,126};
			break;
		case 204:
			goodarray=new int[]{4,10,16,53,65};
			 badarray=new int[]{77,78,79,91};
			break;
		case 206:
			goodarray=new int[]{4,10,11,18,30,31,71};
			 badarray=new int[]{87,88,124,136};
			break;
		case 208:
			goodarray=new int[]{4,10,19,20,52,60,67,71};
			 badarray=new int[]{93,94,103,127,131};
			break;
		case 210:
			goodarray=new int[]{4,10,23,50,55,59};
			 badarray=new int[]{80,81,106,118,119,120,138};
			break;
		case 301:
			goodarray=new int[]{2,3,10,50,57};
			 badarray=new int[]{115,116,140};
			break;
		case 303:
			goodarray=new int[]{2,3,5,10,15,51,61,72};
			 badarray=new int[]{92,101,102,85,141};
			break;
		case 305:
			goodarray=new int[]{2,3,10,13,17,27,48,53,66};
			 badarray=new int[]{86,115,116,130};
			break;
		case 307:
			goodarray=new int[]{2,3,10};
			 badarray=new int[]{82,89,90,132,137};
			break;
		case 309:
			goodarray=new int[]{2,3,10,19,50,54,60,68,71};
			 badarray=new int[]{97,98,99,104,115,121,131};
			break;
		case 311:
			goodarray=new int[]{2,3,7,10,50,69};
			 badarray=new int[]{100,105,130};
			break;
		case 400:
			goodarray=new int[]{7,19,38,39,49,56};
			 badarray=new int[]{125,129,139};
			break;
		case 402:
			goodarray=new int[]{6,12,14,21,22,42,43,47,58,61,70};
			 badarray=new int[]{95,96,126,129};
			break;
		case 404:
			goodarray=new int[]{5,16,53,65};
			 badarray=new int[]{77,78,79,91,117,129};
			break;
		case 406:
			goodarray=new int[]{11,18,30,31};
			 badarray=new int[]{87,88,124,129,136};
			break;
		case 408:
			goodarray=new int[]{19,20,52,60,67};
			 badarray=new int[]{93,94,103,127,129,131};
			break;
		case 410:
			goodarray=new int[]{23,55,59};
			 badarray=new int[]{80,81,106,118,119,120,129,138};
			break;
		case 501:
			goodarray=new int[]{50,57};
			 badarray=new int[]{115,140};
			break;
		case 503:
			goodarray=new int[]{5,15,51,61};
			 badarray=new int[]{92,101,102,85,141};
			break;
		case 507:
			// Like the 107 group, this key has no good entries; only the bad array differs, adding
			// 132.
			goodarray=null;
			 badarray=new int[]{82,89,90,132,137};
			break;
		case 509:
			goodarray=new int[]{5,46,50,54,60,68,71};
			 badarray=new int[]{97,98,99,104,115,121,131};
			break;
		case 511:
			goodarray=new int[]{7,50,69};
			 badarray=new int[]{100,105,130};
			break;
		case 600:
			goodarray=new int[]{7,9,19,38,39,49,56,72};
			 badarray=new int[]{125,139};
			break;
		case 602:
			goodarray=new int[]{9,12,14,21,22,42,43,47,58,61,70,72};
			 badarray=new int[]{95,96,126};
			break;
		case 604:
			goodarray=new int[]{5,9,16,53,65};
			 badarray=new int[]{77,78,79,91};
			break;
		case 606:
			goodarray=new int[]{9,11,18,30,31,72};
			 badarray=new int[]{87,88,124,136};
			break;
		case 608:
			goodarray=new int[]{9,19,20,52,60,67,71};
			 badarray=new int[]{93,94,103,108,127,131,132};
			break;
		case 610:
			goodarray=new int[]{5,9,23,55,59};
			 badarray=new int[]{80,81,106,118,119,120,138};
			break;
		case 701:
			goodarray=new int[]{57};
			 badarray=new int[]{115,140};
			break;
		case 705:
			goodarray=new int[]{5,13,17,27,48,53,66};
			 badarray=new int[]{86,115,130};
			break;
		case 709:
			goodarray=new int[]{46,54,60,68,71};
			 badarray=new int[]{97,98,99,104,108,115,121,131};
			break;
		case 711:
			goodarray=new int[]{5,7,69};
			 badarray=new int[]{100,105,130};
			break;
		case 800:
			goodarray=new int[]{0,1,5,7,19,38,39,49,56,72};
			 badarray=new int[]{107,125,139};
			break;
		case 802:
			goodarray=new int[]{0,1,12,14,21,22,42,43,47,58,61,70,72};
			 badarray=new int[]{95,96,126};
			break;
		case 804:
			goodarray=new int[]{0,1,16,53,65};
			 badarray=new int[]{77,78,79,91};
			break;
		case 806:
			goodarray=new int[]{0,1,5,11,18,30,31,72};
			 badarray=new int[]{87,88,122,124,136};
			break;
		case 808:
			goodarray=new int[]{0,1,19,20,52,60,67,71};
			 badarray=new int[]{93,94,103,127};
			break;
		case 810:
			goodarray=new int[]{0,1,23,55,59};
			 badarray=new int[]{80,81,106,118,119,120,138};
			break;
		case 901:
			goodarray=new int[]{5,57};
			 badarray=new int[]{115,132,133,140};
			break;
		case 907:
			goodarray=new int[]{5};
			 badarray=new int[]{82,89,90,133,137};
			break;
		case 909:
			goodarray=new int[]{46,54,60,68,71};
			 badarray=new int[]{97,98,99,104,115,121,130};
			break;
		case 911:
			goodarray=new int[]{7,69};
			 badarray=new int[]{100,105,130};
			break;
		}
		
		 // The null guards cover unmatched keys and the cases 107, 707 and 507, which leave
		 // goodarray null on purpose.
		 if(goodarray!=null)
		 for(int i=0;i<goodarray.length;i++)
			 goodlst.add(new Integer( goodarray[i]));
		 if(badarray!=null)
		 for(int i=0;i<badarray.length;i++)
			 badlst.add(new Integer( badarray[i]));
		 // getDescLst is called with DESC_TYPE_SHENSHA once per index list, bad first and then
		 // good.
		 baddescret=utilret.getDescLst(badlst,utilret.DESC_TYPE_SHENSHA);
		 gooddescret=utilret.getDescLst(goodlst,utilret.DESC_TYPE_SHENSHA);
		 // The description and index lists are stored in separate slots for the bad and good
		 // sides.
		 outret.setLst2BadDesc(baddescret);
		 outret.setLst2BadInx(badlst);
		 outret.setLst2GoodDesc(gooddescret);
		 outret.setLst2GoodInx(goodlst);
		 // The result is returned even for an unmatched key, in which case it holds empty index
		 // lists rather than null.
		 return outret;
		
	}

}
