/*
 * Describes a day stem from three parallel ten-entry arrays (title, image and comment), read at
 * one shared index, as plain text or as HTML with coloured font tags.
 */
package gz.aas.calc8words.com;

/**
 * Day-master (日元) comments, indexed by the day stem 0..9 from 甲.
 */
public class ZhengXinRiYuan {

	private static String[] titles = {"甲木日元","乙木日元","丙火日元","丁火日元","戊土日元",
		"己土日元","庚金日元","辛金日元","壬水日元","癸水日元"};
	private static String[] images = {"參天大樹","花草藤蘿","太陽之火","燈燭之火","高山城牆",
		"田園沃土","刀斧礦石","珠玉首飾","江河大海","雨露泉水"};
	private static String[] comments = {
		"性直向上，有仁心，重原則，肯擔當；宜防固執不肯轉彎。喜水潤根、火發秀，春夏生人多有成就。",
		"性柔能屈能伸，心思細，善與人合作；宜防依賴與猶豫。喜陽光溫暖，得甲木扶持則更有依靠。",
		"熱情開朗，光明磊落，樂於助人；宜防急躁與虎頭蛇尾。喜壬水相映，忌陰濕之地久居。",
		"外柔內明，心思細密，重感情，有耐性；宜防多慮敏感。喜甲木引火，夜生者光采更顯。",
		"穩重厚實，守信用，有包容力；宜防遲緩保守。喜火暖土、水潤澤，有木疏通則能成器。",
		"溫和謙讓，善於蓄養與照顧他人；宜防多疑內斂。喜丙火照暖，得水滋潤則田園豐收。",
		"剛毅果斷，講義氣，有魄力；宜防剛強傷人。喜丁火鍛鍊成器，得土生扶則根基穩固。",
		"清秀細緻，重面子，品味高；宜防挑剔與自尊過強。喜壬水淘洗生輝，忌火多熔損。",
		"聰明活躍，心胸寬廣，善於變通；宜防奔放無節。喜戊土為堤，方能流向有序。",
		"沉靜內斂，富想像力，善於潤物；宜防消極退縮。喜庚辛為源，得陽光則雨露生機。"};

	/** Plain-text comment of the day stem. */
	public static String getRYComment(int dayStem) {
		// A stem outside 0..9 throws ArrayIndexOutOfBoundsException; 2 gives 丙火日元（太陽之火）, a
		// newline, then its comment.
		return titles[dayStem] + "（" + images[dayStem] + "）\n" + comments[dayStem];
	}

	/** The same comment as HTML. */
	public static String getRYHtmlComment(int dayStem) {
		StringBuffer sb = new StringBuffer();
		// Title in red, image in blue after 象：, comment in black, each ending with <br>.
		sb.append("<font color='red'>【").append(titles[dayStem]).append("】</font><br>");
		sb.append("<font color='blue'>象：").append(images[dayStem]).append("</font><br>");
		sb.append("<font color='black'>").append(comments[dayStem]).append("</font><br>");
		return sb.toString();
	}
}
