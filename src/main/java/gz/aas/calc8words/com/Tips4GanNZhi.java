/*
 * Builds readable hint text about combinations and clashes among heavenly stems and earthly
 * branches, which are given as small integer codes with -1 marking an empty slot. getTips4Gan
 * first dedupes and sorts the stems through sortNSkip, then pairs each stem with the code five
 * away and looks up the matching hint. getTips4Zhi tests fixed groups of branch codes directly
 * against the caller's array in the order 會, 三合 or 半合/拱, 六合, 暗合, 刑, 沖, 害, 破. Both methods
 * concatenate the ';'-terminated hint strings and fall back to a no-relation message when nothing
 * matched. The helpers work on arrays in place: findInArray can overwrite matches with -1 and
 * sortNSkip rewrites its input, so callers see their arrays changed.
 */
package gz.aas.calc8words.com;

/*** 天干地支關係提示語 ****/
public class Tips4GanNZhi {

	/**
	 * Returned by getTips4Gan when no stem pair matched; no_zhi_rel plays the same role for
	 * getTips4Zhi.
	 */
	static String no_gan_rel = "無合的關係";
	static String no_zhi_rel = "無合刑沖害破關係";

	
	/**
	 * Indexed by the lower stem code of a pair after getTips4Gan folds the partner code down by 5.
	 * Every hint in these tables ends with ';' so appended hints read as one list.
	 */
	static String []gan_he = {
			"甲己合可化土;",
			"乙庚合可化金;",
			"丙辛合可化水;",
			"丁壬合可化木;",
			"戊癸合可化火;"
		};
	
	
	// 三會
	static String zhi_3hui[] = {			
			"寅卯辰可會為東方木;",
			"巳午未可會為南方火;",
			"申酉戌可會為西方金;",
			"亥子丑可會為北方水;"	
		};
	
	//三合
	static String []zhi_3he = {
			"申子辰可三合水局;",
			"亥卯未可三合木局;",
			"寅午戌可三合火局;",
			"巳酉丑可三合金局;"
		};
			
	//半合
	static String []zhi_12banhe = {
			"申子可半合水局;",
			"子辰可半合水局;",
			"申辰可拱水局;",
			"亥卯可半合木局;",
			"卯未可半合木局;",
			"亥未可拱木局;",
			"寅午可半合火局;",
			"午戌可半合火局;",
			"寅戌可拱火局;",
			"巳酉可半合金局;",
			"酉丑可半合金局;",
			"巳丑可拱金局;"	
		};
			
	//六合
	static String []zhi_6he = {
		"寅亥可合木;",	
		"卯戌可合火;",
		"辰酉可合金;",
		"巳申可合水;",	
		"午未可合火;",
		"子丑可合土;"
	};
			
	//暗四合
	static String []an_4he = {
		"卯申暗合金;",	
		"午亥暗合木;",
		"寅丑暗合土;",
		"巳酉暗合水;"
	};		

	//六沖
	static String []zhi_6chong = {
		"子午可相沖;",	
		"丑未可相沖;",
		"寅申可相沖;",
		"卯酉可相沖;",
		"辰戌可相沖;",
		"巳亥可相沖;"
	};
			
	//刑
	static String []zhi_xing = {
		"寅巳申可無恩之刑;",	
		"丑戌未可特勢之刑;",
		"子卯可無禮之刑;",
		"辰辰可自刑;",
		"午午可自刑;",
		"酉酉可自刑;",
		"亥亥可自刑;"
	};			
			
	//六害			
	static String []zhi_6hai = {	
		"子未可相害;",			
		"丑午可相害;",			
		"寅巳可相害;",			
		"卯辰可相害;",			
		"申亥可相害;",			
		"酉戌可相害;"			
	};		
		
