/*
 * Maps a pair of small integers, mon and day, to two fixed lists of integer indices, one stored as
 * good and one as bad, and attaches a description list to each. The single static method folds
 * both arguments into one switch key and picks a pair of hard-coded int arrays for that key. It
 * copies those arrays into ArrayLists in their written order and passes each list to
 * UtilSelectGood.getDescLst with DESC_TYPE_SHENSHA. The four resulting lists are set on a new
 * OutParmShenSha, which is returned. The class has no fields and the method uses only locals, so
 * calls need no set-up and can come in any order.
 */
package gz.aas.selectgood.com;

/**
 * Has no fields; the static method needs no instance, and the constructor does nothing.
 */
public class ShenShaBasedOnJunDay {
	public ShenShaBasedOnJunDay() {
		
	}
	/**
	 * Builds a new OutParmShenSha on every call. The tables cover mon 0 to 9 with day 0 to 11 of
	 * the same parity, even with even and odd with odd. Any other pair matches no case: mon 1 with
	 * day 2 gives key 102, for example, and that leaves both index lists empty. Keys stay distinct
	 * only while day is within 0 to 99; mon 0 with day 101 gives 101, the same key as mon 1 with
	 * day 1.
	 */
	public static OutParmShenSha getShenShaBasedInMonth( int mon,  int day){
		OutParmShenSha outret=new OutParmShenSha();
		UtilSelectGood utilret=new UtilSelectGood();
		// Both index lists start empty and receive values only from the arrays a case selects.
		java.util.ArrayList<Integer> goodlst=new java.util.ArrayList<Integer>();
		java.util.ArrayList<String> gooddescret;
		java.util.ArrayList<Integer> badlst=new java.util.ArrayList<Integer>();
		java.util.ArrayList<String> baddescret;
		// These stay null unless a case assigns them, and null is handled below the same as an
		// array with no entries.
		int[] goodarray=null;
		int[] badarray=null;
		// key: first argument * 100 + second argument
		switch (day +(mon*100)) {
		// Key 0 is mon 0 with day 0, since 0*100+0 = 0.
		case (0):
			goodarray=new int[]{0,1,5,53,59};
			badarray=new int[]{92,97,98,99,104,115,119,120,125,136};
			break;
		case (2):
			goodarray=new int[]{0,1,7,48,61,67,72};
			badarray=new int[]{100,132};
			break;
		case (4):
			goodarray=new int[]{0,1,11,23,54};
			badarray=new int[]{115,116,138};
			break;
		case (6):
			goodarray=new int[]{0,1,6,15,48,50,71};
			// Values are copied in written order, so this bad list comes out as 101, 102, 85, 127,
			// 139 and is not sorted.
			badarray=new int[]{101,102,85,127,139};
			break;
		case (8):
			goodarray=new int[]{0,1,12,17,27,50,57,60,70,71};
			badarray=new int[]{86,105,115,116,131};
			break;
		case (10):
			goodarray=new int[]{0,1,50,51,65};
			badarray=new int[]{82,89,90,121};
			break;
		case (101):
			goodarray=new int[]{5};
			badarray=new int[]{80,81,91,106,118,137};
			break;
		case (103):
			goodarray=new int[]{7,19,20,38,39,52,61,68,72};
			badarray=new int[]{107,124};
			break;
		// Keys 105, 305 and 905 fall through to one shared pair of arrays. For example, mon 3 with
		// day 5 gives 5+300 = 305 and lands here, so these three pairs get identical results.
		case (105):
		case (305):
		case (905):
			goodarray=new int[]{14,21,22,42,43,55,69};
			badarray=new int[]{93,94,130};
			break;
		case (107):
			goodarray=new int[]{16,50,56};
			badarray=new int[]{77,78,79,140};
			break;
		// Key 909 (mon 9, day 9) falls through to the 109 entry in the same way.
		case (109):
		case (909):
			goodarray=new int[]{18,30,31,49,50,58,60,71};
			badarray=new int[]{87,88,126,131,141};
			break;
		case (111):
			goodarray=new int[]{13,19,47,53,66};
			badarray=new int[]{95,96,103,130};
			break;
		case (200):
			goodarray=new int[]{53,59,72};
			badarray=new int[]{92,97,98,99,104,109,112,115,119,120,125,133,136};
			break;
		case (202):
			goodarray=new int[]{5,7,48,61,67,72};
			badarray=new int[]{100};
			break;
		case (204):
			goodarray=new int[]{11,23,54};
			badarray=new int[]{115,122,138};
			break;
		case (206):
			goodarray=new int[]{15,48,71};
			badarray=new int[]{101,102,85,127,139};
			break;
		case (208):
			goodarray=new int[]{12,17,27,57,60,70,71};
			badarray=new int[]{86,105,115,131};
			break;
		case (210):
			goodarray=new int[]{51,65};
			badarray=new int[]{82,89,90,121,122};
			break;
		case (301):
			// An explicit null here means the good list comes back empty, while the bad list still
			// gets six entries.
			goodarray=null;
			badarray=new int[]{80,81,91,106,118,137};
			break;
		case (303):
			goodarray=new int[]{5,7,19,20,38,39,52,61,68,72};
			badarray=new int[]{124};
			break;
		case (307):
			goodarray=new int[]{16,56};
			badarray=new int[]{77,78,79,132,140};
			break;
		case (309):
			goodarray=new int[]{18,30,31,49,58,60,71};
			badarray=new int[]{87,88,126,131,141};
			break;
		case (311):
			goodarray=new int[]{13,19,47,53,66};
			badarray=new int[]{95,96,103,110,112,130};
			break;
		case (400):
			goodarray=new int[]{10,53,59};
			badarray=new int[]{92,97,98,99,104,115,119,120,125,136};
			break;
		case (402):
			goodarray=new int[]{7,10,48,61,67};
			badarray=new int[]{100};
			break;
		case (404):
			goodarray=new int[]{5,10,11,23,54};
			badarray=new int[]{115,117,138};
			break;
		case (406):
			goodarray=new int[]{8,10,15,46,50};
			badarray=new int[]{101,102,85,127,139};
			break;
		case (408):
			goodarray=new int[]{10,12,17,27,50,57,60,70};
			badarray=new int[]{86,105,115,131};
			break;
		case (410):
			goodarray=new int[]{10,50,51,65};
			badarray=new int[]{82,89,90,121};
			break;
		case (501):
			goodarray=new int[]{2,3,10};
			badarray=new int[]{80,81,91,106,118,129,137};
			break;
		case (503):
			goodarray=new int[]{2,3,5,7,10,19,20,38,39,52,61,68};
			badarray=new int[]{124,129};
			break;
		case (505):
			goodarray=new int[]{2,3,10,14,21,22,42,43,55,69};
			badarray=new int[]{93,94,129,130};
			break;
		case (507):
			goodarray=new int[]{2,3,10,16,56};
			badarray=new int[]{77,78,79,129,132,140};
			break;
		case (509):
			goodarray=new int[]{2,3,5,10,18,30,31,49,58,60,71};
			badarray=new int[]{87,88,126,129,131,141};
			break;
		case (511):
			goodarray=new int[]{2,3,10,13,19,47,53,66};
			badarray=new int[]{95,96,103,129,130};
			break;
		case (600):
			goodarray=new int[]{4,53,59,72};
			badarray=new int[]{92,97,98,99,104,105,119,120,125,136};
			break;
		case (602):
			goodarray=new int[]{4,7,48,61,67,72};
			badarray=new int[]{100};
			break;
		case (604):
			goodarray=new int[]{4,5,11,23,54};
			badarray=new int[]{115,138};
			break;
		case (606):
			goodarray=new int[]{4,15,48,71};
			badarray=new int[]{101,102,85,127,139};
			break;
		case (608):
			goodarray=new int[]{4,12,17,27,57,60,70,71};
			badarray=new int[]{86,105,115,131,132};
			break;
		case (610):
			goodarray=new int[]{4,5,51,65};
			badarray=new int[]{82,89,90,121};
			break;
		case (701):
			goodarray=new int[]{9};
			badarray=new int[]{80,81,91,106,118,137};
			break;
		case (703):
			goodarray=new int[]{7,9,19,20,38,39,52,61,68,72};
			badarray=new int[]{124};
			break;
		case (705):
			goodarray=new int[]{5,9,14,21,22,42,43,55,69};
			badarray=new int[]{93,94,130};
			break;
		case (707):
			goodarray=new int[]{9,16,56};
			badarray=new int[]{77,78,79,140};
			break;
		case (709):
			goodarray=new int[]{9,18,30,31,49,58,60,71};
			badarray=new int[]{87,88,126,130,141};
			break;
		case (711):
			goodarray=new int[]{5,9,13,19,47,53,66};
			badarray=new int[]{95,96,103,130};
			break;
		case (800):
			goodarray=new int[]{5,53,59,72};
			badarray=new int[]{92,97,98,99,104,108,115,119,120,125,136};
			break;
		case (802):
			goodarray=new int[]{7,48,61,67,72};
			badarray=new int[]{100};
			break;
		case (804):
			goodarray=new int[]{11,23,54};
			badarray=new int[]{115,138};
			break;
		case (806):
			goodarray=new int[]{5,15,48,50,71};
			badarray=new int[]{101,102,85,127,139};
			break;
		case (808):
			goodarray=new int[]{12,17,27,50,57,60,70,71};
			badarray=new int[]{86,105,115,131};
			break;
		case (810):
			goodarray=new int[]{50,51,65};
			badarray=new int[]{82,89,90,121};
			break;
		case (901):
			goodarray=new int[]{5};
			badarray=new int[]{80,81,91,106,118,132,133,137};
			break;
		case (903):
			goodarray=new int[]{7,19,20,38,39,52,61,68,72};
			badarray=new int[]{124};
			break;
		case (907):
			goodarray=new int[]{5,16,50,56};
			badarray=new int[]{77,78,79,133,140};
			break;
		case (911):
			goodarray=new int[]{13,19,47,53,66};
			badarray=new int[]{95,96,103,108,130};
			break;
		}
		// This guard is needed because unmatched keys and case 301 leave an array null, and
		// reading its length would throw NullPointerException.
		if(goodarray!=null)
		for(int i=0;i<goodarray.length;i++)
			goodlst.add(new Integer( goodarray[i]));
		if(badarray!=null)
		for(int i=0;i<badarray.length;i++)
			badlst.add(new Integer( badarray[i]));
		// getDescLst is called once for each index list, bad first and then good, with the same
		// description type each time.
		baddescret=utilret.getDescLst(badlst,utilret.DESC_TYPE_SHENSHA);
		 gooddescret=utilret.getDescLst(goodlst,utilret.DESC_TYPE_SHENSHA);
		 // Each side is stored as two separate slots, a description list and an index list.
		 outret.setLst2BadDesc(baddescret);
		 outret.setLst2BadInx(badlst);
		 outret.setLst2GoodDesc(gooddescret);
		 outret.setLst2GoodInx(goodlst);
		 // The object is returned even when no case matched, so a caller gets empty index lists
		 // rather than null.
		 return outret;
	}


}
