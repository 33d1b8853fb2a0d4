/*
 * Returns one promotional or tip message chosen at random from a fixed set, and keeps the first
 * message when the number drawn matches no case.
 */
package gz.aas.calc.ads;

public class RandomADs {
	public static String getAdStrs() {
		String strAdStrs = "請點擊程式中廣告，支援程式完善";
		// Scaling gives a value in [0,25), and rint rounds it to the nearest integer with halves
		// going to the even side, so iRandom runs from 0 to 25; for example, 24.7 becomes 25 and
		// 12.5 becomes 12.
		int iRandom = (int) Math.rint(Math.random() * 25);
		switch (iRandom) {
		case 0:
			strAdStrs = "請點擊程式中廣告，支援程式完善";
			break;
		case 1:
			strAdStrs = "請關注微博http://weibo.example/appauthor/";
			break;
		case 2:
			strAdStrs = "專業排八字? [論八字],Appstore和Google play下載";
			break;
		case 3:
			strAdStrs = "給寶寶起名? [起名],Appstore和Google play下載";
			break;
		case 4:
			strAdStrs = "看風水? [風水],Google play下載";
			break;
		case 5:
			strAdStrs = "擇日選良辰? [擇吉],Google play下載";
			break;
		case 6:
			strAdStrs = "排紫微盤? [紫微],Google play下載";
			break;
		case 7:
			strAdStrs = "六爻和梅花易數? [易爻],Appstore和Google play下載";
			break;
		case 8:
			strAdStrs = "道教文化及經典:[正一經書],Google play下載";
			break;
		case 9:
		// Cases 9 to 12 return the same text as case 1, so that message comes up more often;
		// values 19 to 25 match no case and return the initial string.
		case 10:
		case 11:
		case 12:
			strAdStrs = "請關注微博http://weibo.example/appauthor/";
			break;
		case 13:
			strAdStrs = "玄學顧問: 張三[示範堂主]";
			break;
		case 14:
			strAdStrs = "提示：多用菜單上的偏好設置";
			break;
		case 15:
			strAdStrs = "提示：使用說明和基礎說明便於學習";
			break;
		case 16:
			strAdStrs = "日元理論--正信的八字(李四師傅)";
			break;
		case 17:
			strAdStrs = "提示：多留意基礎說明，不時有新的知識更新";
			break;
			
		case 18:
			strAdStrs = "有任何問題或者改進意見，請發郵件或者微博留言";
			break;
		}
		return strAdStrs;
	}

}