	//六破
	static String []zhi_6po = {	
		"子酉可相破;",		
		"寅亥可相破;",	
		"辰丑可相破;",
		"午卯可相破;",
		"申巳可相破;",
		"戌未可相破;"
	};			
		
	
	/**
	 * Writes each value followed by ';', e.g. {1,-1} gives "1;-1;"; here it only feeds the debug
	 * print in sortNSkip.
	 */
	private static String array2String(int [] inar){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<inar.length;i++){
			sb.append(inar[i]+";");
		}		
		return sb.toString();
	}
	
	/**
	 * Counts every occurrence of val and answers true from two on, which is how getTips4Zhi
	 * detects a branch paired with itself (自刑); the array is never modified.
	 */
	private static boolean find2timesInArray(int val,int [] inar){
		boolean ret = false;
		int cnt = 0;
		
		for(int i=0;i<inar.length;i++){
			if(inar[i]==val){				
				cnt++;				
			}
		}
		if(cnt>=2)ret = true;		
		return ret;
	}	
	
	/**
	 * Scans the whole array instead of stopping at the first hit, so with clear set every copy of
	 * val becomes -1, the empty marker, in the caller's array; returns whether at least one copy
	 * was found.
	 */
	private static boolean findInArray(int val,int [] inar,boolean clear){
		boolean ret = false;
		
		for(int i=0;i<inar.length;i++){
			if(inar[i]==val){
				if(clear){
					inar[i] = -1;
				}
				ret = true;
			}
		}
		return ret;
	}
	
	public static String getTips4Gan(int []gan_array_in){
		StringBuffer stb = new StringBuffer();
		// Sorting ascending means the lower stem of each pair is visited first and clears its
		// partner, so each pair is reported once. Duplicates are dropped and -1 slots stay empty;
		// gan_array_in itself is rewritten too, and it must hold at most six codes.
		int[] gan_array = sortNSkip(gan_array_in);
		
		for(int i=0;i<gan_array.length;i++){
			
			if(gan_array[i]==-1)continue;
			
			// Example: code 0 gives g=5; any 5 in the array is cleared and g folds back to 0,
			// selecting gan_he[0]. Code 7 gives 12, wrapped to 2, which would already have been
			// visited earlier in the sorted array.
			int g = gan_array[i]+5;
			if(g>10)g = g -10;
			
			// Clearing the partner keeps the loop from pairing it again when it reaches that slot.
			if(findInArray(g, gan_array,true)){
				if(g>=5)g = g-5;
				
				// The range check keeps the index inside gan_he's five entries, since g folds to 5
				// when it started at 10.
				if(g<5 && g>=0){
					stb.append(gan_he[g]);
				}
			}					
		}
		if(stb.toString().length()<=0){
			stb.append(no_gan_rel);
		}
		
		return stb.toString();
	}
	
	/**
	 * Tests the caller's array as given, unsorted and with repeats; only the self-punishment
	 * checks depend on repeats. The code-to-branch mapping follows the hint comments, e.g. 8, 0
	 * and 4 for 申子辰, and 0 to 11 run 子 through 亥.
	 */
	public static String getTips4Zhi(int []zhi_array_in){
		StringBuffer stb = new StringBuffer();
		
		//三會		
		if(findInArray(2, zhi_array_in,false) && findInArray(3, zhi_array_in,false) && findInArray(4, zhi_array_in,false)){
			stb.append(zhi_3hui[0]);	
		}		
		if(findInArray(5, zhi_array_in,false) && findInArray(6, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
			stb.append(zhi_3hui[1]);	
		}		
		if(findInArray(8, zhi_array_in,false) && findInArray(9, zhi_array_in,false) && findInArray(10, zhi_array_in,false)){
			stb.append(zhi_3hui[2]);	
		}		
		if(findInArray(11, zhi_array_in,false) && findInArray(0, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
			stb.append(zhi_3hui[3]);	
		}	
		
		//三合
		//申子辰可三合水局;		
		if(findInArray(8, zhi_array_in,false) && findInArray(0, zhi_array_in,false) && findInArray(4, zhi_array_in,false)){
			// Half and arched combinations of a frame are reported only when its full triple is
			// absent, so 申子辰 yields one hint rather than four.
			stb.append(zhi_3he[0]);	
		}else{
			//检查半合局
			//申子可半合水局;		
			if(findInArray(8, zhi_array_in,false) && findInArray(0, zhi_array_in,false)){
				stb.append(zhi_12banhe[0]);	
			}		
			//子辰可半合水局;		
			if(findInArray(0, zhi_array_in,false) && findInArray(4, zhi_array_in,false)){
				stb.append(zhi_12banhe[1]);	
			}
			//申辰可拱水局;		
			if(findInArray(8, zhi_array_in,false) && findInArray(4, zhi_array_in,false)){
				stb.append(zhi_12banhe[2]);	
			}
			
		}
		//亥卯未可三合木局;			
		if(findInArray(11, zhi_array_in,false) && findInArray(3, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
			stb.append(zhi_3he[1]);	
		}else{
			//检查半合局
			//亥卯可半合木局;		
			if(findInArray(11, zhi_array_in,false) && findInArray(3, zhi_array_in,false)){
				stb.append(zhi_12banhe[3]);	
			}		
			//卯未可半合木局;		
			if(findInArray(3, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
				stb.append(zhi_12banhe[4]);	
			}
			
			//亥未可拱木局;		
			if(findInArray(7, zhi_array_in,false) && findInArray(11, zhi_array_in,false)){
				stb.append(zhi_12banhe[5]);	
			}
		}
		
		//寅午戌可三合火局;			
		if(findInArray(2, zhi_array_in,false) && findInArray(6, zhi_array_in,false) && findInArray(10, zhi_array_in,false)){
			stb.append(zhi_3he[2]);	
		}else{
			//检查半合局
			//寅午可半合火局;		
			if(findInArray(2, zhi_array_in,false) && findInArray(6, zhi_array_in,false)){
				stb.append(zhi_12banhe[6]);	
			}		
			//午戌可半合火局;		
			if(findInArray(6, zhi_array_in,false) && findInArray(10, zhi_array_in,false)){
				stb.append(zhi_12banhe[7]);	
			}
			
			//寅戌可拱火局;		
			if(findInArray(2, zhi_array_in,false) && findInArray(10, zhi_array_in,false)){
				stb.append(zhi_12banhe[8]);	
			}
		}
		
		//巳酉丑可三合金局;			
		if(findInArray(5, zhi_array_in,false) && findInArray(9, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
			stb.append(zhi_3he[3]);	
		}else{
			//检查半合局
			//巳酉可半合金局;		
			if(findInArray(5, zhi_array_in,false) && findInArray(9, zhi_array_in,false)){
				stb.append(zhi_12banhe[9]);	
			}		
			//酉丑可半合金局;		
			if(findInArray(9, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
				stb.append(zhi_12banhe[10]);	
			}
			
			//巳丑可拱金局;		
			if(findInArray(5, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
				stb.append(zhi_12banhe[11]);	
			}
		}
		
		
		//六合
		
		if(findInArray(2, zhi_array_in,false) && findInArray(11, zhi_array_in,false)){
			stb.append(zhi_6he[0]);	
		}	
		if(findInArray(3, zhi_array_in,false) && findInArray(10, zhi_array_in,false)){
			stb.append(zhi_6he[1]);	
		}
		if(findInArray(4, zhi_array_in,false) && findInArray(9, zhi_array_in,false)){
			stb.append(zhi_6he[2]);
		}
		if(findInArray(5, zhi_array_in,false) && findInArray(8, zhi_array_in,false)){
			stb.append(zhi_6he[3]);	
		}
		if(findInArray(6, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
			stb.append(zhi_6he[4]);	
		}
		if(findInArray(0, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
			stb.append(zhi_6he[5]);	
		}
		
		//暗四合
		if(findInArray(3, zhi_array_in,false) && findInArray(8, zhi_array_in,false)){
			stb.append(an_4he[0]);	
		}
		if(findInArray(6, zhi_array_in,false) && findInArray(11, zhi_array_in,false)){
			stb.append(an_4he[1]);
		}
		if(findInArray(2, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
			stb.append(an_4he[2]);	
		}
		if(findInArray(5, zhi_array_in,false) && findInArray(9, zhi_array_in,false)){
			stb.append(an_4he[3]);	
		}
		
		//刑
		//寅巳申可無恩之刑;	
		if(findInArray(2, zhi_array_in,false) && findInArray(5, zhi_array_in,false) && findInArray(8, zhi_array_in,false)){
			stb.append(zhi_xing[0]);	
			// Clearing 2, 5 and 8 removes them from every later check and from the caller's array.
			// With 寅巳申 present, 寅申 and 巳亥 are no longer reported as clashes, nor 寅巳 and 申亥 as
			// harms, nor 申巳 as breaking. All combination checks above run first, so they are
			// unaffected.
			findInArray(2, zhi_array_in,true);
			findInArray(5, zhi_array_in,true);
			findInArray(8, zhi_array_in,true);
		}	
		
		//丑戌未可特勢之刑;	
		if(findInArray(1, zhi_array_in,false) && findInArray(10, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
			stb.append(zhi_xing[1]);
			// The same clearing for 1, 10 and 7 suppresses the later 丑未 and 辰戌 clashes, the 子未, 丑午
			// and 酉戌 harms, and the 辰丑 and 戌未 breaks.
			findInArray(1, zhi_array_in,true);
			findInArray(10, zhi_array_in,true);
			findInArray(7, zhi_array_in,true);
		}	
		//子卯可無禮之刑;	
		if(findInArray(0, zhi_array_in,false) && findInArray(3, zhi_array_in,false)){
			stb.append(zhi_xing[2]);
		}	
		//辰辰可自刑;	
		if(find2timesInArray(4, zhi_array_in)){
			stb.append(zhi_xing[3]);	
		}	
		
		//午午可自刑;	
		if(find2timesInArray(6, zhi_array_in)){
			stb.append(zhi_xing[4]);
		}	
		
		//酉酉可自刑;	
		if(find2timesInArray(9, zhi_array_in)){
			stb.append(zhi_xing[5]);
		}	
		
		//亥亥可自刑;	
		if(find2timesInArray(11, zhi_array_in)){
			stb.append(zhi_xing[6]);	
		}	
		
		
		//六沖
		for(int i=0;i<6;i++){
			if(findInArray(i, zhi_array_in,false) && findInArray(i+6, zhi_array_in,false)){
				stb.append(zhi_6chong[i]);	
			}	
		}
		
		//六害
		//子未可相害			
		if(findInArray(0, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
			stb.append(zhi_6hai[0]);			
		}
		
		//丑午可相害			
		if(findInArray(1, zhi_array_in,false) && findInArray(6, zhi_array_in,false)){
			stb.append(zhi_6hai[1]);			
		}
		
		//寅巳可相害			
		if(findInArray(2, zhi_array_in,false) && findInArray(5, zhi_array_in,false)){
			stb.append(zhi_6hai[2]);			
		}
		
		//卯辰可相害			
		if(findInArray(3, zhi_array_in,false) && findInArray(4, zhi_array_in,false)){
			stb.append(zhi_6hai[3]);			
		}
		
		//申亥可相害			
		if(findInArray(8, zhi_array_in,false) && findInArray(11, zhi_array_in,false)){
			stb.append(zhi_6hai[4]);			
		}
		
		//酉戌可相害			
		if(findInArray(9, zhi_array_in,false) && findInArray(10, zhi_array_in,false)){
			stb.append(zhi_6hai[5]);			
		}
		
		
		//六破
		
		//子酉可相破;		
		if(findInArray(0, zhi_array_in,false) && findInArray(9, zhi_array_in,false)){
			stb.append(zhi_6po[0]);			
		}
		
		//寅亥可相破;	
		if(findInArray(2, zhi_array_in,false) && findInArray(11, zhi_array_in,false)){
			stb.append(zhi_6po[1]);			
		}
		
		//辰丑可相破;
		if(findInArray(4, zhi_array_in,false) && findInArray(1, zhi_array_in,false)){
			stb.append(zhi_6po[2]);			
		}
		//午卯可相破;
		if(findInArray(6, zhi_array_in,false) && findInArray(3, zhi_array_in,false)){
			stb.append(zhi_6po[3]);			
		}
		//申巳可相破;
		if(findInArray(8, zhi_array_in,false) && findInArray(5, zhi_array_in,false)){
			stb.append(zhi_6po[4]);			
		}
		//戌未可相破;
		if(findInArray(10, zhi_array_in,false) && findInArray(7, zhi_array_in,false)){
			stb.append(zhi_6po[5]);			
		}
		
		
		if(stb.toString().length()<=0){
			stb.append(no_zhi_rel);
		}
		
		return stb.toString();
	}
	
	
	/**
	 * Selection-style sort that also drops duplicates. For each slot i it carries the smallest
	 * value seen so far, swaps larger ones forward into array_in, and overwrites later equal
	 * values with -1. Input longer than six would overrun array_out. Example {3,1,3,-1}: pass 0
	 * puts 1 in out[0] and leaves array_in as {3,3,3,-1}; pass 1 keeps 3 and blanks the next 3;
	 * the result is {1,3,-1,-1,-1,-1}.
	 */
	private static int [] sortNSkip(int[] array_in) {
		int[] array_out = {-1,-1,-1,-1,-1,-1};
		for (int i = 0; i < array_in.length; i++) {
			// Debug trace to standard output on every outer pass, including passes that are then
			// skipped.
			System.out.println("[sortNSkip] array_in:" + array2String(array_in));
			// 寻找最小数
			int i_min = array_in[i];
			
			// Empty or already removed slots leave their output slot at -1.
			if(i_min==-1)continue;
			
			array_out[i] = i_min;
			for (int j = (i + 1); j < array_in.length; j++) {
				System.out.println("[sortNSkip] comp: i_min:" + i_min + ";array_in[j]:" + array_in[j]);

				// 如果i_min 小於j
				if(i_min<array_in[j]){
					array_out[i] = i_min;
				}
				// 如果i_min 等於j
				else if(i_min==array_in[j]){					
					// 跳過他，不要輸出
					array_in[j] = -1;				
				
				//如果i_min 大於j && array_in[j]!=-1
				}else if(i_min>array_in[j] && array_in[j]!=-1){
					// A smaller live value takes over slot i while the old minimum is pushed into
					// position j, so later passes still consider it. -1 entries are excluded so
					// the empty marker never sorts first.
					array_out[i] = array_in[j];
					array_in[j] = i_min;		
					
					i_min = array_out[i];
				}							
			}		
		}	
		return array_out;
	}
	
	/**
	 * Exposes sortNSkip unchanged, so the argument is rewritten the same way.
	 */
	public static int [] testNSkip(int [] exam_in){
		return sortNSkip(exam_in);
	}

}
