/*
 * Maps a pair of ints, dizhiNum0 and dizhiNum1, to two lists of numeric indices. Each list comes
 * from its own switch table keyed on the same combined number: one table for good indices and one
 * for bad. The chosen rows are boxed into lists, turned into description strings by
 * UtilSelectGood.getDescLst with DESC_TYPE_SHENSHA, and all four lists are stored in one
 * OutParmShenSha. Nothing is kept between calls, because each call builds its own lists and
 * helper.
 */
package gz.aas.selectgood.com;

import java.util.ArrayList;

public class ShenShaBasedOnJanDay {
	/**
	 * Both switches cover the same 60 keys: dizhiNum0 from 0 to 9 and dizhiNum1 from 0 to 11, with
	 * both numbers even or both odd. Any other pair, such as (0, 1) or (4, 5), leaves both arrays
	 * null. It then yields empty index lists instead of an exception.
	 */
	public static OutParmShenSha getShenShaBasedInMonth(int dizhiNum0 , int dizhiNum1) {
		OutParmShenSha outparm = new OutParmShenSha();  
		// A new helper is made on every call, and it is used only at the end to turn index lists
		// into description lists.
		UtilSelectGood util = new UtilSelectGood();
//下面是获取吉神
		ArrayList<Integer> badInx = new ArrayList<Integer>();
		// The description lists created here never receive entries in this method. They are
		// replaced wholesale by what getDescLst returns.
		ArrayList<String> badDesc = new ArrayList<String>();
		ArrayList<Integer> goodInx = new ArrayList<Integer>();
		ArrayList<String> goodDesc = new ArrayList<String>();
		
		// Both arrays stay null when the key has no matching case, and the null checks after each
		// switch then skip the copy.
		int[] badShenshaVal = null;
		int[] goodShenshaVal = null;
		// 查表键：dizhiNum0*100 + dizhiNum1
		switch (dizhiNum1 +100*dizhiNum0) {   
	        // The key decodes to one pair only while dizhiNum1 stays within 0 to 99. For example,
	        // (3, 5) gives 305, but (2, 105) also gives 305 and receives the same rows.
	        case 0:  
	        	// Worked case: (0, 0) gives key 0, so goodInx becomes 5, 7, 42, 43, 57, 65 in that
	        	// order.
	        	goodShenshaVal = new int[] {5,7,42,43,57,65};  
	            break;  
	        case 2:
	        	goodShenshaVal = new int[] {14,49,51,61,72};  
	            break;   
	        case 4:
	        	goodShenshaVal = new int[] {16,30,31,47,53,67};  
	            break;   
	        case 6:
	        	goodShenshaVal = new int[] {11,18,19,20,23,71};  
	            break;    
	        case 8:
	        	goodShenshaVal = new int[] {21,22,54,59,60,71};  
	            break; 
	        case 10:
	        	goodShenshaVal = new int[] {12,19,38,39,70};  
	            break; 
	        case 101:
	        	goodShenshaVal = new int[] {5,58,66};  
	            break; 
	        case 103:
	        	goodShenshaVal = new int[] {15,27,53,61,72};  
	            break; 
	        // Keys 105 and 505 fall into one shared row, so editing it changes the result for both
	        // (1, 5) and (5, 5).
	        case 105:
	        case 505:
	        	goodShenshaVal = new int[] {17,68};  
	            break; 
	        case 107:
	        	goodShenshaVal = new int[] {52,69};  
	            break; 
	        case 109:
	        	goodShenshaVal = new int[] {13,55,60,71};  
	            break; 
	        case 111:
	        	goodShenshaVal = new int[] {7,8,46,48,56};  
	            break; 
	        case 200:
	        	// Indices 1, 9 and 10 appear in every good row whose dizhiNum0 is 2 (keys 200 to
	        	// 210). Keep them when editing any of those rows.
	        	goodShenshaVal = new int[] {1,7,9,10,42,43,50,57,65,72};  
	            break;  
	        case 202:  
	        	// Key 202 holds the key-2 row {14,49,51,61,72} plus 1, 5, 9, 10 and 50.
	        	goodShenshaVal = new int[] {1,5,9,10,14,49,50,51,61,72};  
	            break;   
	        case 204:  
	        	goodShenshaVal = new int[] {1,9,10,16,30,31,47,53,67};  
	            break;   
	        case 206:
	        	goodShenshaVal = new int[] {1,9,10,11,18,19,20,23,71};  
	            break;    
	        case 208:
	        	goodShenshaVal = new int[] {1,9,10,21,22,54,59,60,71};  
	            break; 
	        case 210:
	        	goodShenshaVal = new int[] {1,9,10,13,19,38,39,70};  
	            break; 
	        case 301:
	        	// Indices 0 and 10 appear in every good row whose dizhiNum0 is 3 (keys 301 to
	        	// 311).
	        	goodShenshaVal = new int[] {0,10,50,58,66};  
	            break; 
	        case 303:
	        	goodShenshaVal = new int[] {0,5,10,15,27,50,53,61,72};  
	            break; 
	        case 305:
	        	goodShenshaVal = new int[] {0,10,17,68};  
	            break; 
	        case 307:
	        	goodShenshaVal = new int[] {0,10,52,69};  
	            break; 
	        case 309:
	        	goodShenshaVal = new int[] {0,10,13,55,60,71};  
	            break; 
	        case 311:
	        	goodShenshaVal = new int[] {0,7,10,46,48,50,56};  
	            break; 
	        case 400:
	        	goodShenshaVal = new int[] {7,42,43,57,65};  
	            break;  
	        case 402:  
	        	goodShenshaVal = new int[] {6,14,49,51,61};  
	            break;   
	        // Case 604 has no body and falls through to 404, so both keys share these seven
	        // indices. There is no separate 604 row in the good switch.
	        case 604:  
	        case 404:  
	        	goodShenshaVal = new int[] {5,16,30,31,47,53,67};  
	            break;   
	        case 406:
	        	goodShenshaVal = new int[] {11,18,19,20,23};  
	            break;    
	        case 408:
	        	goodShenshaVal = new int[] {21,22,54,59,60};  
	            break; 
	        case 410:
	        	goodShenshaVal = new int[] {12,19,38,39,70};  
	            break; 
	        case 501:
	        	goodShenshaVal = new int[] {50,58,66};  
	            break; 
	        case 503:
	        	goodShenshaVal = new int[] {5,15,27,50,53,61};  
	            break; 
	        case 507:
	        	goodShenshaVal = new int[] {52,69};  
	            break; 
	        case 509:
	        	goodShenshaVal = new int[] {5,13,55,60,71};  
	            break; 
	        case 511:
	        	goodShenshaVal = new int[] {7,46,48,50,56};  
	            break; 
	        case 600:
	        	goodShenshaVal = new int[] {7,42,43,50,57,65,72};  
	            break;  
	        case 602:  
	        	goodShenshaVal = new int[] {14,49,50,61,72};  
	            break;    
	        case 606:
	        	goodShenshaVal = new int[] {11,18,19,20,23,71};  
	            break;    
	        case 608:
	        	goodShenshaVal = new int[] {21,22,54,59,60,71};  
	            break; 
	        case 610:
	        	goodShenshaVal = new int[] {5,12,19,38,39,70};  
	            break; 
	        case 701:
	        	// Index 3 begins every good row whose dizhiNum0 is 7.
	        	goodShenshaVal = new int[] {3,50,58,66};  
	            break; 
	        case 703:
	        	goodShenshaVal = new int[] {3,15,27,50,53,61,72};  
	            break; 
	        case 705:
	        	goodShenshaVal = new int[] {3,5,17,68};  
	            break; 
	        case 707:
	        	goodShenshaVal = new int[] {3,52,69};  
	            break; 
	        case 709:
	        	goodShenshaVal = new int[] {3,13,55,60,71};  
	            break; 
	        case 711:
	        	goodShenshaVal = new int[] {3,5,7,46,48,50,56};  
	            break; 
	        case 800:
	        	// Indices 2 and 4 begin every good row whose dizhiNum0 is 8.
	        	goodShenshaVal = new int[] {2,4,5,7,42,43,57,65,72};  
	            break;  
	        case 802:  
	        	goodShenshaVal = new int[] {2,4,14,49,51,61,72};  
	            break;   
	        case 804:  
	        	goodShenshaVal = new int[] {2,4,16,30,31,47,53,67};  
	            break;   
	        case 806:
	        	goodShenshaVal = new int[] {2,4,5,11,18,19,20,23,71};  
	            break;    
	        case 808:
	        	goodShenshaVal = new int[] {2,4,21,22,54,59,60,71};  
	            break; 
	        case 810:
	        	goodShenshaVal = new int[] {2,4,12,19,38,39,70};  
	            break; 
	        case 901:
	        	goodShenshaVal = new int[] {5,58,66};  
	            break; 
	        case 903:
	        	goodShenshaVal = new int[] {15,27,53,61,72};  
	            break; 
	        case 905:
	        	goodShenshaVal = new int[] {17,68};  
	            break; 
	        case 907:
	        	goodShenshaVal = new int[] {5,52,69};  
	            break; 
	        case 909:
	        	goodShenshaVal = new int[] {13,55,60,71};  
	            break; 
	        case 911:
	        	goodShenshaVal = new int[] {7,46,48,56};  
	            break; 
	    }
		// This is the only place good indices are copied, so a key without a good row leaves
		// goodInx empty.
		if ( goodShenshaVal != null ) {
			for ( int i=0; i<goodShenshaVal.length ; i++ ) {
				// The copy keeps array order and neither sorts nor removes duplicates, so the list
				// reads exactly as the row is written.
				goodInx.add(new Integer(goodShenshaVal[i]));
			}
		}
//下面是获取凶神
		switch (dizhiNum1 +100*dizhiNum0) {   
        // Every value in the bad switch lies between 77 and 141, while the good switch uses 0 to
        // 72, so no index is shared between the two lists. Indices 87 and 88 lead every bad row
        // whose dizhiNum1 is 0 (keys 0, 200, 400, 600, 800).
        case 0:  
        	// Index 129 appears in every bad row whose dizhiNum0 is 0 (keys 0 to 10) and in no
        	// other bad row of this switch.
        	badShenshaVal = new int[] {87,88,109,111,129};  
            break;  
        case 2:
        	badShenshaVal = new int[] {77,78,79,127,129,132,136};  
            break;   
        case 4:
        	badShenshaVal = new int[] {95,96,118,119,120,129};  
            break;   
        case 6:
        	badShenshaVal = new int[] {103,129,138};  
            break;    
        case 8:
        	badShenshaVal = new int[] {80,81,129,131,139};  
            break; 
        case 10:
        	badShenshaVal = new int[] {93,94,106,124,129};  
            break; 
        case 101:
        	// Rows are not sorted, so here the list holds 85 after 89 and 90.
        	badShenshaVal = new int[] {89,90,85,115,121,125,126};  
            break; 
        case 103:
        	badShenshaVal = new int[] {97,98,99,137};  
            break; 
        // Keys 105 and 505 share this bad row, just as they share a good row.
        case 105:
        case 505:
        	badShenshaVal = new int[] {82,91,92,100,115,130};  
            break; 
        case 107:
        	badShenshaVal = new int[] {104,117};  
            break; 
        case 109:
        	badShenshaVal = new int[] {101,102,115,131,139};  
            break; 
        case 111:
        	badShenshaVal = new int[] {86,110,111,130,141};  
            break; 
        case 200:
        	badShenshaVal = new int[] {87,88,133};  
            break;  
        case 202:  
        	badShenshaVal = new int[] {77,78,79,127,136};  
            break;   
        case 204:  
        	// Again in written order: 117 follows 118 in the resulting list.
        	badShenshaVal = new int[] {95,96,118,117,120};
            break;   
        case 206:
        	badShenshaVal = new int[] {103,138};  
            break;    
        case 208:
        	badShenshaVal = new int[] {80,81,131,139};  
            break; 
        case 210:
        	badShenshaVal = new int[] {93,94,106,124};  
            break; 
        case 301:
        	badShenshaVal = new int[] {89,90,85,105,115,116,121,125,126};  
            break; 
        case 303:
        	badShenshaVal = new int[] {97,98,99,137};  
            break; 
        case 305:
        	badShenshaVal = new int[] {82,91,92,100,115,116,130};  
            break; 
        case 307:
        	badShenshaVal = new int[] {104,132};  
            break; 
        case 309:
        	badShenshaVal = new int[] {101,102,115,131,140};  
            break; 
        case 311:
        	badShenshaVal = new int[] {86,130,141};  
            break; 
        case 400:
        	badShenshaVal = new int[] {87,88};  
            break;  
        case 402:  
        	badShenshaVal = new int[] {77,78,79,127,136};  
            break;   
        case 406:
        	badShenshaVal = new int[] {103,138};  
            break;    
        case 408:
        	badShenshaVal = new int[] {80,81,131,139};  
            break; 
        case 410:
        	badShenshaVal = new int[] {93,94,106,124};  
            break; 
        case 501:
        	badShenshaVal = new int[] {89,90,85,105,115,121,125,126};  
            break; 
        case 503:
        	badShenshaVal = new int[] {97,98,99,137};  
            break; 
        case 507:
        	badShenshaVal = new int[] {104,132};  
            break; 
        case 509:
        	badShenshaVal = new int[] {101,102,115,131,140};  
            break; 
        case 511:
        	badShenshaVal = new int[] {86,130,141};  
            break; 
        case 600:
        	badShenshaVal = new int[] {87,88,122};  
            break;  
        case 602:  
        	badShenshaVal = new int[] {77,78,79,127,136};  
            break;    
        // Keys 404 and 604 share this row. The labels appear in the opposite order from the good
        // switch, which makes no difference to matching.
        case 404:
        case 604:
        	badShenshaVal = new int[] {95,96,118,119,120};  
            break;    
        case 606:
        	badShenshaVal = new int[] {103,122,138};  
            break; 
        case 608:
        	badShenshaVal = new int[] {80,81,108,131,132,139};  
            break; 
        case 610:
        	badShenshaVal = new int[] {93,94,106,124};  
            break; 
        case 701:
        	badShenshaVal = new int[] {89,90,85,105,115,121,125,126};  
            break; 
        case 703:
        	badShenshaVal = new int[] {97,98,99,137};
            break; 
        case 705:
        	badShenshaVal = new int[] {82,91,92,100,115,130};  
            break; 
        case 707:
        	badShenshaVal = new int[] {104};  
            break; 
        case 709:
        	badShenshaVal = new int[] {101,102,108,115,131,140};  
            break; 
        case 711:
        	 badShenshaVal = new int[] {86,130,141};  
            break; 
        case 800:
        	badShenshaVal = new int[] {87,88,107};  
            break;  
        case 802:  
        	badShenshaVal = new int[] {77,78,79,127,136};  
            break;   
        case 804:  
        	badShenshaVal = new int[] {95,96,118,119,120};  
            break;   
        case 806:
        	badShenshaVal = new int[] {103,138};  
            break;    
        case 808:
        	badShenshaVal = new int[] {80,81,131,139};  
            break; 
        case 810:
        	badShenshaVal = new int[] {93,94,106,124};  
            break; 
        case 901: 
        	badShenshaVal = new int[] {89,90,85,105,115,121,125,126,132,133};  
            break; 
        case 903:
        	badShenshaVal = new int[] {97,98,99,137};  
            break; 
        case 905:
        	badShenshaVal = new int[] {82,91,92,100,115,130};  
            break; 
        case 907:
        	badShenshaVal = new int[] {104,133};  
            break; 
        case 909:
        	badShenshaVal = new int[] {101,102,110,131,140};  
            break; 
        case 911:
       	 	badShenshaVal = new int[] {86,130,141};  
            break; 
    }
		// This null guard mirrors the good side: a key missing from the bad switch yields an empty
		// badInx.
		if ( badShenshaVal != null ) {
			for ( int i=0; i<badShenshaVal.length ; i++ ) {
				badInx.add(new Integer(badShenshaVal[i]));
			}
		}
		
		// Each index list goes to getDescLst with the same type constant. The returned list
		// replaces the empty one declared at the top.
		badDesc = util.getDescLst(badInx, UtilSelectGood.DESC_TYPE_SHENSHA);
		goodDesc = util.getDescLst(goodInx, UtilSelectGood.DESC_TYPE_SHENSHA);
		// Each index list is stored beside the description list built from it. This lets
		// Lst2BadInx be read with Lst2BadDesc, and Lst2GoodInx with Lst2GoodDesc.
		outparm.setLst2BadDesc(badDesc);
		outparm.setLst2BadInx(badInx);
		outparm.setLst2GoodDesc(goodDesc);
		outparm.setLst2GoodInx(goodInx);
		// The two index lists are never null here. For an unmatched key they are simply empty.
		return outparm;
	}
}
