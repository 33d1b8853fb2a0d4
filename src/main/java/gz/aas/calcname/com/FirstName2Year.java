/*
 * Maps a one-character Chinese surname to a preset FirstName2YearResult whose three text arguments
 * list zodiac animal years, some of them qualified by heavenly stems. getResult starts with an
 * object from the no-argument constructor. It then walks a long else-if chain that compares the
 * input with each listed surname and replaces that object with a new one when a branch matches. A
 * separate test for one more surname follows the chain. Nothing is kept between calls, and every
 * matching branch passes true as the first constructor argument.
 */
package gz.aas.calcname.com;

/**
 * Has no fields, so the static lookup keeps nothing from one call to the next and needs no
 * instance or setup.
 */
public class FirstName2Year {

	// Looks up the year table for a surname; unknown surnames get an empty default result.
	public static FirstName2YearResult getResult(String x) {
		// This object is returned unchanged when no test below matches. That happens for an empty
		// string, a Latin name, a two-character surname or a surname with surrounding spaces,
		// because the input is never trimmed or split before comparing.
		FirstName2YearResult fnyResult = new FirstName2YearResult();

		// Calling equalsIgnoreCase on x throws NullPointerException when x is null, before any
		// entry is considered. Han characters have no upper or lower case, so each comparison
		// works as an exact match on the whole string: "何" matches here but "何先生" does not.
		if (x.equalsIgnoreCase("何")) {
			// Some entries like this one put a heavenly-stem clause before the animal list inside
			// one string. Which string applies to a given birth year therefore depends on both the
			// stem and the animal of that year. The method only hands the text back and does no
			// check against any year itself.
			fnyResult = new FirstName2YearResult(true, "天干為甲、乙、丙、丁、戊、己年。猴年。", "鼠、兔、蛇、馬、雞年。", "天干為庚、辛、壬、癸年。牛、虎、龍、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("萧") || x.equalsIgnoreCase("蕭")) {
			fnyResult = new FirstName2YearResult(true, "天干為丙、丁、壬、癸年。  鼠、蛇、馬年。", "天干為甲、乙年。  牛、虎、兔、龍、羊、猴、雞狗年。", "天干為戊、己、庚、辛年。 豬年。");
		} else if (x.equalsIgnoreCase("鄭") || x.equalsIgnoreCase("郑")) {
			fnyResult = new FirstName2YearResult(true, "鼠、蛇、雞 年。", "牛、虎、龍、馬、羊、猴 年。", "兔、狗、豬 年。");
		} else if (x.equalsIgnoreCase("劉") || x.equalsIgnoreCase("刘")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、蛇、豬 年。", "虎、馬、羊、猴、雞，年。", "兔、龍、狗年。");
		} else if (x.equalsIgnoreCase("楊") || x.equalsIgnoreCase("杨")) {
			fnyResult = new FirstName2YearResult(true, "虎、馬年。", "兔、龍、蛇、羊、猴、雞、豬年。", "鼠、牛、狗年。");
		} else if (x.equalsIgnoreCase("許") || x.equalsIgnoreCase("许")) {
			fnyResult = new FirstName2YearResult(true, "天干甲、乙、丙、丁、戊、己年。虎、龍、蛇、馬、羊、猴、雞年。", "鼠、狗年。", "天干為庚、辛、壬、癸年。牛、兔、豬年。");
		} else if (x.equalsIgnoreCase("卓")) {
			fnyResult = new FirstName2YearResult(true, "虎、龍、馬、猴、雞年。", "鼠、牛、蛇年。", "兔、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("唐")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、馬、猴、雞年。", "牛、虎、羊、狗、豬年。", "龍年。");
		} else if (x.equalsIgnoreCase("石")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、馬、猴、雞年。", "羊、豬年。", "牛、虎、龍、狗年。");
		} else if (x.equalsIgnoreCase("姜")) {
			// The bracketed note at the end belongs to the third string itself, not to a separate
			// field, so it reaches callers together with the animal list. The same holds for the
			// notes in the entries for "羅" and "魏".
			fnyResult = new FirstName2YearResult(true, "虎、兔、蛇、馬、猴、雞、狗、豬年。", "羊年。", "鼠、牛、龍年。 〈姜姓子女須比對母親生肖，方知母子緣深淺〉");
		} else if (x.equalsIgnoreCase("古")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、馬、猴、雞年。", "牛、羊、豬年。", "虎、龍、狗年。");
		} else if (x.equalsIgnoreCase("薛")) {
			fnyResult = new FirstName2YearResult(true,
					"天干為丙、丁、壬、癸年。鼠、牛、蛇、猴年。",
					"天干甲、乙年。兔、馬、羊、雞、狗、豬年。",
					"天干為戊、己、庚、辛年。 虎、龍年。");
		} else if (x.equalsIgnoreCase("嚴") || x.equalsIgnoreCase("严")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、馬、猴、雞年。", "牛、羊、豬年。", "虎、龍、狗年。");
		} else if (x.equalsIgnoreCase("呂") || x.equalsIgnoreCase("吕")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、猴年。", "牛、羊、豬年。", "虎、龍、馬、雞、狗年。");
		} else if (x.equalsIgnoreCase("高")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、猴年。", "牛、羊、豬、雞年。", "虎、龍、馬、狗年。");
		} else if (x.equalsIgnoreCase("彭")) {
			// The literal "無" fills a slot that lists no years, instead of an empty string or
			// null. A caller that tests for emptiness will therefore treat it as content. The
			// entries for "曹", "毛" and "趙" use it the same way, with "毛" putting it in the middle
			// slot.
			fnyResult = new FirstName2YearResult(true, "鼠、馬、雞年。", "牛、虎、兔、龍、蛇、羊、猴、狗、豬年。", "無");
		} else if (x.equalsIgnoreCase("朱")) {
			fnyResult = new FirstName2YearResult(true, "天干甲、乙、丙、丁、戊、己年。虎、兔、蛇、馬、羊、狗、豬年。", "龍、猴、雞年。", "天干為庚、辛、壬、癸年。鼠、牛年。");
		} else if (x.equalsIgnoreCase("康")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、虎、兔、猴、雞、豬年。", "龍、狗年。", "蛇、馬、羊年。");
		} else if (x.equalsIgnoreCase("邹") || x.equalsIgnoreCase("鄒")) {
			fnyResult = new FirstName2YearResult(true, "鼠、蛇、雞年。", "牛、豬年。", "虎、兔、龍、馬、羊、猴、狗年。");
		} else if (x.equalsIgnoreCase("尤")) {
			fnyResult = new FirstName2YearResult(true, "鼠、馬、猴年。", "牛、蛇、雞年。", "虎、兔、龍、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("程")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、馬、雞年。", "蛇、羊、猴豬年。", "虎、龍、狗年。");
		} else if (x.equalsIgnoreCase("龚") || x.equalsIgnoreCase("龔")) {
			fnyResult = new FirstName2YearResult(true, "鼠、馬、猴年。", "牛、蛇、雞年。", "虎、兔、龍、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("丁")) {
			fnyResult = new FirstName2YearResult(true, "天干為甲、乙、丙、丁、戊、己年。 蛇、馬、羊、狗、年。", "虎、兔、龍年。", "天干為庚、辛、壬、癸年。 鼠、牛、猴、雞、豬年。");
		} else if (x.equalsIgnoreCase("曹")) {
			fnyResult = new FirstName2YearResult(true, "馬、猴、雞年。", "鼠、牛、虎、兔、龍、蛇、羊、狗、豬年。", "無");
		} else if (x.equalsIgnoreCase("侯")) {
			fnyResult = new FirstName2YearResult(true, "龍、猴年。", "鼠、牛、兔、馬、羊、雞、狗年。", "虎、蛇、豬年。");
		} else if (x.equalsIgnoreCase("溫") || x.equalsIgnoreCase("温")) {
			fnyResult = new FirstName2YearResult(true, "虎、龍、猴、雞年。", "鼠、牛、兔、豬年。", "蛇、羊、馬、狗年。");
		} else if (x.equalsIgnoreCase("傅")) {
			fnyResult = new FirstName2YearResult(true, "猴年。", "鼠、牛、兔、羊、雞、狗、豬年。", "虎、龍、蛇、馬年。");
		} else if (x.equalsIgnoreCase("杜")) {
			fnyResult = new FirstName2YearResult(true, "天干為丙、丁、庚、辛年。 鼠、虎、兔、蛇、馬、羊、豬年。", "天干為庚、辛年。 牛年。", "天干為甲、乙、丙、丁年。 虎、猴、雞、狗年。");
		} else if (x.equalsIgnoreCase("连") || x.equalsIgnoreCase("連")) {
			fnyResult = new FirstName2YearResult(true, "牛、馬、雞年。", "鼠、兔、蛇、羊、狗年。", "虎、龍、猴、豬年。");
		} else if (x.equalsIgnoreCase("宋")) {
			fnyResult = new FirstName2YearResult(true, "鼠、虎、兔、蛇、羊、豬年。", "牛、馬、猴、雞、狗年。", "龍年。");
		} else if (x.equalsIgnoreCase("林")) {
			fnyResult = new FirstName2YearResult(true, "天干為丙、丁、壬、癸年。 虎、兔、蛇、馬、羊、豬年。", "天干為甲、乙年。 鼠年。", "戊、己、庚、辛年。 牛、龍、猴、雞、狗年。");
		} else if (x.equalsIgnoreCase("柯")) {
			fnyResult = new FirstName2YearResult(true, "天干為甲、乙、丙、丁、戊、己年。鼠、兔、蛇、馬年。", "虎、羊、猴、雞、豬年。", "天干為庚、辛、壬、癸年。 牛、龍、狗年。");
		} else if (x.equalsIgnoreCase("卢") || x.equalsIgnoreCase("盧")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、雞、狗年。", "牛、虎、馬、羊、豬年。", "龍、蛇、猴年。");
		} else if (x.equalsIgnoreCase("罗") || x.equalsIgnoreCase("羅")) {
			fnyResult = new FirstName2YearResult(true, "馬、猴年。", "鼠、牛、龍、蛇、羊、雞、狗、豬年。(牛龍羊狗帶因果)", "虎、兔年。");
		} else if (x.equalsIgnoreCase("柳")) {
			fnyResult = new FirstName2YearResult(true, "天干為丙、丁、壬、癸年。虎、兔、蛇、馬、羊、豬年。", "天干為甲、乙年。 鼠年。", "天干為戊、己、庚、辛年。 牛、龍、猴、雞、狗年。");
		} else if (x.equalsIgnoreCase("毛")) {
			fnyResult = new FirstName2YearResult(true, "牛、蛇、馬、羊、雞、狗年。", "無", "鼠、虎、兔、龍、猴、豬年。");
		} else if (x.equalsIgnoreCase("骆") || x.equalsIgnoreCase("駱")) {
			fnyResult = new FirstName2YearResult(true, "虎、兔、蛇、羊、狗年。", "鼠、龍、馬、猴、雞年。", "牛、豬年");
		} else if (x.equalsIgnoreCase("汪")) {
			fnyResult = new FirstName2YearResult(true, "天干為丙、丁、庚、辛年。 鼠、虎、龍、猴、雞年。", "天干為戊、己年。牛、兔、狗、豬年。", "天干為甲、乙、壬、癸年。蛇、馬、羊年。");
		} else if (x.equalsIgnoreCase("纪") || x.equalsIgnoreCase("紀")) {
			fnyResult = new FirstName2YearResult(true, "干為丙、丁、庚、辛年。 鼠、虎、龍、蛇、馬、猴、雞、狗年。", "天干為戊、己年。 兔年。", "天干為甲、乙、壬、癸年。 牛、羊、豬年。");
		} else if (x.equalsIgnoreCase("洪")) {
			fnyResult = new FirstName2YearResult(true, "天干為丙、丁、壬、癸年。 鼠、牛、兔、猴、豬年。", "天干為甲、乙年  虎、龍、雞、狗年。", "天干為戊、己、庚、辛年。  蛇、馬、羊年。");
		} else if (x.equalsIgnoreCase("邱")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、雞年。", "虎、羊年。", "牛、龍、蛇、馬、猴、狗、豬年。");
		} else if (x.equalsIgnoreCase("周")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、蛇、猴、雞年。", "牛、虎、馬、羊、豬年。", "龍、狗年。");
		} else if (x.equalsIgnoreCase("游")) {
			fnyResult = new FirstName2YearResult(true, "兔、猴年。", "鼠、牛、虎、龍、雞、豬年。", "蛇、馬、羊、狗年。");
		} else if (x.equalsIgnoreCase("魏")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、兔、羊、雞、豬年。", "馬、猴、狗年。", "虎、龍、蛇年。(魏姓要比對母親生肖，方知親子緣)");
		} else if (x.equalsIgnoreCase("胡")) {
			fnyResult = new FirstName2YearResult(true, "蛇年。", "鼠、虎、兔、龍、馬、羊、猴、雞、狗、豬年。", "牛年。");
		} else if (x.equalsIgnoreCase("汤") || x.equalsIgnoreCase("湯")) {
			fnyResult = new FirstName2YearResult(true, "虎、龍、猴年。", "鼠、牛、兔、雞、豬年。", "蛇、馬、羊、狗年。");
		} else if (x.equalsIgnoreCase("马") || x.equalsIgnoreCase("馬")) {
			fnyResult = new FirstName2YearResult(true, "天干為甲、乙、丙、丁、戊、己年。 虎、龍、蛇、羊、狗年。", "兔、馬年。", "天干為庚、辛、壬、癸年。 鼠、牛、猴、雞、豬年。");
		} else if (x.equalsIgnoreCase("巫")) {
			fnyResult = new FirstName2YearResult(true, "猴年。", "牛、蛇、雞年。", "鼠、虎、兔、龍、馬、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("王")) {
			fnyResult = new FirstName2YearResult(true, "天干為 丙、丁、庚、辛年。 鼠、虎、龍、蛇、馬、猴、雞、狗年。", "天干為戊、己年。兔年。", "天干為甲、乙、壬、癸年。 牛、羊、豬年。");
		} else if (x.equalsIgnoreCase("邵")) {
			fnyResult = new FirstName2YearResult(true, "鼠、蛇、雞年。", "兔、馬、猴年。", "牛、虎、龍、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("陈") || x.equalsIgnoreCase("陳")) {
			fnyResult = new FirstName2YearResult(true, "天干為 丙、丁、壬、癸年。 虎、馬、羊、豬年。", "天干為甲、乙年。 鼠、兔、龍、蛇、猴、雞年。", "天干為 戊、己、庚、辛年。 牛、狗年。");
		} else if (x.equalsIgnoreCase("童")) {
			fnyResult = new FirstName2YearResult(true, "羊、雞、狗年。", "鼠、牛、兔、蛇、馬、猴年。", "虎、龍、豬年。");
		} else if (x.equalsIgnoreCase("黎")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、兔、雞、豬年。", "虎、龍、猴年。", "蛇、馬、羊、狗年。");
		} else if (x.equalsIgnoreCase("金")) {
			fnyResult = new FirstName2YearResult(true, "天干為 戊、己、壬、癸年。鼠、牛、蛇、豬年。", "天干為 庚、辛年。猴、雞年。", "天干為 甲、乙、丙、丁年。虎、兔、龍、馬、羊、狗年。");
		} else if (x.equalsIgnoreCase("簡")) {
			fnyResult = new FirstName2YearResult(true, "天干為 甲、乙、丙、丁、壬、癸年。 虎、龍、馬、猴、雞年。", "蛇、羊、狗年。", "天干為戊、己、庚、辛年。 鼠、牛、兔、豬年。");
		} else if (x.equalsIgnoreCase("沈")) {
			fnyResult = new FirstName2YearResult(true, "鼠、猴年。", "牛、虎、兔、龍、雞、狗、豬年。", "蛇、馬、羊年。");
		} else if (x.equalsIgnoreCase("施")) {
			fnyResult = new FirstName2YearResult(true, "猴年。", "鼠、兔、馬、狗年。", "牛、虎、龍、蛇、羊、雞、豬年。");
		} else if (x.equalsIgnoreCase("范")) {
			fnyResult = new FirstName2YearResult(true, "天干為  丙、丁、壬、癸年。牛、雞年。", "天干為 甲、乙年。鼠、兔、龍、馬、羊、猴、豬年。", "天干為戊、己、庚、辛年。虎、蛇、狗年。");
		} else if (x.equalsIgnoreCase("方")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、馬、猴年。", "虎、蛇、雞年。", "牛、龍、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("孫") || x.equalsIgnoreCase("孙")) {
			fnyResult = new FirstName2YearResult(true, "鼠、虎、龍、猴、雞年。", "牛、兔、蛇、狗、豬年。", "馬、羊年。");
		} else if (x.equalsIgnoreCase("庄") || x.equalsIgnoreCase("莊")) {
			fnyResult = new FirstName2YearResult(true, "天干 丙、丁、壬、癸年 牛、兔、蛇、雞年。", "天干 甲、乙年 鼠、馬、羊、猴、狗、豬年。", "天干 戊、己、庚、辛年  龍、虎年。");
		} else if (x.equalsIgnoreCase("吴") || x.equalsIgnoreCase("吳")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、馬、猴年", "蛇、雞年", "牛、虎、龍、羊、狗、豬年。");
		} else if (x.equalsIgnoreCase("蔡")) {
			// The branches are tested top to bottom and the first match ends the chain. Moving a
			// branch therefore changes nothing unless two branches test the same character.
			fnyResult = new FirstName2YearResult(true, "天干 丙、丁、壬、癸年 鼠、龍、猴年", "天干 甲、乙年 兔、蛇、馬年。", "天干 戊、己、庚、辛年 牛、虎、羊、雞、狗、豬年。");
		} else if (x.equalsIgnoreCase("叶") || x.equalsIgnoreCase("葉")) {
			fnyResult = new FirstName2YearResult(true, "天干丙、丁、壬、癸年 兔、蛇、馬、羊、豬年", "天干 甲、乙年 鼠、牛年", "天干 戊、己、庚、辛年 虎、龍、猴、雞、狗年");
		} else if (x.equalsIgnoreCase("徐")) {
			fnyResult = new FirstName2YearResult(true, "猴年", "鼠、牛、兔、馬、羊、雞、豬年", "虎、龍、蛇、狗年。");
		} else if (x.equalsIgnoreCase("廖")) {
			fnyResult = new FirstName2YearResult(true, "鼠、蛇、猴、雞年", "牛、虎、龍、馬、羊、狗、豬年", "兔年");
		} else if (x.equalsIgnoreCase("董")) {
			fnyResult = new FirstName2YearResult(true, "天干 丙、丁、壬、癸年  牛、兔、羊、雞、狗年", "天干 甲、乙年  鼠、蛇、馬、猴年", "天干 戊、己、庚、辛年  虎、龍、豬年");
		} else if (x.equalsIgnoreCase("田")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、兔、羊、雞、狗年", "蛇、猴、豬年", "虎、龍、馬年");
		} else if (x.equalsIgnoreCase("欧") || x.equalsIgnoreCase("歐")) {
			fnyResult = new FirstName2YearResult(true, "兔、猴年", "鼠、蛇、羊年", "牛、虎、龍、馬、雞、狗、豬年");
		} else if (x.equalsIgnoreCase("蔣")) {
			fnyResult = new FirstName2YearResult(true, "天干  丙、丁、壬、癸年 鼠、蛇、馬、狗年", "天干 甲、乙年 牛、虎、兔、羊、猴、雞、豬年", "天干 戊、己、庚、辛年  龍年");
		} else if (x.equalsIgnoreCase("姚")) {
			fnyResult = new FirstName2YearResult(true, "天干  戊、己、壬、癸年  鼠、牛、蛇、雞、豬年", "天干 庚、辛年  虎、龍、馬、羊、猴年", "天干 甲、乙、丙、丁年  兔、狗年");
		} else if (x.equalsIgnoreCase("苏") || x.equalsIgnoreCase("蘇")) {
			fnyResult = new FirstName2YearResult(true, "干  丙、丁、壬、癸年 兔、馬、羊年", "天干 甲、乙年  鼠、牛、蛇、狗、豬年", "天干 戊、己、庚、辛年  虎、龍、猴年");
		} else if (x.equalsIgnoreCase("載")) {
			fnyResult = new FirstName2YearResult(true, "天干  丙、丁、庚、辛年  鼠、兔、羊、狗年", "天干 庚、辛年  牛、虎、馬、猴、雞、豬年", "天干 甲、乙、丙、丁年 龍、蛇年");
		} else if (x.equalsIgnoreCase("袁")) {
			fnyResult = new FirstName2YearResult(true, "天干  丙、丁、庚、辛年  鼠、兔、馬、猴年", "天干 戊、己年 牛、龍、蛇、羊、雞年", "天干 甲、乙、壬、癸年 虎、狗、豬年");
		} else if (x.equalsIgnoreCase("倪")) {
			fnyResult = new FirstName2YearResult(true, "猴年", "牛、兔、馬、羊、狗年", "鼠、虎、龍、蛇、雞、豬年");
		} else if (x.equalsIgnoreCase("阮")) {
			fnyResult = new FirstName2YearResult(true, "蛇、雞年", "鼠年", "牛、虎、兔、龍、馬、羊、猴、狗、豬年");
		} else if (x.equalsIgnoreCase("詹")) {
			fnyResult = new FirstName2YearResult(true, "鼠、龍、蛇、馬、猴、雞年", "虎、狗年", "牛、兔、羊、豬年");
		} else if (x.equalsIgnoreCase("江")) {
			fnyResult = new FirstName2YearResult(true, "牛、兔、猴、雞年", "鼠、虎、龍、豬年", "蛇、馬、羊、狗年");
		} else if (x.equalsIgnoreCase("謝")) {
			fnyResult = new FirstName2YearResult(true, "鼠、蛇、馬、猴、雞年", "牛、龍、豬年", "虎、兔、羊、狗年");
		} else if (x.equalsIgnoreCase("郭")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、雞年", "牛、龍、蛇、猴、豬年", "虎、馬、羊、狗年");
		} else if (x.equalsIgnoreCase("賴") || x.equalsIgnoreCase("赖")) {
			fnyResult = new FirstName2YearResult(true, "鼠、蛇、馬年", "牛、虎、兔、羊、猴、豬年", "龍、雞、狗年");
		} else if (x.equalsIgnoreCase("曾")) {
			fnyResult = new FirstName2YearResult(true, "虎、龍、馬、猴、雞年", "鼠、蛇、狗年", "牛、兔、羊、豬年");
		} else if (x.equalsIgnoreCase("夏")) {
			fnyResult = new FirstName2YearResult(true, "天干 甲、乙、丙、丁、戊、己年  虎、馬、狗年", "兔、龍、蛇、羊、猴年", "天干 庚、辛、壬、癸年  鼠、牛、雞、豬年");
		} else if (x.equalsIgnoreCase("邓") || x.equalsIgnoreCase("鄧")) {
			fnyResult = new FirstName2YearResult(true, "鼠、雞年", "牛、兔、蛇、馬、羊、豬年", "虎、龍、猴、狗年");
		} else if (x.equalsIgnoreCase("梁") || x.equalsIgnoreCase("梁")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、豬年", "牛、虎、蛇、馬、羊年", "龍、猴、雞、狗年");
		} else if (x.equalsIgnoreCase("赵") || x.equalsIgnoreCase("趙")) {
			fnyResult = new FirstName2YearResult(true, "虎、兔、蛇、狗年", "鼠、牛、龍、馬、羊、猴、雞、豬年", "無");
		} else if (x.equalsIgnoreCase("钟") || x.equalsIgnoreCase("鐘")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、蛇、雞年", "羊、猴、狗、豬年", "虎、兔、龍、馬年");
		} else if (x.equalsIgnoreCase("于")) {
			fnyResult = new FirstName2YearResult(true, "鼠、牛、兔、馬、羊、雞、豬年", "猴年", "虎、龍、蛇、狗年");
		} else if (x.equalsIgnoreCase("翁")) {
			fnyResult = new FirstName2YearResult(true, "牛、蛇、猴、豬年", "鼠、虎、馬、羊、雞年", "兔、龍、狗年");
		} else if (x.equalsIgnoreCase("潘")) {
			fnyResult = new FirstName2YearResult(true, "鼠、兔、雞、狗年", "牛、虎、龍、猴、豬年", "蛇、馬、羊、年");
		} else if (x.equalsIgnoreCase("韩") || x.equalsIgnoreCase("韓")) {
			fnyResult = new FirstName2YearResult(true, "猴年", "鼠、虎、兔、龍、蛇年", "牛、馬、羊、雞、狗、豬年");
		} else if (x.equalsIgnoreCase("冯") || x.equalsIgnoreCase("馮")) {
			fnyResult = new FirstName2YearResult(true, "天干 甲、乙、丙、丁、戊、己年 虎、龍、狗年", "兔、蛇、馬、羊、猴、雞、豬年", "天干 庚、辛、壬、癸年 鼠、牛年");
		} else if (x.equalsIgnoreCase("白")) {
			fnyResult = new FirstName2YearResult(true, "天干 戊、己、壬、癸年 虎、龍、馬、猴、雞年", "天干 庚、辛年 牛、蛇、豬年", "天干 甲、乙、丙、丁年 鼠、兔、羊、狗年");
		} else if (x.equalsIgnoreCase("黄")) {
			fnyResult = new FirstName2YearResult(true, "天干 丙、丁、壬、癸年 鼠、牛、兔、羊、狗年", "天干 甲、乙年  蛇、馬、猴、雞、豬年", "天干 戊、己、庚、辛年 虎、龍年");
		} else if (x.equalsIgnoreCase("李")) {
			fnyResult = new FirstName2YearResult(true, "天干 丙、丁、壬、癸年 鼠、牛、虎、兔、龍、猴、雞、豬年", "天干 甲、乙年 狗年", "天干 戊、己、庚、辛年 蛇、馬、羊年");
		} else if (x.equalsIgnoreCase("张") || x.equalsIgnoreCase("張")) {
			fnyResult = new FirstName2YearResult(true, "馬年", "鼠、牛、虎、龍、蛇、羊、猴、雞、狗年", "兔、豬年");
		}

		// This test runs after the chain whatever its outcome. No branch in the chain compares
		// with "肖", so a match here only ever replaces the default object. "肖" thus gets its own
		// entry, separate from the one for "萧" and "蕭".
		if (x.equalsIgnoreCase("肖")) {
			fnyResult = new FirstName2YearResult(true, "虎、兔、蛇、狗年", "鼠、龍、馬、猴、雞、羊、豬", "牛");
		}
		// Returns either the default object or the entry built by the one matching branch. A new
		// object is created on each call, so the result is not shared with later lookups.
		return fnyResult;
	}

}
