package gz.aas.calc8words.com;

public class HuangSiMing {

	// Builds the advertisement text as HTML.
	public static String getAdComment () {
		StringBuffer sbComment = new StringBuffer();

		// Markup is appended unescaped, so the result only reads correctly where it is rendered as
		// HTML; each segment ends in a line break, so callers need no separator.
		sbComment.append("<font color='red'><a href='http://www.studyhall.example'>清心書院</a>(http://www.studyhall.example)</font><br>").append(
		"<font color='red'>【關於清心書院】</font><br>").append(
		"<font color='blue'>以「易學為標」、「佛法為本」，為眾生開啟另一學習修行法門，幫助眾生更積極、有效的解決人生的困難，不再徬徨無助，更加有堅定的信心來修佛、行善、發揚慈悲心。</font><br>").append(
		"<font color='blue'>1、免費八字易經等批論服務。</font><br>").append(
		"<font color='blue'>2、免費八字易經等初階課程上課研習。</font><br>").append(
		"<font color='blue'>3、所有八字易經等命理善書，免費贈閱流通結緣。</font><br>").append(
		"<font color='blue'>4、由義工命理老師，提供直接線上批論服務。</font><br>").append(
		"<font color='black'><a href='http://www.studyhall.example/index.php/homepage/2012-01-02-05-51-34/706-2012-01-10-06-45-34'>線上視訊服務</a></font>   <font color='black'><a href='http://www.studyhall.example/index.php/typography/horoscopes-numerology/new-character-stars'>線上影音教學</a></font>  <font color='black'><a href='http://www.studyhall.example/index.php/forum-menu-2'>專業命理老師討論回覆</a></font> <br>");

		// The text is fixed, so every call returns equal content; the source must be compiled with
		// an encoding covering these Chinese characters.
		return sbComment.toString();
	}

}
