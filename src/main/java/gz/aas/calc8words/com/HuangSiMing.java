/*
 * Builds two fixed HTML fragments for display: an advertisement block of coloured lines and links,
 * and a short commentary picked by day stem from a table of ten entries. Both methods are static,
 * read no mutable state and build a new string on each call.
 */
package gz.aas.calc8words.com;

public class HuangSiMing {

	// Builds the advertisement text as HTML.
	public static String getAdComment () {
		StringBuffer sbComment = new StringBuffer();

		// Each appended fragment ends with <br>, so every part renders on its own line, and the
		// output never changes between calls.
		sbComment.append("<font color='red'><a href='http://www.studyhall.example'>清心書院</a>(http://www.studyhall.example)</font><br>").append(
		"<font color='red'>【關於清心書院】</font><br>").append(
		"<font color='blue'>以「易學為標」、「佛法為本」，為眾生開啟另一學習修行法門，幫助眾生更積極、有效的解決人生的困難，不再徬徨無助，更加有堅定的信心來修佛、行善、發揚慈悲心。</font><br>").append(
		"<font color='blue'>1、免費八字易經等批論服務。</font><br>").append(
		"<font color='blue'>2、免費八字易經等初階課程上課研習。</font><br>").append(
		"<font color='blue'>3、所有八字易經等命理善書，免費贈閱流通結緣。</font><br>").append(
		"<font color='blue'>4、由義工命理老師，提供直接線上批論服務。</font><br>").append(
		"<font color='black'><a href='http://www.studyhall.example/index.php/homepage/2012-01-02-05-51-34/706-2012-01-10-06-45-34'>線上視訊服務</a></font>   <font color='black'><a href='http://www.studyhall.example/index.php/typography/horoscopes-numerology/new-character-stars'>線上影音教學</a></font>  <font color='black'><a href='http://www.studyhall.example/index.php/forum-menu-2'>專業命理老師討論回覆</a></font> <br>");

		return sbComment.toString();
	}

	/**
	 * The order is the contract: getHtmlComment uses the stem value directly as the array index.
	 */
	private static String[] htmlComments = {
		"甲木日元：樹高須根深。修行從孝順與守戒做起，根基穩則枝葉自茂。",
		"乙木日元：藤蘿隨緣而上。學會感恩所依之人，常念善緣，心自安定。",
		"丙火日元：如日照世。以光明心待人，布施不求回報，慎勿驕慢。",
		"丁火日元：一燈能破千年暗。持續誦經念佛，細水長流，心燈不滅。",
		"戊土日元：山能容物。以忍辱為力，包容他人之過，福德自然增長。",
		"己土日元：心地如良田。多種善因，少種惡因，秋收自有好果。",
		"庚金日元：利刃亦能護生。以智慧斷煩惱，勿以剛強傷人。",
		"辛金日元：珠玉須經琢磨。放下執著與比較，謙卑學習方顯光華。",
		"壬水日元：大海不拒細流。以慈悲心廣結善緣，動中亦要守靜。",
		"癸水日元：雨露滋潤萬物。默默行善，不求人知，功德更深。"};

	// Builds the comment for the day stem 0..9 as HTML.
	public static String getHtmlComment(int dayStem) {
		StringBuffer sbComment = new StringBuffer();
		// The heading is fixed and only the body varies; dayStem 2 selects the third entry, while
		// values outside 0..9 throw ArrayIndexOutOfBoundsException.
		sbComment.append("<font color='red'>【日元與修行】</font><br>").append(
		"<font color='blue'>").append(htmlComments[dayStem]).append("</font><br>");
		return sbComment.toString();
	}

}
